/*
 * Builds a leave-confirmation dialog: a question label and two buttons on the board passed in.
 * Each button's action comes from PopUpButtonListenersFactory; only the leave action also receives
 * the caller's category and date. Button positions are derived from texture sizes and written into
 * class-wide static fields just before use.
 */
package com.calnevan.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.ui.SpiceButton;
import com.calnevan.utils.MyDate;

public class ExitPopUp extends PopUp{

	private static final float LEAVE_LABEL_X =  0;
	private static final float LEAVE_LABEL_Y =  250;
	/**
	 * Not final because the constructor recomputes these four button coordinates from texture
	 * sizes before reading them, so the starting values here do not affect placement.
	 */
	private static float PLAYON_BUTTON_Y = 110;
	private static float PLAYON_BUTTON_X = 40;
	private static float LEAVE_BUTTON_Y = 110;
    private static float LEAVE_BUTTON_X =  305;
    
	String exitText = "Really want to leave ?";
	
	SpiceButton playOnButton;
	SpiceButton leaveButton;
	
	
	public ExitPopUp(Stage stage, TextureRegion popUpBoardTexture,EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType, int category, MyDate date) {
		super(stage, popUpBoardTexture, true, entryAnimationType, exitAnimationType);
		
		//Add Board to PopUp
		addIconToPopUpGroup(popUpBoardTexture, 0, 0);
		// The label width comes from the shared standard board texture, not from the board passed
		// in and drawn above.
		float labelBounds = CommonAssets.popUpBoardTexture.getRegionWidth() - 30;
		//Add Leave label
		Label textLabel = addLabelToPopUpGroup(exitText, LEAVE_LABEL_X, LEAVE_LABEL_Y, labelBounds, CommonAssets.popUpExit);
		// Keeps the y the helper chose and moves x to 15; labelBounds is 30 less than the board
		// width, so this leaves 15 units on each side.
		textLabel.setPosition(15, textLabel.getY());
		
		//Add Play On button
		PLAYON_BUTTON_X = (CommonAssets.popUpBoardBigTexture.getRegionWidth()*0.3f) - (CommonAssets.playOnButtonTexture.getRegionWidth()/2);
		// With the line above, this centres Play On on a point 30% across and 15% up the big
		// board; a 600-wide board and a 200-wide button give x = 180 - 100 = 80. Halving the
		// texture size uses integer division.
		PLAYON_BUTTON_Y = (CommonAssets.popUpBoardBigTexture.getRegionHeight()*0.15f) - (CommonAssets.playOnButtonTexture.getRegionHeight()/2);
		Action playOnAction = PopUpButtonListenersFactory.createExitPlayOnButtonAction(this);
		playOnButton = addButtonToPopUpGroup(CommonAssets.playOnButtonTexture, PLAYON_BUTTON_X, PLAYON_BUTTON_Y, playOnAction); 
	
		//Add Leave Button
		LEAVE_BUTTON_X = (CommonAssets.popUpBoardBigTexture.getRegionWidth()*0.7f) - (CommonAssets.leaveButtonTexture.getRegionWidth()/2);
		LEAVE_BUTTON_Y =(CommonAssets.popUpBoardBigTexture.getRegionHeight()*0.15f) - (CommonAssets.leaveButtonTexture.getRegionHeight()/2);
		
		// Category and date pass through unchanged from the constructor.
		Action leaveButtonAction = PopUpButtonListenersFactory.createLeaveButtonAction(this, category, date);
		leaveButton = addButtonToPopUpGroup(CommonAssets.leaveButtonTexture, LEAVE_BUTTON_X, LEAVE_BUTTON_Y, leaveButtonAction);
		
	}
	
}
