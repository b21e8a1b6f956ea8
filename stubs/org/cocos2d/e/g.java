package org.cocos2d.e;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.j.e;
import org.cocos2d.j.f;

/* Stand-in for the obfuscated cocos2d-android engine (nothing is drawn): CCNode. */
public class g {
	private final List<g> children = new ArrayList<>();
	private final List<CCAction> actions = new ArrayList<>();
	private final List<UpdateCallback> callbacks = new ArrayList<>();
	private g parent;
	private int zOrder;
	private float x, y, anchorX, anchorY, width, height;
	private float scaleX = 1, scaleY = 1;
	private boolean visible = true;
	private boolean running;

	public void addChild(g child) {
		addChild(child, 0);
	}

	public void addChild(g child, int z) {
		int index = children.size();
		while (index > 0 && children.get(index - 1).zOrder > z) {
			index--;
		}
		// No check that the child has no parent here, unlike cocos2d, which asserts the child was
		// not already added.
		child.parent = this;
		child.zOrder = z;
		children.add(index, child);
		if (running) {
			child.onEnter();
		}
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent == null) {
			return;
		}
		if (running) {
			onExit();
		}
		parent.children.remove(this);
		parent = null;
		// Cleanup covers only this node here, unlike cocos2d, whose cleanup also stops the
		// children's actions and callbacks.
		if (cleanup) {
			actions.clear();
			callbacks.clear();
		}
	}

	public List<g> getChildren() {
		return children;
	}

	/** This node and all below it, parents first. */
	List<g> tree() {
		List<g> nodes = new ArrayList<>();
		nodes.add(this);
		for (g child : children) {
			nodes.addAll(child.tree());
		}
		return nodes;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(e position) {
		setPosition(position.a, position.b);
	}

	public e getPosition() {
		return e.a(x, y);
	}

	public void setAnchorPoint(float x, float y) {
		this.anchorX = x;
		this.anchorY = y;
	}

	public void setScale(float scale) {
		this.scaleX = scale;
		this.scaleY = scale;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	/** The size the art would give; the blank art has none, so a test sets it as a scene file would. */
	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public org.cocos2d.j.g getContentSize() {
		return new org.cocos2d.j.g(width, height);
	}

	/**
	 * Built from position, anchor and scale alone here; cocos2d applies the whole node-to-parent
	 * transform.
	 */
	public f getBoundingBox() {
		float w = width * scaleX;
		float h = height * scaleY;
		return new f(e.a(x - anchorX * w, y - anchorY * h), new org.cocos2d.j.g(w, h));
	}

	public boolean isRunning() {
		return running;
	}

	public void onEnter() {
		running = true;
		for (g child : new ArrayList<>(children)) {
			child.onEnter();
		}
	}

	public void onExit() {
		for (g child : new ArrayList<>(children)) {
			child.onExit();
		}
		running = false;
	}

	public void runAction(CCAction action) {
		action.start(this);
		actions.add(action);
	}

	/** Removes the actions without stopping them. */
	public void stopAllActions() {
		actions.clear();
	}

	public void schedule(UpdateCallback callback) {
		if (!callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public void unschedule(UpdateCallback callback) {
		callbacks.remove(callback);
	}

	/** One frame of this node's actions and scheduled callbacks; a done action is stopped and removed. */
	void advance(float dt) {
		for (CCAction action : new ArrayList<>(actions)) {
			if (actions.contains(action)) {
				action.step(dt);
				if (action.isDone() && actions.remove(action)) {
					action.stop();
				}
			}
		}
		for (UpdateCallback callback : new ArrayList<>(callbacks)) {
			if (callbacks.contains(callback)) {
				callback.update(dt);
			}
		}
	}
}
