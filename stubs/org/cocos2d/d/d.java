package org.cocos2d.d;

import org.cocos2d.e.i;

/* Stand-in for the obfuscated cocos2d-android engine (nothing is drawn): CCMenuItemSprite. */
public class d extends c {
	public static d a(i normal, i selected, Object target, String selector) {
		return new d();
	}
}
