package com.calnevan.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

/**
 * The lives indicator: a heart icon with the number of lives on it and the refill timer beside it.
 */
public class LivesIconGroup extends Group {
	private final Label livesLabel;
	private final Label timerLabel;

	public LivesIconGroup(TextureRegion lifeIcon, Label.LabelStyle style) {
		EmptyAbstractActorLight icon = new EmptyAbstractActorLight(lifeIcon.getRegionWidth(), lifeIcon.getRegionHeight(), true);
		icon.setTextureRegion(lifeIcon, true);
		addActor(icon);
		livesLabel = new Label("", style);
		livesLabel.setPosition(icon.getWidth() / 2, icon.getHeight() / 2 - livesLabel.getHeight() / 2);
		addActor(livesLabel);
		timerLabel = new Label("", style);
		timerLabel.setPosition(icon.getWidth(), icon.getHeight() / 2 - timerLabel.getHeight() / 2);
		addActor(timerLabel);
		setSize(icon.getWidth(), icon.getHeight());
	}

	/** "mm:ss" until the next life, or "Full". */
	public void updateTimer(String time) {
		timerLabel.setText(time);
	}

	public void updateLives(String lives) {
		livesLabel.setText(lives);
	}
}
