/*
 * Moves and lifts of other fingers leave the value alone, because the followed finger's pointer id
 * is kept from touch-down.
 */
package racer.mycitymoto.crazy.game.control;

import android.view.MotionEvent;

import racer.mycitymoto.crazy.game.layers.ControlLayer;
import racer.mycitymoto.crazy.game.layers.GameLayer;

/*
 * Touch steering: a finger on the left half sets GameLayer.touchSteerValue -9..9 by its place
 * against the half's centre
 */
public class TouchSteerController extends TouchController {

	public TouchSteerController(ControlLayer layer) {
	}

	@Override
	public boolean onTouchBegan(MotionEvent event) {
		float x = touchPoint(event, event.getActionIndex()).a;
		if (x >= halfWidth()) {
			return false;
		}
		pointer = pointerId(event);
		steer(x);
		return true;
	}

	@Override
	public boolean onTouchMoved(MotionEvent event) {
		// Indices shift as fingers come and go, so the pointer is found by id; a negative index
		// means it is absent.
		int index = event.findPointerIndex(pointer);
		if (index < 0) {
			return false;
		}
		steer(touchPoint(event, index).a);
		return true;
	}

	@Override
	public boolean onTouchEnded(MotionEvent event) {
		if (!releases(event)) {
			return false;
		}
		GameLayer.touchSteerValue = 0;
		return true;
	}

	private void steer(float x) {
		float centre = halfWidth() / 2;
		// On an 800-wide screen the half is 400 and its centre 200, so x 380 → round(180/200·9) =
		// 8 and x 20 → −8.
		GameLayer.touchSteerValue = Math.max(-9, Math.min(Math.round((x - centre) / centre * 9), 9));
	}
}
