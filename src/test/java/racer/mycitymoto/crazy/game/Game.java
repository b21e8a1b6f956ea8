package racer.mycitymoto.crazy.game;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.cocos2d.e.c;
import org.cocos2d.e.g;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSoundPool;

import racer.mycitymoto.crazy.game.manager.AudioManager;

/* The game started as the launcher starts it, and the ways a test drives and reads it. */
public class Game {
	public final GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

	public Game() {
		frames(2);
	}

	/** Lets the director run about n frames; the samples asked for by then have loaded, as on a device. */
	public void frames(int n) {
		// 17 ms a frame is about 60 frames a second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17L * n));
		AudioManager audio = AudioManager.getInstance();
		Set<?> loaded = (Set<?>) get(audio, "loaded");
		for (Map.Entry<?, ?> sample : ((Map<?, ?>) get(audio, "samples")).entrySet()) {
			// Robolectric's SoundPool never finishes a load by itself. Reporting each pending one
			// fires AudioManager.onLoadComplete, which plays what waits for it.
			if (!loaded.contains(sample.getValue())) {
				shadowOf((SoundPool) get(audio, "pool")).notifyResourceLoaded(raw((Integer) sample.getKey()), true);
			}
		}
	}

	/** The first node of a type in the running scene. */
	public <T> T find(Class<T> type) {
		List<T> nodes = findAll(type, c.e().getRunningScene());
		return nodes.isEmpty() ? null : nodes.get(0);
	}

	public static <T> List<T> findAll(Class<T> type, g root) {
		List<T> found = new ArrayList<>();
		// Root first, then children in order, so find returns the first match in that order.
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		for (g child : root.getChildren()) {
			found.addAll(findAll(type, child));
		}
		return found;
	}

	/** A touch, at a point of the 800x480 screen (y down), sent to the Activity. */
	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// y is in screen pixels counted down. The tests turn a y counted up into 480 - y.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** The plays of sound n, each with its volume and loop (-1 forever). */
	public List<ShadowSoundPool.Playback> plays(int sound) {
		return shadowOf((SoundPool) get(AudioManager.getInstance(), "pool")).getResourcePlaybacks(raw(sound));
	}

	public int raw(int sound) {
		return activity.getResources().getIdentifier("sound" + sound, "raw", activity.getPackageName());
	}

	/** A private field of the game's own code. */
	public static Object get(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			// A misspelt or missing field fails the test instead of giving null.
			throw new AssertionError(e);
		}
	}
}
