/*
 * Drives the menu scenes through their button handlers, called with a null sender, and through
 * touches sent to the activity. It then checks the layers shown, the values left in SceneBinder
 * and the sounds played. open switches scenes through GameSession, and shows runs frames before
 * looking up a layer. The layers' private child nodes are read by field name and are placed or
 * hidden first where a test needs them.
 */
package racer.mycitymoto.crazy.game.layers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import org.cocos2d.d.e;
import org.cocos2d.e.c;
import org.cocos2d.e.g;
import org.cocos2d.e.i;
import org.cocos2d.layers.CCLayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import racer.mycitymoto.crazy.game.Game;
import racer.mycitymoto.crazy.game.common.GameSettings;
import racer.mycitymoto.crazy.game.manager.GameSession;
import racer.mycitymoto.crazy.game.manager.SceneBinder;

@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
	private final Game game = new Game();

	private <T> T open(int scene, Class<T> type) {
		GameSession.getInstance().openScene(scene);
		return shows(type);
	}

	private <T> T shows(Class<T> type) {
		// A scene change takes effect on a later frame, so two frames pass before the search.
		game.frames(2);
		assertNotNull(game.find(type));
		return game.find(type);
	}

	private static g node(Object layer, String name) {
		return (g) Game.get(layer, name);
	}

	private static Object bound(String key) {
		return SceneBinder.getInstance().get(key, null);
	}

	private void down(float x, float glY) {
		// Flips GL y, which grows upward, into screen y on the 480-high screen.
		game.touch(MotionEvent.ACTION_DOWN, x, 480 - glY);
	}

	@Test
	public void menuButtonsOpenTheirScenes() {
		MMenuLayer menu = game.find(MMenuLayer.class);
		// Click count before the taps; each of the five handlers adds one play of sound 7.
		int clicks = game.plays(7).size();
		menu.ccsplay(null);
		shows(SelectIslandLayer.class);
		menu.ccsoptions(null);
		shows(OptionLayer.class);
		menu.ccspractice(null);
		shows(SelectIslandLayer.class);
		menu.ccshowToPlay(null);
		shows(HplayLayer.class);
		menu.ccsmoregame(null);
		Intent view = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + GameSettings.marketUrl, view.getAction() + view.getDataString());
		assertEquals(clicks + 5, game.plays(7).size());
	}

	private static void page(HplayLayer h, int n, boolean set) {
		// Page suffixes for the field names; the first page has none.
		String[] names = {"", "Second", "Three"};
		for (int k = 0; k < 3; k++) {
			g page = node(h, "howToPlay" + names[k] + "Layer");
			CCLayer menu = (CCLayer) node(h, "howToPlayLayer" + names[k] + "Menu");
			if (set) { // as the .ccb would
				page.setVisible(k == n);
				menu.setIsTouchEnabled(k == n);
			}
			assertEquals(k == n, page.getVisible());
			assertEquals(k == n, menu.isTouchEnabled());
		}
	}

	@Test
	public void howToPlayTurnsItsPages() {
		HplayLayer h = open(3, HplayLayer.class);
		page(h, 0, true);
		// Next and previous move one page, showing only that page and enabling only its menu.
		h.ccsHplayNextButtom(null);
		page(h, 1, false);
		h.ccsHplaySecondMenuNextButton(null);
		page(h, 2, false);
		h.ccsHplayThreeMenuPreviowsButton(null);
		page(h, 1, false);
		h.ccsHplaySecondMenuPreviowsButton(null);
		page(h, 0, false);
		// Close from the first page and Done from the last both lead back to the menu.
		h.ccsHplayCloseButton(null);
		shows(MMenuLayer.class);
		open(3, HplayLayer.class).ccsHplayThreeMenuDoneButton(null);
		shows(MMenuLayer.class);
	}

	private static final String[] BARS = {"sound", "music", "sensitivity"};

	private static String knobs(OptionLayer o) {
		String x = "";
		for (String bar : BARS) {
			x += node(o, bar + "Scrollbar").getPosition().a + " ";
		}
		return x;
	}

	@Test
	public void aTouchOnABarAloneSetsItsValue() {
		OptionLayer o = open(4, OptionLayer.class);
		for (int k = 0; k < 3; k++) { // as the .ccb would place them
			g bg = node(o, BARS[k] + "ScrollbarBg");
			bg.setContentSize(200, 20);
			// Sound at y 300, music at 200 and sensitivity at 100, each 200 by 20 around x 400.
			bg.setPosition(400, 300 - 100 * k);
			node(o, BARS[k] + "Scrollbar").setPosition(bg.getPosition());
		}
		// A bar spans x 300..500, so 450 on the sound bar gives (450 − 300)/200 = 0.75, 350 on
		// music gives 0.25 and 380 on sensitivity gives 0.4.
		down(450, 300);
		down(350, 200);
		down(380, 100);
		// y 250 falls between bars and x 550 lies past the sound bar's end, so neither touch
		// changes a value.
		down(450, 250);
		down(550, 300);
		assertEquals("0.75 0.25 0.4", bound("soundVolume") + " " + bound("musicVolume") + " " + bound("sensitivity"));
		assertEquals("450.0 350.0 380.0 ", knobs(o));
		o.ccsoptionLayerFirstCloseButton(null);
		shows(MMenuLayer.class);
		// Closing applies the volumes: the click and sound 10's newest play carry 0.75 and 0.25.
		assertEquals(0.75f, game.plays(7).get(game.plays(7).size() - 1).leftVolume, 1e-6f);
		assertEquals(0.25f, game.plays(10).get(game.plays(10).size() - 1).leftVolume, 1e-6f);
		assertEquals("450.0 350.0 380.0 ", knobs(open(4, OptionLayer.class)));
	}

	private static void marked(OptionLayer o, int type) {
		// Type k marks chooseTiltControl_(k+1) alone.
		assertEquals(type, bound("motor_conftrol"));
		for (int k = 0; k < 3; k++) {
			assertEquals(k == type, node(o, "chooseTiltControl_" + (k + 1)).getVisible());
		}
	}

	@Test
	public void controlTypeIsShownAndChosenForTheRide() {
		SceneBinder.getInstance().put("motor_conftrol", 1);
		OptionLayer o = open(4, OptionLayer.class);
		for (int k = 0; k < 4; k++) { // hidden, as the .ccb would have them
			node(o, k == 0 ? "optionTiltControlsLayer" : "chooseTiltControl_" + k).setVisible(false);
		}
		o.ccsoptionContinuesButton(null);
		assertTrue(node(o, "optionTiltControlsLayer").getVisible());
		assertTrue(((CCLayer) node(o, "optionLayerSecondMenu")).isTouchEnabled());
		marked(o, 1);
		// DIGITAL stores 2, ACCELEROMETER 0 and ANALOG 1.
		o.ccschooseTiltControlDIGITAL(null);
		marked(o, 2);
		o.ccschooseTiltControlACCELEROMETER(null);
		marked(o, 0);
		o.ccschooseTiltControlANALOG(null);
		marked(o, 1);
		o.ccschooseTiltControlCloseButton(null);
		shows(MMenuLayer.class);
		// Reset first, so the ride scene must set it from SceneBinder.
		GameLayer.controlType = -1;
		open(2, GameLayer.class);
		assertEquals(1, GameLayer.controlType);
		assertEquals(1, Game.get(game.find(ControlLayer.class), "controlType"));
	}

	@Test
	public void calibrateFollowsTheAccelerometerUntilClosed() {
		// Registers an accelerometer with the shadow sensor manager so the options layer has one
		// to listen to.
		ShadowSensorManager sensors = shadowOf(game.activity.getSystemService(SensorManager.class));
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(sensor);
		OptionLayer o = open(4, OptionLayer.class);
		g slider = node(o, "slider");
		slider.setPosition(400, 200);
		node(o, "optionSetCenterLayer").setVisible(false);
		o.ccsoptionCalibrateButton(null);
		assertTrue(!node(o, "optionLayer").getVisible() && node(o, "optionSetCenterLayer").getVisible()
				&& ((CCLayer) node(o, "optionSetCenterMenu")).isTouchEnabled());
		// Readings sent in order, with the slider x expected after each.
		float[] ys = {5, 5, -20, -20, 5, 5};
		float[] xs = {400, 485, 485, 230, 230, 230};
		for (int k = 0; k < 6; k++) {
			// From the fifth reading on, the page is closed, so the slider stays at 230 though y
			// returns to 5.
			if (k == 4) {
				o.ccsoptionSetCenterCloseButton(null);
				assertTrue(node(o, "optionLayer").getVisible() && !node(o, "optionSetCenterLayer").getVisible());
			}
			sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
					.setValues(new float[] {0, ys[k], 9}).build());
			assertEquals(xs[k], slider.getPosition().a, 1e-3f);
		}
		o.ccsoptionCalibrateButton(null);
		// Done leaves for the menu, and by then the sensor listener must be unregistered.
		o.ccsoptionSetCenterDoneButton(null);
		shows(MMenuLayer.class);
		assertFalse(sensors.hasListener((SensorEventListener) Game.get(o, "sensorListener")));
	}

	private static void island(SelectIslandLayer s, int n, boolean left, boolean right) {
		// Only island n's map shows, and the binder holds n.
		for (int k = 1; k <= 3; k++) {
			assertEquals(k == n, node(s, "mapisland" + k).getVisible());
		}
		assertEquals(n, bound("map"));
		assertEquals(left, node(s, "playLeftMenuImage").getVisible());
		assertEquals(right, node(s, "playRightMenuImage").getVisible());
		assertTrue(((e) node(s, "playLeftMenuImage")).isEnabled());
	}

	@Test
	public void arrowsSlideBetweenIslands() {
		SceneBinder.getInstance().put("map", 1);
		SelectIslandLayer s = open(5, SelectIslandLayer.class);
		node(s, "mapisland2").setVisible(false);
		node(s, "mapisland3").setVisible(false);
		island(s, 1, false, true);
		s.ccsplayRightButton(null);
		assertFalse(((e) node(s, "playRightMenuImage")).isEnabled());
		// 40 frames, about 0.68 s, let the slide finish and the arrows update.
		game.frames(40);
		island(s, 2, true, true);
		s.ccsplayRightButton(null);
		game.frames(40);
		island(s, 3, true, false);
		s.ccsplayLeftButton(null);
		game.frames(40);
		island(s, 2, true, true);
		// Play opens the stage screen for the island in view, here island 2.
		s.ccsplayGame(null);
		shows(ResultShowLayer.class);
		assertEquals("playisland_2.jpg", game.find(i.class).displayedFrame().name);
		s.ccsplayLayerCloseButton(null);
		shows(MMenuLayer.class);
	}

	@Test
	public void onlyPassedStagesCanBeStarted() {
		// Zeroed, so the final asserts show the chosen island and stage were stored.
		GameSession.mode = GameSession.island = 0;
		// Island 2 has stages up to 3 passed.
		SceneBinder.getInstance().put("passedStage_2", 3);
		SelectIslandLayer s = open(5, SelectIslandLayer.class);
		s.ccsplayRightButton(null);
		game.frames(40);
		s.ccsplayGame(null);
		// The stage screen is still the director's pending scene, so its nodes are placed before
		// its first frame runs.
		ResultShowLayer r = Game.findAll(ResultShowLayer.class, (g) Game.get(c.e(), "pending")).get(0);
		for (int k = 1; k <= 9; k++) { // as the .ccb would
			g stage = node(r, "map10" + k);
			stage.setContentSize(60, 60);
			// Stage k sits at x 60 + 80k, so stage 2 is at 220, stage 3 at 300 and stage 5 at 460,
			// all at y 240.
			stage.setPosition(60 + 80 * k, 240);
			stage.setVisible(false);
		}
		node(r, "loading").setVisible(false);
		game.frames(2);
		for (int k = 1; k <= 9; k++) {
			// Only the nodes of stages after the third, the last passed, are made visible.
			assertEquals(k > 3, node(r, "map10" + k).getVisible());
		}
		g selection = node(r, "selectnumber");
		assertEquals(300, selection.getPosition().a, 0);
		down(220, 250);
		assertEquals(220, selection.getPosition().a, 0);
		// Stage 5 is not passed, so the touch leaves the selection on stage 2.
		down(460, 250);
		assertEquals(220, selection.getPosition().a, 0);
		r.ccsstartGame(null);
		assertTrue(node(r, "loading").getVisible());
		// Loading shows first; the ride appears only after more than three frames.
		game.frames(3);
		assertNull(game.find(GameLayer.class));
		game.frames(8);
		shows(GameLayer.class);
		assertEquals(2, GameSession.mode);
		assertEquals(2, GameSession.island);
	}
}
