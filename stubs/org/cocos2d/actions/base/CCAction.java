package org.cocos2d.actions.base;

import org.cocos2d.e.g;

/* Stand-in for the obfuscated cocos2d-android engine (nothing is drawn): CCAction. A node steps it every frame until it is done. */
public abstract class CCAction implements Cloneable {
	protected g target;
	private int tag;

	public void start(g target) {
		this.target = target;
	}

	public void stop() {
	}

	public abstract boolean isDone();

	public abstract void step(float dt);

	/** t runs from 0 to 1 over the action. */
	public abstract void update(float t);

	public CCAction copy() {
		try {
			return (CCAction) clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	public CCAction copy_2() {
		return copy();
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}
}
