/*
 * Hosts the game: it attaches the shared director, which starts its frame loop and accelerometer
 * listening, flags small screens, opens scene 0, forwards every touch to the director and detaches
 * on destroy.
 */
package racer.mycitymoto.crazy.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import org.cocos2d.e.c;

import racer.mycitymoto.crazy.game.common.GameSettings;
import racer.mycitymoto.crazy.game.manager.GameSession;

public class GameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		c.e().attach(this);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// A 1280x720 display gives 1280, not small; 480x320 gives 480, small.
		GameSettings.smallScreen = Math.max(metrics.widthPixels, metrics.heightPixels) < 800;

		// This must follow attach, because attach first detaches, and that clears any pending
		// scene.
		GameSession.getInstance().openScene(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return c.e().touch(event);
	}

	@Override
	protected void onDestroy() {
		c.e().detach();
		super.onDestroy();
	}
}
