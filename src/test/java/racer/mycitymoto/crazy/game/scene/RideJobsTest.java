/*
 * Rides stage 1 of island 1 under each control type and checks how touches and accelerometer
 * readings move the Box2D bike. It also checks what the rider sprite and HUD show, and how
 * crashes, falls and wins end the stage. ride opens the scene and reads the motor, rider and
 * physics world through private fields. land, box, shift and tilt set ground, motion and phone
 * angle directly, and each frames call advances about 17 ms per frame.
 */
package racer.mycitymoto.crazy.game.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import org.cocos2d.e.c;
import org.cocos2d.e.g;
import org.cocos2d.e.i;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import racer.mycitymoto.crazy.game.Game;
import racer.mycitymoto.crazy.game.bike.BikeMotor;
import racer.mycitymoto.crazy.game.bike.RiderController;
import racer.mycitymoto.crazy.game.common.GameSettings;
import racer.mycitymoto.crazy.game.control.ControlAction;
import racer.mycitymoto.crazy.game.layers.GameLayer;
import racer.mycitymoto.crazy.game.layers.MMenuLayer;
import racer.mycitymoto.crazy.game.layers.PauseLayer;
import racer.mycitymoto.crazy.game.layers.TimerLayer;
import racer.mycitymoto.crazy.game.manager.GameSession;
import racer.mycitymoto.crazy.game.manager.SceneBinder;

@RunWith(RobolectricTestRunner.class)
public class RideJobsTest {
	private Game game;
	private GameLayer layer;
	private BikeMotor motor;
	private RiderController rider;
	private World world;

	/** Stage 1 of island 1 with that steering; the blank level gets no gravity. */
	private void ride(int controlType) {
		game = new Game();
		// Control type 0 steers by tilt, 1 by a left-half finger, 2 by held pads, as the tests
		// below use them.
		SceneBinder.getInstance().put("motor_conftrol", controlType);
		SceneBinder.getInstance().put("passedStage_1", 1);
		GameSession.mode = GameSession.island = GameSession.selectedMap = GameSession.selectedGrade = 1;
		// The steering values are static, so each ride clears them.
		GameLayer.steerValue = GameLayer.touchSteerValue = 0;
		GameSession.getInstance().changeScene(2);
		game.frames(1);
		layer = game.find(GameLayer.class);
		motor = (BikeMotor) Game.get(layer, "motor");
		rider = (RiderController) Game.get(layer, "rider");
		world = motor.getBikeBody().getWorld();
		world.setGravity(Vector2.Zero);
	}

	/** Ground under the rear wheel, as the level would have it. */
	private void land() {
		// Rear wheel to (10, 0); the box below has its top at y −0.49.
		motor.getRearWheel().setTransform(10, 0, 0);
		box(10, -0.99f);
		game.frames(2);
		assertTrue(layer.hasLanded());
	}

	private void box(float x, float y) {
		// A default BodyDef is static, so the box stays where it is put.
		BodyDef def = new BodyDef();
		def.position.set(x, y);
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(1, 0.5f);
		world.createBody(def).createFixture(shape, 0);
	}

	/** Moves the bike and rider, as riding would. */
	private void shift(float dx, float dy) {
		Array<Body> bodies = new Array<>();
		world.getBodies(bodies);
		for (Body body : bodies) {
			body.setTransform(body.getPosition().add(dx, dy), 0);
		}
	}

	private void tilt(double degrees) {
		// Gravity is split by angle: −16.5° gives y ≈ −2.79 and z ≈ 9.41.
		float y = (float) (9.81 * Math.sin(Math.toRadians(degrees)));
		float z = (float) (9.81 * Math.cos(Math.toRadians(degrees)));
		shadowOf((SensorManager) game.activity.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
						.setValues(new float[] {0, y, z}).setTimestamp(1).build());
	}

	/** The second finger, at x1, goes down or up while the first stays at x0. */
	private void secondFinger(int action, float x0, float x1) {
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] places = new MotionEvent.PointerCoords[2];
		for (int k = 0; k < 2; k++) {
			ids[k] = new MotionEvent.PointerProperties();
			ids[k].id = k;
			places[k] = new MotionEvent.PointerCoords();
			places[k].x = k == 0 ? x0 : x1;
			places[k].y = 240;
		}
		long now = SystemClock.uptimeMillis();
		// Pointer index 1 shifted into the action makes the event concern the second finger, id 1.
		game.activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				2, ids, places, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private String riderFrame() {
		return ((i) Game.get(rider, "middleSprite")).displayedFrame().name;
	}

	private boolean active(ControlAction action) {
		return GameSettings.listener.isControlActive(action);
	}

	private String timer() {
		return game.find(CCBitmapFontAtlas.class).getString();
	}

