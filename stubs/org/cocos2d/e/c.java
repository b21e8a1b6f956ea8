package org.cocos2d.e;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import org.cocos2d.j.e;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCPhysicsLayer;
import org.cocos2d.layers.CCScene;

/* Stand-in for the obfuscated cocos2d-android engine (nothing is drawn): CCDirector. Its frame loop runs on the main
 * Looper; it hands the Activity's touches and the accelerometer to the running scene's layers. */
public class c implements Runnable, SensorEventListener {
	private static final c shared = new c();
	private static final double frameInterval = 1.0 / 60;

	private Activity activity;
	private Handler handler;
	private g running;
	private g pending;
	private boolean paused;

	public static c e() {
		return shared;
	}

	/** Attaches the director to the game's Activity and starts the frame loop. */
	public void attach(Activity activity) {
		detach();
		this.activity = activity;
		this.paused = false;
		this.handler = new Handler(Looper.getMainLooper());
		handler.post(this);
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}

	/** Stops the frame loop and ends the running scene. */
	public void detach() {
		if (activity == null) {
			return;
		}
		handler.removeCallbacks(this);
		((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
		if (running != null) {
			running.onExit();
		}
		running = null;
		pending = null;
		activity = null;
	}

	public Activity b() {
		return activity;
	}

	public g getRunningScene() {
		return running;
	}

	public double d() {
		return frameInterval;
	}

	public org.cocos2d.j.g f() {
		return new org.cocos2d.j.g(800, 480);
	}

	/** A touch point (y down) in GL coordinates (y up). */
	public e a(e touch) {
		return e.a(touch.a, f().b - touch.b);
	}

	/** Replaces the running scene at the next frame. */
	public void b(CCScene scene) {
		pending = scene;
	}

	public void m() {
		paused = true;
	}

	public void n() {
		paused = false;
	}

	/** One frame: swap in the pending scene, then, unless paused, run the scene's actions and callbacks. */
	@Override
	public void run() {
		handler.postDelayed(this, (long) (frameInterval * 1000));
		if (pending != null) {
			if (running != null) {
				running.onExit();
			}
			running = pending;
			pending = null;
			running.onEnter();
		}
		if (paused || running == null) {
			return;
		}
		for (g node : running.tree()) {
			if (node.isRunning()) {
				node.advance((float) frameInterval);
			}
		}
	}

	/** Hands a touch from the Activity to the touch-enabled layers of the running scene. */
	public boolean touch(MotionEvent event) {
		if (running == null) {
			return false;
		}
		boolean handled = false;
		for (g node : running.tree()) {
			if (!(node instanceof CCLayer) || !((CCLayer) node).isTouchEnabled() || !node.isRunning()) {
				continue;
			}
			CCLayer layer = (CCLayer) node;
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				handled |= layer.ccTouchesBegan(event);
				break;
			case MotionEvent.ACTION_MOVE:
				handled |= layer.ccTouchesMoved(event);
				break;
			default:
				handled |= layer.ccTouchesEnded(event);
			}
		}
		return handled;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (running == null) {
			return;
		}
		float[] v = event.values;
		float angle = (float) Math.toDegrees(Math.atan2(v[1], Math.hypot(v[0], v[2])));
		for (g node : running.tree()) {
			if (node instanceof CCLayer && ((CCLayer) node).isAccelerometerEnabled()) {
				((CCLayer) node).ccAccelerometerChanged(v[0], v[1], v[2]);
			}
			if (node instanceof CCPhysicsLayer && ((CCPhysicsLayer) node).isOrientation_()) {
				((CCPhysicsLayer) node).ccOrientionChanged(angle);
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
