package org.cocos2d.d;

import org.cocos2d.layers.CCLayer;

/* Stand-in for the obfuscated cocos2d-android engine (nothing is drawn): CCMenu, a layer holding its items. */
public class a extends CCLayer {
	public static a a(c... items) {
		a menu = new a();
		for (c item : items) {
			menu.addChild(item);
		}
		return menu;
	}
}
