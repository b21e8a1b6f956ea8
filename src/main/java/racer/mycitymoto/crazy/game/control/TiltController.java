package racer.mycitymoto.crazy.game.control;

import racer.mycitymoto.crazy.game.layers.ControlLayer;

/*
 * Accelerometer steering: takes no touch, the tilt reaches GameLayer.ccOrientionChanged
 */
public class TiltController extends TouchController {

	public TiltController(ControlLayer layer) {
	}

	@Override
	public boolean isControlActive(ControlAction action) {
		return false;
	}

	@Override
	public int getControlDegree(ControlAction action) {
		return 0;
	}
}
