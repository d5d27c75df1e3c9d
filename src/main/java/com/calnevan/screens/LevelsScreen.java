package com.calnevan.screens;

import com.calnevan.Assets.CommonAssets;
import com.calnevan.game.SpiceGame;

/**
 * The grid level selector, used when the level screen type is GRID: the levels' background, and
 * back to home.
 */
public class LevelsScreen extends BasicScreen {

	public LevelsScreen(SpiceGame game, String screenName) {
		super(game, screenName, CommonAssets.backGroundTexture);
	}

	@Override
	public void keyBackPressed() {
		super.keyBackPressed();
		if (!ScreenManager.isIgnoreKeyBackEvent())
			ScreenManager.loadHomeScreen();
	}
}
