/*
 * Shows a text label inside a scene2d group at a given position and removes it after a set number
 * of seconds. The constructor attaches a custom action that counts whole seconds against the wall
 * clock on each act call. Once the count reaches the duration, the action calls hide, which clears
 * the displayed flag and detaches the group. Icons can be added next to the label with addIcon.
 */
package com.calnevan.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

/**
 * This class contains icon and a label
 *
 */
public class FeedBackToast extends Group {

	private long startTime = System.currentTimeMillis();
	/**
	 * Counts the whole seconds elapsed. It rises by at most one per act call.
	 */
	private float SECONDS_TIME = 0;
	int duration;
	boolean isDisplayed;

	public FeedBackToast(String returnText, int duration, float posX, float posY, Label.LabelStyle labelStyle) {

		// add text to the plat form without any positions 
		addLabel(returnText, 0, 0, labelStyle);
		
		// set the position 
		setPosition(posX,posY);
		// Restarts the clock after the label is built, so the first second is counted from here.
		startTime = System.currentTimeMillis();
		
		// now will initialize the action to the actor 
		this.duration = duration;
		Action remove = createToastRemoveAction(duration);
		this.addAction(remove);
		setDisplayed(true);
	}

	public boolean isDisplayed() {
		return isDisplayed;
	}

	public void setDisplayed(boolean isDisplayed) {
		this.isDisplayed = isDisplayed;
	}
	
	private Action createToastRemoveAction(int duration) {
		
		Action remove = new Action() {
			
			
			@Override
			public boolean act(float delta) {
				// Uses wall-clock time instead of delta. A frame that stalls for three seconds
				// still adds only one here, because startTime is then reset to now.
				if(System.currentTimeMillis() - startTime >= 1000) {
					SECONDS_TIME += 1;
					startTime = System.currentTimeMillis();
				}
				
				// With a duration of 3, the toast hides on the first frame after three one-second
				// ticks. A duration of 0 or less hides it on the first act.
				if(SECONDS_TIME >= duration) {
					// hide the toast
					hide();
				}
				
				// Returning false keeps the action running every frame. It stops only because hide
				// removes the group from its parent.
				return false;
			}
		};
		
		return remove;
	
	}

	public Label addLabel(String text , float posX, float posY,Label.LabelStyle labelStyle) {
		// create the label
		Label lable = new Label(text, labelStyle);
		lable.setPosition(posX, posY);
		
		// add the actor 
		this.addActor(lable);
		return lable;
	}

	public EmptyAbstractActorLight addIcon(TextureRegion iconTxt, float x, float y){
		// Sizes the icon to the region's pixel width and height.
		EmptyAbstractActorLight emptyAbstractActor = new EmptyAbstractActorLight(iconTxt.getRegionWidth(), iconTxt.getRegionHeight(), true);
		emptyAbstractActor.setTextureRegion(iconTxt, true);
		emptyAbstractActor.setPosition(x, y);
		this.addActor(emptyAbstractActor);
		
		return emptyAbstractActor;
	}

	/**
	 * Callers can also call this early to close the toast before its duration ends.
	 */
	public void hide() {
		setDisplayed(false);
		this.remove();
		
	}
}
