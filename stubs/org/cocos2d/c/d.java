package org.cocos2d.c;

/* Stand-in for the obfuscated LevelHelper loader of cocos2d-android: the sprite tags. */
public class d {
	public static final int DEFAULT_TAG = 0;
}
