package racer.mycitymoto.crazy.game.manager;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

import org.cocos2d.e.c;

/*
 * Plays sound n, the raw resource sound<n>, as an effect or as the music
 */
public class AudioManager {

	private static AudioManager instance;

	private final SoundPool pool = new SoundPool.Builder().setMaxStreams(8).build();
	private final Map<Integer, Integer> samples = new HashMap<Integer, Integer>();
	private float soundVolume = 1.0f;
	private float musicVolume = 1.0f;
	private int musicStream;

	public static synchronized AudioManager getInstance() {
		if (instance == null) {
			instance = new AudioManager();
		}
		return instance;
	}

	public void playSound(int sound) {
		pool.play(sample(sound), soundVolume, soundVolume, 1, 0, 1.0f);
	}

	public void playEffect(int sound) {
		playSound(sound);
	}

	public void playMusic(int sound, boolean loop) {
		stopMusic();
		musicStream = pool.play(sample(sound), musicVolume, musicVolume, 2, loop ? -1 : 0, 1.0f);
	}

	public void stopMusic() {
		pool.stop(musicStream);
		musicStream = 0;
	}

	public void setSoundVolume(Float volume) {
		soundVolume = volume;
	}

	public void setMusicVolume(Float volume) {
		musicVolume = volume;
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
