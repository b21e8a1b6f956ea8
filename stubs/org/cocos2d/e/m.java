package org.cocos2d.e;

/* Stand-in for the obfuscated cocos2d-android engine (nothing is drawn): CCTextureCache. No texture is loaded, so none is removed. */
public class m {
	private static final m shared = new m();

	public static m a() {
		return shared;
	}

	public void b(String name) {
	}
}
