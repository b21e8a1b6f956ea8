package org.cocos2d.layers;

import org.cocos2d.e.g;

/* Stand-in for the obfuscated cocos2d-android engine (nothing is drawn): CCScene, the root the director runs. */
public class CCScene extends g {
	public static CCScene node_2() {
		// Size stays zero here; cocos2d sizes a new scene to the window.
		return new CCScene();
	}
}
