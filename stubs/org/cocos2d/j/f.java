package org.cocos2d.j;

/* Stand-in for the obfuscated cocos2d-android engine (nothing is drawn): CGRect. */
public class f {
	public e a;
	public g b;

	public f(e origin, g size) {
		this.a = origin;
		this.b = size;
	}

	/** Whether the rect holds the point. */
	public static boolean a(f rect, e point) {
		return point.a >= rect.a.a && point.a <= rect.a.a + rect.b.a
				&& point.b >= rect.a.b && point.b <= rect.a.b + rect.b.b;
	}
}
