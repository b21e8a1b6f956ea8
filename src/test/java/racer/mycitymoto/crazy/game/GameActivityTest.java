/*
 * Starts the game as the launcher would and checks the menu scene and its looping music, then
 * checks that audio requested before its samples load still plays once loading completes.
 */
package racer.mycitymoto.crazy.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import org.cocos2d.e.c;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import racer.mycitymoto.crazy.game.layers.MMenuLayer;
import racer.mycitymoto.crazy.game.manager.AudioManager;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	@Test
	public void startRunsTheMenuSceneWithItsMusic() {
		Game game = new Game();

		assertTrue(c.e().getRunningScene().isRunning());
		assertTrue(game.find(MMenuLayer.class).isRunning());
		// The last playback of sound 10 must loop forever.
		assertEquals(-1, game.plays(10).get(game.plays(10).size() - 1).loop);
	}

	@Test
	public void musicAndSoundsAskedForWhileTheirSamplesLoadPlayOnceLoaded() {
		Game game = new Game();
		// A new manager, apart from the shared one, so its samples start unloaded and the requests
		// below must wait.
		AudioManager audio = new AudioManager();
		ShadowSoundPool pool = shadowOf((SoundPool) Game.get(audio, "pool"));
		audio.playMusic(10, true);
		audio.playSound(7);
		pool.clearPlayed(); // a device plays nothing of a sample still loading
		// Each notice runs onLoadComplete, which plays what was waiting.
		pool.notifyResourceLoaded(game.raw(10), true);
		pool.notifyResourceLoaded(game.raw(7), true);
		assertEquals(-1, pool.getResourcePlaybacks(game.raw(10)).get(0).loop);
		assertTrue(pool.wasResourcePlayed(game.raw(7)));
	}
}
