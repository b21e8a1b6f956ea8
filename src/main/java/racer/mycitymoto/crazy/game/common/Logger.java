/*
 * Sends an info-level message with its tag to Android's log.
 */
package racer.mycitymoto.crazy.game.common;

import android.util.Log;

public class Logger {
	public static void logInfo(String tag, String msg) {
		Log.i(tag, msg);
	}
}
