package racer.mycitymoto.crazy.game.control;

import android.view.MotionEvent;

import org.cocos2d.e.c;
import org.cocos2d.j.e;

/*
 * Base of the ControlLayer's controllers; the touch handlers return true when they took the touch
 */
public abstract class TouchController {

	// The id of the pointer a one-finger control follows, -1 when none
	protected int pointer = -1;

	public boolean isControlActive(ControlAction action) {
		return false;
	}

	public int getControlDegree(ControlAction action) {
		return 0;
	}

	public void onAccelerometer(float accelX, float accelY, float accelZ) {
	}

	public boolean onTouchBegan(MotionEvent event) {
		return false;
	}

	public boolean onTouchMoved(MotionEvent event) {
		return false;
	}

	public boolean onTouchEnded(MotionEvent event) {
		return false;
	}

	// The pointer that went down or up in this event
	protected static int pointerId(MotionEvent event) {
		return event.getPointerId(event.getActionIndex());
	}

	// Whether the followed pointer went up in this event; it is then followed no more
	protected boolean releases(MotionEvent event) {
		if (pointerId(event) != pointer) {
			return false;
		}
		pointer = -1;
		return true;
	}

	// A pointer's place in GL coordinates
	protected static e touchPoint(MotionEvent event, int pointerIndex) {
		return c.e().a(e.a(event.getX(pointerIndex), event.getY(pointerIndex)));
	}

	protected static float halfWidth() {
		return c.e().f().a / 2;
	}
}