	@Test
	public void gasSpinsTheRearWheelUpAndBrakeStopsBothWheels() {
		ride(1);
		land();
		// x 700, on the right, is gas in this mode.
		game.touch(MotionEvent.ACTION_DOWN, 700, 240);
		game.frames(30);
		float early = motor.getRearWheel().getAngularVelocity();
		game.frames(30);
		float later = motor.getRearWheel().getAngularVelocity();
		// Negative spin is the way gas turns the wheel; it passes −45 by 30 frames and keeps
		// growing, yet stays above −110 after 60.
		assertTrue(early + " then " + later, early < -45 && later < early && later > -110);
		assertFalse(game.plays(8).isEmpty());
		game.touch(MotionEvent.ACTION_UP, 700, 240);
		assertFalse(active(ControlAction.SpeedUp));
		game.frames(1);
		game.touch(MotionEvent.ACTION_DOWN, 700, 240); // gas again goes on from the wheel's speed
		game.frames(1);
		// Within one frame the speed is already near the old value, not built up from rest.
		assertTrue(motor.getRearWheel().getAngularVelocity() < later + 1);
		game.touch(MotionEvent.ACTION_UP, 700, 240);
		game.frames(1);

		// x 500, also right of the middle, brakes in this mode.
		game.touch(MotionEvent.ACTION_DOWN, 500, 240);
		game.frames(2);
		Body frontWheel = (Body) Game.get(motor, "frontWheel");
		// Checked through the sum of both wheels' spins, which must be exactly 0; braking also
		// plays sound 0.
		assertEquals(0, motor.getRearWheel().getAngularVelocity() + frontWheel.getAngularVelocity(), 0);
		assertFalse(game.plays(0).isEmpty());
	}

	@Test
	public void tiltSteersOnceLandedWithADeadBandAndTheWholeScreenIsGasAndBrake() {
		ride(0);
		// Before landing, tilt leaves the steer value at 0.
		tilt(-16.5);
		assertEquals(0, GameLayer.steerValue);
		land();
		tilt(-16.5);
		assertEquals(5, GameLayer.steerValue);
		game.frames(20);
		// Negative bike spin and the front_5 frame show the forward lean.
		assertTrue(motor.getBikeBody().getAngularVelocity() < 0);
		assertEquals("rider_front_5.png", riderFrame());
		// −4.5° is inside the dead band; 60° goes past the range and clamps to −9.
		tilt(-4.5);
		assertEquals(0, GameLayer.steerValue);
		tilt(60);
		assertEquals(-9, GameLayer.steerValue);

		// With tilt steering, a touch even on the left half is a pedal, here the brake.
		game.touch(MotionEvent.ACTION_DOWN, 100, 240);
		assertTrue(active(ControlAction.Brake));
	}

	@Test
	public void aFingerOnTheLeftHalfSteersByItsPlace() {
		ride(1);
		land();
		// 380 is 180 right of the left half's centre, 8.1 ninths of its 200 reach, rounded to 8.
		game.touch(MotionEvent.ACTION_DOWN, 380, 240);
		assertEquals(8, GameLayer.touchSteerValue);
		assertFalse(active(ControlAction.Brake));
		game.frames(20);
		assertTrue(motor.getBikeBody().getAngularVelocity() < 0);
		assertEquals("rider_front_8.png", riderFrame());
		// The second finger, on the right, is gas while the first still steers.
		secondFinger(MotionEvent.ACTION_POINTER_DOWN, 380, 700);
		assertTrue(active(ControlAction.SpeedUp));
		secondFinger(MotionEvent.ACTION_POINTER_UP, 380, 700);
		assertFalse(active(ControlAction.SpeedUp));
		assertEquals(8, GameLayer.touchSteerValue);
		// Moving the followed finger to x 20 steers to −8, a backward lean.
		game.touch(MotionEvent.ACTION_MOVE, 20, 240);
		assertEquals(-8, GameLayer.touchSteerValue);
		// 60 frames let the spin turn positive, shown by the back_8 frame.
		game.frames(60);
		assertTrue(motor.getBikeBody().getAngularVelocity() > 0);
		assertEquals("rider_back_8.png", riderFrame());
		game.touch(MotionEvent.ACTION_UP, 20, 240);
		assertEquals(0, GameLayer.touchSteerValue);
	}

