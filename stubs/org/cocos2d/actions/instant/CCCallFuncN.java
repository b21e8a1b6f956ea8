package org.cocos2d.actions.instant;

import java.lang.reflect.Method;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.e.g;

/* Stand-in for the obfuscated cocos2d-android engine (nothing is drawn): CCCallFuncN, calling a selector with the node once. */
public class CCCallFuncN extends CCAction {
	private final Object receiver;
	private final String selector;
	private boolean done;

	protected CCCallFuncN(Object receiver, String selector) {
		this.receiver = receiver;
		this.selector = selector;
	}

	public static CCCallFuncN action_2(Object receiver, String selector) {
		return new CCCallFuncN(receiver, selector);
	}

	@Override
	public void start(g target) {
		super.start(target);
		done = false;
	}

	@Override
	public boolean isDone() {
		return done;
	}

	@Override
	public void step(float dt) {
		done = true;
		execute();
	}

	@Override
	public void update(float t) {
	}

	protected void execute() {
		call(target);
	}

	/** Calls the selector, the public method of that name taking these arguments. */
	protected void call(Object... args) {
		try {
			for (Method method : receiver.getClass().getMethods()) {
				if (method.getName().equals(selector) && method.getParameterCount() == args.length) {
					method.invoke(receiver, args);
					return;
				}
			}
			throw new NoSuchMethodException(selector);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
