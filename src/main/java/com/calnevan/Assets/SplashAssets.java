/*
 * Loads the splash screen's background, two line images and a twelve-frame animation from one
 * atlas into static fields. The atlas is opened on the first call to getSplashAtlas and reused
 * after that. All of the fields are null until loadImages runs.
 */
package com.calnevan.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SplashAssets implements AssetsInterface {
	public static TextureRegion loadingTexture;
	public static TextureRegion splashBg;
	public static TextureRegion splashDarkGreenLine;
	/**
	 * Fixed at twelve slots, which loadImages fills with one region per slot.
	 */
	public static TextureRegion[] animFrames = new TextureRegion[12];
	private static SplashAssets instance;

	static public SplashAssets getInstance() {
		if (instance == null)
			instance = new SplashAssets();
		return instance;
	}

	private static final String FILE_SPLASH_IMAGE_ATLAS = "splash/splash.atlas";
	public static TextureAtlas splashAtlas;

	/**
	 * Opens the atlas only while the static field is null; later calls reuse it.
	 */
	public static TextureAtlas getSplashAtlas() {
		if (splashAtlas == null)
			splashAtlas = new TextureAtlas(Gdx.files.internal(FILE_SPLASH_IMAGE_ATLAS));
		return splashAtlas;
	}

	@Override
	public void loadImages() {
		splashDarkGreenLine = getSplashAtlas().findRegion("darkgreen_line");
		loadingTexture = getSplashAtlas().findRegion("green_line");
		splashBg = getSplashAtlas().findRegion("bg_splash");

		// Index i holds the region named i+1, so reading the array in index order gives frames "1"
		// through "12" in that order; a name missing from the atlas leaves a null slot.
		animFrames[0] = getSplashAtlas().findRegion("1");
		animFrames[1] = getSplashAtlas().findRegion("2");
		animFrames[2] = getSplashAtlas().findRegion("3");
		animFrames[3] = getSplashAtlas().findRegion("4");
		animFrames[4] = getSplashAtlas().findRegion("5");
		animFrames[5] = getSplashAtlas().findRegion("6");
		animFrames[6] = getSplashAtlas().findRegion("7");
		animFrames[7] = getSplashAtlas().findRegion("8");
		animFrames[8] = getSplashAtlas().findRegion("9");
		animFrames[9] = getSplashAtlas().findRegion("10");
		animFrames[10] = getSplashAtlas().findRegion("11");
		animFrames[11] = getSplashAtlas().findRegion("12");
	}

	@Override
	public void loadAnimations() {

	}

	@Override
	public void loadFont() {

	}

	@Override
	public void loadSound() {

	}
}
