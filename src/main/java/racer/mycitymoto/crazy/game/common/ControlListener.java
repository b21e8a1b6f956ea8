/*
 * Ride life-cycle callbacks, from start and pause to a fall or win, plus each control action's
 * active state and degree.
 */
package racer.mycitymoto.crazy.game.common;

import racer.mycitymoto.crazy.game.control.ControlAction;

public interface ControlListener {
	void onReset();

	void onRelease();

	void onStart();

	void onStop();

	void onPause();

	void onResume();

	void onFall();

	void onWin();

	boolean isControlActive(ControlAction action);

	int getControlDegree(ControlAction action);
}