	@Test
	public void heldPadsTiltWithADegreeThatGrowsToNine() {
		ride(2);
		land();
		// The left pad at x 100 tilts back, and its degree rises with hold time.
		game.touch(MotionEvent.ACTION_DOWN, 100, 240);
		game.frames(6);
		int degree = GameSettings.listener.getControlDegree(ControlAction.TiltBack);
		assertTrue(String.valueOf(degree), degree > 1 && degree < 9);
		// By 66 frames held, the degree has reached its cap of 9.
		game.frames(60);
		assertEquals(9, GameSettings.listener.getControlDegree(ControlAction.TiltBack));
		assertTrue(motor.getBikeBody().getAngularVelocity() > 0);
		assertEquals("rider_back_9.png", riderFrame());
		game.touch(MotionEvent.ACTION_UP, 100, 240);
		assertFalse(active(ControlAction.TiltBack));

		game.touch(MotionEvent.ACTION_DOWN, 300, 240);
		game.frames(70);
		assertTrue(active(ControlAction.TiltFore));
		assertTrue(motor.getBikeBody().getAngularVelocity() < 0);
		assertEquals("rider_front_9.png", riderFrame());
	}

	@Test
	public void hudTimesPausesAndRestartsOnceLanded() {
		ride(1);
		// 60 frames are 1020 ms, so the clock reads 00:01 and some hundredths.
		game.frames(60);
		assertTrue(timer(), timer().matches("00:01\\.\\d\\d"));
		TimerLayer hud = game.find(TimerLayer.class);
		// Pausing freezes the clock; continue removes the pause layer and the clock runs on.
		hud.ccsonPauseOrReset(null);
		String paused = timer();
		game.frames(30);
		assertEquals(paused, timer());
		game.find(PauseLayer.class).ccstoContinue(null);
		assertNull(game.find(PauseLayer.class));
		game.frames(30);
		assertNotEquals(paused, timer());
		hud.update(3600);
		assertEquals("> 1h", timer());

		g scene = c.e().getRunningScene();
		// Restart is ignored before landing: the same scene keeps running.
		hud.ccsonRestart(null);
		game.frames(2);
		assertSame(scene, c.e().getRunningScene());
		land();
		hud.ccsonRestart(null);
		game.frames(2);
		assertNotSame(scene, c.e().getRunningScene());

		// The new scene's HUD is looked up again; pause then exit returns to the menu.
		game.find(TimerLayer.class).ccsonPauseOrReset(null);
		game.find(PauseLayer.class).ccsexitToMenu(null);
		game.frames(2);
		assertTrue(game.find(MMenuLayer.class).isRunning());
	}

	@Test
	public void aCrashDropsTheRiderAndRestartsTheStageFourSecondsLater() {
		ride(1);
		land();
		assertEquals(4, world.getJointCount());
		// A static box at the origin makes the crash: it frees all four joints, plays sound 13 and
		// shows the torso in place of the middle sprite.
		box(0, 0);
		game.frames(2);
		assertEquals(0, world.getJointCount());
		assertFalse(game.plays(13).isEmpty());
		assertTrue(rider.getTorsoSprite().getVisible());
		assertFalse(((i) Game.get(rider, "middleSprite")).getVisible());
		g scene = c.e().getRunningScene();
		// 200 frames are 3.4 s, under four seconds, so the stage has not restarted; 260 frames,
		// 4.42 s, pass that mark.
		game.frames(200);
		assertSame(scene, c.e().getRunningScene());
		game.frames(60);
		assertNotSame(scene, c.e().getRunningScene());
	}

	@Test
	public void fallingOffTheLevelStartsTheStageAgainOnce() {
		ride(1);
		g scene = c.e().getRunningScene();
		shift(0, -40);
		game.frames(10);
		assertTrue(layer.isOver());
		assertNotSame(scene, c.e().getRunningScene());
		// Exactly one broadcast is sent across the ten frames, matching the single restart.
		assertEquals(1, shadowOf(game.activity.getApplication()).getBroadcastIntents().size());
	}

	@Test
	public void passingTheEndWinsUnlocksTheNextStageAndReturnsToTheMenu() {
		ride(1);
		shift(140, 0);
		game.frames(4);
		assertEquals(1, Game.findAll(i.class, game.find(TimerLayer.class)).stream()
				.filter(sprite -> sprite.displayedFrame().name.equals("menu_map_practive.png")).count());
		String won = timer();
		game.frames(30);
		assertEquals(won, timer());
		assertEquals(2, SceneBinder.getInstance().get("passedStage_1", 1));
		// A win at grade 9 raises the record to 9, and a later win at grade 1 doesn't lower it.
		GameSession.selectedGrade = 9;
		GameSettings.listener.onWin();
		assertEquals(9, SceneBinder.getInstance().get("passedStage_1", 1));
		GameSession.selectedGrade = 1;
		GameSettings.listener.onWin();
		assertEquals(9, SceneBinder.getInstance().get("passedStage_1", 1));
		// 75 frames, 1.275 s, are enough for the return to the menu.
		game.frames(75);
		assertTrue(game.find(MMenuLayer.class).isRunning());
	}
}
