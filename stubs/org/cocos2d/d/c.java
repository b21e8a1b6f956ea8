package org.cocos2d.d;

import org.cocos2d.e.g;

/* Stand-in for the obfuscated cocos2d-android engine (nothing is drawn): CCMenuItem. Menu taps are not
 * dispatched: the engine would call the item's selector on its target. */
public class c extends g {
}
