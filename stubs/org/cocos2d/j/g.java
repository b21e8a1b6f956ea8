package org.cocos2d.j;

/* Stand-in for the obfuscated cocos2d-android engine (nothing is drawn): CGSize. */
public class g {
	public float a;
	public float b;

	public g(float width, float height) {
		this.a = width;
		this.b = height;
	}
}
