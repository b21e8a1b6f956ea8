package org.cocos2d.j;

/* Stand-in for the obfuscated cocos2d-android engine (nothing is drawn): CGPoint. */
public class e {
	public float a;
	public float b;

	private e(float x, float y) {
		this.a = x;
		this.b = y;
	}

	public static e a(float x, float y) {
		return new e(x, y);
	}

	public static e c(float x, float y) {
		return new e(x, y);
	}

	/** p - q */
	public static e c(e p, e q) {
		return new e(p.a - q.a, p.b - q.b);
	}

	/** p * f */
	public static e a(e p, float f) {
		return new e(p.a * f, p.b * f);
	}
}
