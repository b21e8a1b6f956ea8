package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.e.g;

/* Stand-in for the obfuscated cocos2d-android engine (nothing is drawn): CCSequence, its actions one after another. */
public class CCSequence extends CCAction {
	private final CCAction[] actions;
	private int current;

	private CCSequence(CCAction[] actions) {
		this.actions = actions;
	}

	public static CCSequence actions(CCAction... actions) {
		return new CCSequence(actions);
	}

	@Override
	public void start(g target) {
		super.start(target);
		current = 0;
		actions[0].start(target);
	}

	@Override
	public boolean isDone() {
		return current >= actions.length;
	}

	@Override
	public void step(float dt) {
		CCAction action = actions[current];
		action.step(dt);
		if (action.isDone()) {
			action.stop();
			if (++current < actions.length) {
				actions[current].start(target);
			}
		}
	}

	/**
	 * Empty here, unlike cocos2d, whose update splits t across the actions; step drives them.
	 */
	@Override
	public void update(float t) {
	}
}
