// Stand-in for the mtx scene2d UI library's settings (not served by any registry).
package com.moribitotech.mtx.settings;

import com.badlogic.gdx.Gdx;

/** Screen size and the ratio of the device to the 720 pixel wide design. */
public class AppSettings {
	public static float SCREEN_W = 720;
	public static float SCREEN_H = 1280;

	public static void setUp() {
		SCREEN_W = Gdx.graphics.getWidth();
		SCREEN_H = Gdx.graphics.getHeight();
	}

	public static float getWorldSizeRatio() {
		return SCREEN_W / 720f;
	}
}
