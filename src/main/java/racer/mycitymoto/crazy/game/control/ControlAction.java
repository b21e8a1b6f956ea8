/*
 * Rider inputs a control can report: throttle, brake, tilt back, tilt forward.
 */
package racer.mycitymoto.crazy.game.control;

public enum ControlAction {
	SpeedUp, Brake, TiltBack, TiltFore
}
