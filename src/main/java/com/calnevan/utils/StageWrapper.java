package com.calnevan.utils;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

/**
 * Stage whose viewport world size is the given screen width and height. With keepAspectRatio the
 * world is fitted to the screen, else stretched over it.
 */
public class StageWrapper extends Stage {

	public StageWrapper(float screenWidth, float screenHeight,
			boolean keepAspectRatio) {
		super(keepAspectRatio ? new FitViewport(screenWidth, screenHeight)
				: new ScalingViewport(Scaling.stretch, screenWidth, screenHeight));
	}

}
