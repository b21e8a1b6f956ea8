/*
 * Maps each finger that lands in its area to Brake or SpeedUp, keyed by pointer id so several
 * fingers can hold at once. An action is active, with degree 1, while any held finger maps to it.
 */
package racer.mycitymoto.crazy.game.control;

import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Map;

import racer.mycitymoto.crazy.game.layers.ControlLayer;

/*
 * Brake and SpeedUp buttons side by side, on the right half, or on the whole screen when wide
 */
public class DigitalThrottleController extends TouchController {

	private final boolean wide;
	private final Map<Integer, ControlAction> pressed = new HashMap<Integer, ControlAction>();

	public DigitalThrottleController(ControlLayer layer, boolean wide) {
		this.wide = wide;
	}

	@Override
	public boolean isControlActive(ControlAction action) {
		return pressed.containsValue(action);
	}

	@Override
	public int getControlDegree(ControlAction action) {
		return isControlActive(action) ? 1 : 0;
	}

	@Override
	public boolean onTouchBegan(MotionEvent event) {
		float x = touchPoint(event, event.getActionIndex()).a;
		float left = wide ? 0 : halfWidth();
		if (x < left) {
			return false;
		}
		// With a width of 800: wide gives left 0 and middle 400; otherwise left 400 and middle
		// 600.
		float middle = (left + halfWidth() * 2) / 2;
		// Moves are not handled, so a finger keeps its first action even when it slides across the
		// middle.
		pressed.put(pointerId(event), x < middle ? ControlAction.Brake : ControlAction.SpeedUp);
		return true;
	}

	@Override
	public boolean onTouchEnded(MotionEvent event) {
		// True only if the lifted finger was held; a second finger on the same button keeps it
		// active.
		return pressed.remove(pointerId(event)) != null;
	}
}
