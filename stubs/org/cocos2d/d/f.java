package org.cocos2d.d;

/* Stand-in for the obfuscated cocos2d-android engine (nothing is drawn): CCMenuItemToggle. */
public class f extends c {
	public static f a(Object target, String selector, c... items) {
		return new f();
	}
}
