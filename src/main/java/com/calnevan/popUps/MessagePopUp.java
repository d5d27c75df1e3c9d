/*
 * Shows one message on the given board with a close button in its top-right area. The caller sets
 * the third superclass flag, which the other pop-ups fix or derive.
 */
package com.calnevan.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.ui.SpiceButton;

public class MessagePopUp extends PopUp{

	private static final int LABEL_X =  15;
	private static final int LABEL_Y =  270;

	private static final int CLOSE_BUTTON_X = 480;
	private static final int CLOSE_BUTTON_Y = 440;
	
	String message;
	SpiceButton closeButton;
	
	
	public MessagePopUp(Stage stage, TextureRegion popUpBoardTexture,EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType, String message, boolean blackBackGroundNeeded) {
		super(stage, popUpBoardTexture, blackBackGroundNeeded, entryAnimationType, exitAnimationType);
		
		//Add Board to PopUp
		addIconToPopUpGroup(popUpBoardTexture, 0, 0);
		// Taking 30 off the board width matches the label's x of 15, leaving an equal margin on
		// both sides.
		float labelBounds = popUpBoardTexture.getRegionWidth() - 30;
		
		//Add Message Text
		addLabelToPopUpGroup(message, LABEL_X, LABEL_Y, labelBounds, CommonAssets.popUpDiscription);
		
		//Add Close Button
		Action closeAction = PopUpButtonListenersFactory.createPlayOnButtonAction(this);
		// The close button runs whatever createPlayOnButtonAction builds for this pop-up.
		closeButton = addButtonToPopUpGroup(CommonAssets.closeButtonTexture, CLOSE_BUTTON_X, CLOSE_BUTTON_Y, closeAction);
		
		
	}

}
