package org.cocos2d.e;

import java.util.HashMap;
import java.util.Map;

/* Stand-in for the obfuscated cocos2d-android engine (nothing is drawn): CCSpriteFrameCache. The sheets are not shipped, so adding
 * or removing one holds nothing; a frame asked for by name is blank and kept by that name. */
public class k {
	private static final k shared = new k();
	private final Map<String, j> frames = new HashMap<>();

	public static k a() {
		return shared;
	}

	public void a(String plist) {
	}

	public void b(String plist) {
	}

	public j c(String name) {
		// Any name gives a frame here; cocos2d gives null for a frame not loaded.
		return frames.computeIfAbsent(name, j::new);
	}
}
