package com.calnevan.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.settings.AppSettings;

public class SpiceUIUtils {

	/**
	 * Creates the label and convert from target values to current actual values
	 */
	public static Label createLabel(String text, float posX, float posY, float width,
			Label.LabelStyle labelStyle) {

		// Target values
		Label label = new Label(text,labelStyle);
		// Width and position are in target units and scaled here. Font size from labelStyle is not
		// scaled.
		label.setWidth(convertFromTargetToActualDevice(width));
		label.setAlignment(Align.center);
		label.setWrap(true);
		label.setPosition(convertFromTargetToActualDevice(posX),convertFromTargetToActualDevice(posY));
		
		return label;
	}

	public static float convertFromTargetToActualDevice(float targetValue) {
		// For example, with a ratio of 1.5, a target value of 10 becomes 15 on this device.
		return AppSettings.getWorldSizeRatio()*targetValue;
	}

	/**
	 * Calculate the Y position for the popup board
	 */
	public static float calculatePosYForPopUpBoard(TextureRegion texture){
		// Half the screen height minus half the scaled texture height centres the board
		// vertically. Halving uses integer division, so a height of 101 counts as 50 before
		// scaling.
		return AppSettings.SCREEN_H /2.0f  - convertFromTargetToActualDevice(texture.getRegionHeight()/2);
	}

	/**
	 * Calculate the X position for the popup board
	 */
	public static float calculatePosXForPopUpBoard(TextureRegion texture){

		return AppSettings.SCREEN_W /2.0f - 
				convertFromTargetToActualDevice(texture.getRegionWidth()/2);
	}

}
