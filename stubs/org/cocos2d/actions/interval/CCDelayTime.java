package org.cocos2d.actions.interval;

/* Stand-in for the obfuscated cocos2d-android engine (nothing is drawn): CCDelayTime. */
public class CCDelayTime extends CCIntervalAction {
	private CCDelayTime(float duration) {
		super(duration);
	}

	public static CCDelayTime action_3(float duration) {
		return new CCDelayTime(duration);
	}

	@Override
	public void update(float t) {
	}
}
