package org.cocos2d.c.a;

/* Stand-in for the obfuscated LevelHelper loader of cocos2d-android: LHSettings. The levels are not
 * shipped, so no level is placed by the points-to-metres ratio. */
public class k {
	private static final k shared = new k();

	public static k a() {
		return shared;
	}

	public void a(float ptm) {
	}
}
