package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.e.a;
import org.cocos2d.e.g;
import org.cocos2d.e.i;
import org.cocos2d.e.j;

/* Stand-in for the obfuscated cocos2d-android engine (nothing is drawn): CCAnimate, showing a sprite's animation frames in turn. */
public class CCAnimate extends CCIntervalAction {
	private final List<j> frames;
	private final boolean restoreOriginalFrame;
	private j originalFrame;

	private CCAnimate(a animation, boolean restoreOriginalFrame) {
		super(animation.delay() * animation.frames().size());
		this.frames = animation.frames();
		this.restoreOriginalFrame = restoreOriginalFrame;
	}

	public static CCAnimate action(a animation, boolean restoreOriginalFrame) {
		return new CCAnimate(animation, restoreOriginalFrame);
	}

	@Override
	public void start(g target) {
		super.start(target);
		originalFrame = ((i) target).displayedFrame();
	}

	@Override
	public void update(float t) {
		if (!frames.isEmpty()) {
			((i) target).setDisplayFrame(frames.get(Math.min(frames.size() - 1, (int) (t * frames.size()))));
		}
	}

	@Override
	public void stop() {
		if (restoreOriginalFrame) {
			((i) target).setDisplayFrame(originalFrame);
		}
	}
}
