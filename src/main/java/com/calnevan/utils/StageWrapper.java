package com.calnevan.utils;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Stage whose viewport world size is the given screen width and height.
 */
public class StageWrapper extends Stage {

	public StageWrapper(float screenWidth, float screenHeight,
			boolean keepAspectRatio) {
		getViewport().setWorldSize(screenWidth, screenHeight);
	}

}
