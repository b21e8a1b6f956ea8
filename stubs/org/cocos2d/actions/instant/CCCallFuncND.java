package org.cocos2d.actions.instant;

/* Stand-in for the obfuscated cocos2d-android engine (nothing is drawn): CCCallFuncND, calling a selector with the node and data once. */
public class CCCallFuncND extends CCCallFuncN {
	private final Object data;

	private CCCallFuncND(Object receiver, String selector, Object data) {
		super(receiver, selector);
		this.data = data;
	}

	public static CCCallFuncND action(Object receiver, String selector, Object data) {
		return new CCCallFuncND(receiver, selector, data);
	}

	@Override
	protected void execute() {
		call(target, data);
	}
}
