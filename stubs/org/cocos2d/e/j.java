package org.cocos2d.e;

/* Stand-in for the obfuscated cocos2d-android engine (nothing is drawn): CCSpriteFrame, blank: only its name is kept. */
public class j {
	public final String name;

	j(String name) {
		this.name = name;
	}
}
