package racer.mycitymoto.crazy.game.control;

import racer.mycitymoto.crazy.game.layers.ControlLayer;

/*
 * Accelerometer steering: takes no touch, the tilt reaches GameLayer.ccOrientionChanged
 */
public class TiltController extends TouchController {

	public TiltController(ControlLayer layer) {
	}
}
