package racer.mycitymoto.crazy.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2d.e.c;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import racer.mycitymoto.crazy.game.layers.MMenuLayer;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	@Test
	public void startRunsTheMenuSceneWithItsMusic() {
		Game game = new Game();

		assertTrue(c.e().getRunningScene().isRunning());
		assertTrue(game.find(MMenuLayer.class).isRunning());
		assertEquals(-1, game.plays(10).get(game.plays(10).size() - 1).loop);
	}
}
