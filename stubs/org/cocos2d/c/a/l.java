package org.cocos2d.c.a;

import com.badlogic.gdx.physics.box2d.Body;

import org.cocos2d.e.i;

/* Stand-in for the obfuscated LevelHelper loader of cocos2d-android: LHSprite, a sprite with its body. */
public class l extends i {
	private final Body body;

	public l(Body body) {
		this.body = body;
	}

	public Body c() {
		return body;
	}
}
