package org.cocos2d.opengl;

import org.cocos2d.e.g;

/* Stand-in for the obfuscated cocos2d-android engine (nothing is drawn): CCBitmapFontAtlas, a label that keeps its text. */
public class CCBitmapFontAtlas extends g {
	private String text;

	public static CCBitmapFontAtlas bitmapFontAtlas(String text, String font) {
		CCBitmapFontAtlas label = new CCBitmapFontAtlas();
		label.setString(text);
		return label;
	}

	public void setString(String text) {
		this.text = text;
	}

	public String getString() {
		return text;
	}
}
