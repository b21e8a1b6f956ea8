package org.cocos2d.actions;

/* Stand-in for the obfuscated cocos2d-android engine (nothing is drawn): a callback a node schedules for every frame. */
public interface UpdateCallback {
	void update(float dt);
}
