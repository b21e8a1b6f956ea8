package org.cocos2d.e;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for the obfuscated cocos2d-android engine (nothing is drawn): CCAnimation, frames shown one after another. */
public class a {
	private final float delay;
	private final List<j> frames;

	private a(float delay, List<j> frames) {
		this.delay = delay;
		this.frames = new ArrayList<>(frames);
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public static a a(String name, float delay, ArrayList frames) {
		return new a(delay, frames);
	}

	public float delay() {
		return delay;
	}

	public List<j> frames() {
		return frames;
	}
}
