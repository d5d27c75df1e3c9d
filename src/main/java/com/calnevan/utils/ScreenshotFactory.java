package com.calnevan.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;

/**
 * Saves the current frame as a PNG on external storage.
 */
public class ScreenshotFactory {
	private static int counter = 1;

	/** The absolute path of the PNG written, or null when it could not be written. */
	public static String saveScreenshot() {
		try {
			FileHandle fh;
			do {
				fh = Gdx.files.external("screenshot" + counter++ + ".png");
			} while (fh.exists());
			int w = Gdx.graphics.getBackBufferWidth();
			int h = Gdx.graphics.getBackBufferHeight();
			byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, w, h, true);
			Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
			BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
			PixmapIO.writePNG(fh, pixmap);
			pixmap.dispose();
			return fh.file().getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
