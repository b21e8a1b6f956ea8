package org.cocos2d.c.a;

import com.badlogic.gdx.physics.box2d.Joint;

/* Stand-in for the obfuscated LevelHelper loader of cocos2d-android: LHJoint. The levels are not
 * shipped, so it holds no Box2D joint. */
public class j {
	public Joint a() {
		return null;
	}
}
