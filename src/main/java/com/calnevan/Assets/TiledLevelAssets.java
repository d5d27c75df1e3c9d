/*
 * Loads two images for the wizard category screen from an atlas that is opened lazily and kept in
 * a static field. loadImages fills the two regions, which stay null until it runs.
 */
package com.calnevan.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TiledLevelAssets implements AssetsInterface {

	public static TiledLevelAssets instance;

	public static TextureAtlas wizardCategoryAtlas;

	public static TextureRegion wizardCatgory_ui_bar;
	public static TextureRegion wizardBackButton;

	/**
	 * Creates the instance on the first call and returns it on every later call.
	 */
	public static TiledLevelAssets getInstance() {
		if (instance == null) {
			instance = new TiledLevelAssets();
		}
		return instance;
	}

	@Override
	public void loadImages() {
		wizardCatgory_ui_bar = getWizardCategoryScreenAtlas().findRegion("ui_bar");
		wizardBackButton = getWizardCategoryScreenAtlas().findRegion("back_button");
	}

	/**
	 * TextureAtlas parses the pack file's contents, so the .txt extension makes no difference; the
	 * atlas is opened once and reused.
	 */
	public static TextureAtlas getWizardCategoryScreenAtlas() {
		if (wizardCategoryAtlas == null)
			wizardCategoryAtlas = new TextureAtlas(Gdx.files.internal("mapLevels/wizardCategoryAtlas.txt"));
		return wizardCategoryAtlas;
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
