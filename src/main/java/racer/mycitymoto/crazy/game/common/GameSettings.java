package racer.mycitymoto.crazy.game.common;

public class GameSettings {
	// The scene that takes the ride's controls and events
	public static ControlListener listener;

	// Set by the start from the display; the levels load their small-screen art
	public static boolean smallScreen;

	/**
	 * The menu's more-games button opens this with ACTION_VIEW.
	 */
	public static String marketUrl = "market://search?q=mycitymoto";
}
