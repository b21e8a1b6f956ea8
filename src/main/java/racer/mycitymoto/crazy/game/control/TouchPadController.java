/*
 * Holds one pad while a finger rests on the left half: the left quarter is TiltBack and the second
 * quarter TiltFore. The degree rises with the time held, and releasing the followed finger clears
 * the pad.
 */
package racer.mycitymoto.crazy.game.control;

import android.os.SystemClock;
import android.view.MotionEvent;

import racer.mycitymoto.crazy.game.layers.ControlLayer;

/*
 * Touch pads: the left half holds TiltBack (left) and TiltFore (right); the degree grows
 * with the time held, 1..9
 */
public class TouchPadController extends TouchController {

	private static final long STEP_MILLIS = 100;

	private ControlAction pad;
	private long pressedAt;

	public TouchPadController(ControlLayer layer) {
	}

	@Override
	public boolean isControlActive(ControlAction action) {
		return action == pad;
	}

	@Override
	public int getControlDegree(ControlAction action) {
		if (action != pad) {
			return 0;
		}
		// Integer division: held 250 ms gives 1 + 2 = 3; from 800 ms on it stays at 9.
		return (int) Math.min(9, 1 + (SystemClock.uptimeMillis() - pressedAt) / STEP_MILLIS);
	}

	@Override
	public boolean onTouchBegan(MotionEvent event) {
		float x = touchPoint(event, event.getActionIndex()).a;
		if (x >= halfWidth()) {
			return false;
		}
		// With a width of 800, x below 200 gives TiltBack and 200 up to 399 gives TiltFore.
		pad = x < halfWidth() / 2 ? ControlAction.TiltBack : ControlAction.TiltFore;
		pointer = pointerId(event);
		// A new touch restarts the timer, so the degree drops back to 1.
		pressedAt = SystemClock.uptimeMillis();
		return true;
	}

	@Override
	public boolean onTouchEnded(MotionEvent event) {
		// Only the followed finger lifting clears the pad.
		if (!releases(event)) {
			return false;
		}
		pad = null;
		return true;
	}
}
