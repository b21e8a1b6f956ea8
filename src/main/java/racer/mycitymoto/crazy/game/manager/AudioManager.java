/*
 * One shared manager holds a single SoundPool, and sample() turns each sound number into a sample
 * id, loading it at most once. Each request ends in onLoadComplete, which is called directly when
 * the sample is already loaded and otherwise by the pool when loading finishes. Music also keeps
 * its stream id for stopping and for volume changes.
 */
package racer.mycitymoto.crazy.game.manager;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.cocos2d.e.c;

/*
 * Plays sound n, the raw resource sound<n>, as an effect or as the music.
 * A sample loads in the background: what is asked of it before then plays once it has loaded.
 */
public class AudioManager implements SoundPool.OnLoadCompleteListener {

	private static AudioManager instance;

	private final SoundPool pool = new SoundPool.Builder().setMaxStreams(8).build();
	private final Map<Integer, Integer> samples = new HashMap<Integer, Integer>();
	private float soundVolume = 1.0f;
	private float musicVolume = 1.0f;
	private int musicStream;
	private final Set<Integer> loaded = new HashSet<Integer>();
	/**
	 * A set, so several requests for one sample before it loads play it only once.
	 */
	private final Set<Integer> waitingSounds = new HashSet<Integer>();
	private int waitingMusic;
	private boolean waitingLoop;

	public AudioManager() {
		pool.setOnLoadCompleteListener(this);
	}

	public static synchronized AudioManager getInstance() {
		if (instance == null) {
			instance = new AudioManager();
		}
		return instance;
	}

	public void playSound(int sound) {
		int sample = sample(sound);
		waitingSounds.add(sample);
		if (loaded.contains(sample)) {
			// The pool reports a load only once, so for an already loaded sample the callback is
			// called here.
			onLoadComplete(pool, sample, 0);
		}
	}

	public void playEffect(int sound) {
		playSound(sound);
	}

	public void playMusic(int sound, boolean loop) {
		// Clears the old stream and any music still waiting, so only the newest request can start.
		stopMusic();
		waitingMusic = sample(sound);
		waitingLoop = loop;
		if (loaded.contains(waitingMusic)) {
			onLoadComplete(pool, waitingMusic, 0);
		}
	}

	public void stopMusic() {
		pool.stop(musicStream);
		musicStream = 0;
		waitingMusic = 0;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sample, int status) {
		loaded.add(sample);
		if (waitingSounds.remove(sample)) {
			pool.play(sample, soundVolume, soundVolume, 1, 0, 1.0f);
		}
		if (sample == waitingMusic) {
			waitingMusic = 0;
			// Priority 2 outranks the effects' 1 when all eight streams are busy; loop −1 repeats
			// until stopped.
			musicStream = pool.play(sample, musicVolume, musicVolume, 2, waitingLoop ? -1 : 0, 1.0f);
		}
	}

	public void setSoundVolume(Float volume) {
		soundVolume = volume;
	}

	public void setMusicVolume(Float volume) {
		musicVolume = volume;
		// Only the playing music changes now; effects pick up soundVolume at their next play.
		pool.setVolume(musicStream, volume, volume);
	}

	private int sample(int sound) {
		Integer sample = samples.get(sound);
		if (sample == null) {
			Context context = c.e().b();
			int resource = context.getResources().getIdentifier("sound" + sound, "raw", context.getPackageName());
			sample = pool.load(context, resource, 1);
			samples.put(sound, sample);
		}
		return sample;
	}
}
