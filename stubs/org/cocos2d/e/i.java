package org.cocos2d.e;

/* Stand-in for the obfuscated cocos2d-android engine (nothing is drawn): CCSprite, showing one (blank) frame. */
public class i extends g {
	private j frame;

	public i() {
		setAnchorPoint(0.5f, 0.5f);
	}

	public static i a(j frame) {
		i sprite = new i();
		sprite.setDisplayFrame(frame);
		return sprite;
	}

	public static i a(String frameName, boolean fromCache) {
		return a(k.a().c(frameName));
	}

	public static i b(String file) {
		return a(new j(file));
	}

	public void setDisplayFrame(j frame) {
		this.frame = frame;
	}

	public j displayedFrame() {
		return frame;
	}
}
