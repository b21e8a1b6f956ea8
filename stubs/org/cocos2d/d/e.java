package org.cocos2d.d;

import org.cocos2d.e.i;

/* Stand-in for the obfuscated cocos2d-android engine (nothing is drawn): CCMenuItemImage. */
public class e extends c {
	private boolean enabled = true;

	public static e a(i normal, i selected) {
		return new e();
	}

	public static e a(i normal, i selected, Object target, String selector) {
		return new e();
	}

	public void a(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
