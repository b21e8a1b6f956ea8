package org.cocos2d.actions.interval;

import org.cocos2d.e.g;
import org.cocos2d.j.e;

/* Stand-in for the obfuscated cocos2d-android engine (nothing is drawn): CCMoveTo. */
public class CCMoveTo extends CCIntervalAction {
	private final e end;
	private e begin;

	private CCMoveTo(float duration, e end) {
		super(duration);
		this.end = end;
	}

	public static CCMoveTo action(float duration, e position) {
		return new CCMoveTo(duration, position);
	}

	@Override
	public void start(g target) {
		super.start(target);
		begin = target.getPosition();
	}

	@Override
	public void update(float t) {
		target.setPosition(begin.a + (end.a - begin.a) * t, begin.b + (end.b - begin.b) * t);
	}
}
