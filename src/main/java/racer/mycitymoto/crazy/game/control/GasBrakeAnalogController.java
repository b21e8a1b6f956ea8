/*
 * Follows one finger on the right half and turns its vertical offset from the screen centre into
 * SpeedUp above the centre (GL y grows upward) or Brake below it. The same offset scales the
 * degree.
 */
package racer.mycitymoto.crazy.game.control;

import android.view.MotionEvent;

import org.cocos2d.e.c;

import racer.mycitymoto.crazy.game.layers.ControlLayer;

/*
 * Analog gas and brake on the right half: a finger above its centre is SpeedUp, below is Brake,
 * with a degree 1..9 by the distance
 */
public class GasBrakeAnalogController extends TouchController {

	private float offset;

	public GasBrakeAnalogController(ControlLayer layer) {
	}

	@Override
	public boolean isControlActive(ControlAction action) {
		// An offset of exactly 0 counts as Brake.
		return pointer >= 0 && action == (offset > 0 ? ControlAction.SpeedUp : ControlAction.Brake);
	}

	@Override
	public int getControlDegree(ControlAction action) {
		if (!isControlActive(action)) {
			return 0;
		}
		// The divisor is the height that touchPoint uses to flip y. With 480, an offset of 30
		// gives 1 + 1 = 2; an offset of 240 reaches the cap of 9.
		return (int) Math.min(9, 1 + Math.abs(offset) / c.e().f().b * 16);
	}

	@Override
	public boolean onTouchBegan(MotionEvent event) {
		if (touchPoint(event, event.getActionIndex()).a < halfWidth()) {
			return false;
		}
		// A new finger on the right half replaces the one followed before.
		pointer = pointerId(event);
		return onTouchMoved(event);
	}

	@Override
	public boolean onTouchMoved(MotionEvent event) {
		int index = event.findPointerIndex(pointer);
		// The index is -1 when the followed pointer is absent from this event, or none is
		// followed.
		if (index < 0) {
			return false;
		}
		offset = touchPoint(event, index).b - c.e().f().b / 2;
		return true;
	}

	@Override
	public boolean onTouchEnded(MotionEvent event) {
		return releases(event);
	}
}
