/*
 * Abstract base whose step, onEnter and onExit do nothing by default; its two helpers ask the
 * shared GameSettings.listener about control input, so that listener must be set first.
 */
package racer.mycitymoto.crazy.game.bike;

import org.cocos2d.e.i;

import racer.mycitymoto.crazy.game.common.GameSettings;
import racer.mycitymoto.crazy.game.control.ControlAction;

public abstract class BikeBase extends i {

	public BikeBase() {
	}

	public void step(float dt) {
	}

	@Override
	public void onEnter() {
	}

	@Override
	public void onExit() {
	}
	
	/*
	 * Returns true if the corresponding control is currently active
	 */
	protected boolean isPressed(ControlAction action) {
		return GameSettings.listener.isControlActive(action);
	}
	
	protected int getPressTime(ControlAction action) {
		// Passes through the listener's degree value; with GameScene as listener this comes from
		// its ControlLayer.
		return GameSettings.listener.getControlDegree(action);
	}
	
}
