/*
 * Asks the player for a review on a popup with a dark backdrop, a message and two buttons. The
 * later button gets the factory's play-on action. The feedback button closes the popup and, when
 * the SDK feedback helper exists, stores the "ReviewApp" flag, logs the event and redirects to the
 * app store.
 */
package com.calnevan.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.game.SpiceGame;
import com.calnevan.store.PersistenceData;
import com.calnevan.ui.SpiceButton;

import in.spicelabs.logger.SpiceLoggerAgent;

public class ReviewPopUp extends PopUp {
	
	private final static int HEAR_LABEL_X = 0;
	private final static int HEAR_LABEL_Y = 200;
	private static float NOW_BUTTON_Y =80;
	private static float NOW_BUTTON_X =40;
	private static float LATER_BUTTON_Y =80;
	private static float LATER_BUTTON_X =305;
	String hearText = "Enjoying the game?\n\nLeave us a nice review!";
	SpiceGame game;
	SpiceButton feedbackButton, laterButton;
	public ReviewPopUp(Stage stage, TextureRegion popUpBoardTexture,
			EntryAnimationType entryAnimationType,
			ExitAnimationType exitAnimationType, SpiceGame game) { 
		super(stage, popUpBoardTexture, true, entryAnimationType, exitAnimationType);
		this.game = game;
		// The board is the group's first child, so the label and buttons added after it draw on
		// top.
		addIconToPopUpGroup(popUpBoardTexture, 0, 0);
		// The SDK text replaces the default only when the SDK object, its feedback helper and the
		// text are all non-null.
		if(game.getSdkObject()!=null && game.getSdkObject().getFeedBackHelper()!=null && game.getSdkObject().getFeedBackHelper().getPopupText()!=null){
			hearText = game.getSdkObject().getFeedBackHelper().getPopupText();
		}
		float textWidth = popUpBoardTexture.getRegionWidth();
		addLabelToPopUpGroup(hearText, HEAR_LABEL_X, HEAR_LABEL_Y, textWidth,
				CommonAssets.popUpDiscription);
		
		// Button positions come from popUpBoardBigTexture, not from the board passed in. The later
		// button is centred at 30% of that board's width and 15% of its height using
		// playOnButtonTexture's size, and the halves use integer division. For example, a 500 by
		// 400 board and a 100 by 60 texture give (100, 30). These static fields are overwritten by
		// each construction.
		LATER_BUTTON_X = CommonAssets.popUpBoardBigTexture.getRegionWidth()*0.3f - CommonAssets.playOnButtonTexture.getRegionWidth()/2;
		LATER_BUTTON_Y = CommonAssets.popUpBoardBigTexture.getRegionHeight()*0.15f - CommonAssets.playOnButtonTexture.getRegionHeight()/2;
		Action laterButtonAction =  PopUpButtonListenersFactory
				.createPlayOnButtonAction(this);
		laterButton = addButtonToPopUpGroup(
				CommonAssets.laterButtonTexture, LATER_BUTTON_X, LATER_BUTTON_Y,
				laterButtonAction);
		
		
		
		// The feedback button is centred at 70% of the big board's width using
		// leaveButtonTexture's size. With a 500-wide board and a 100-wide texture, X is 350 - 50 =
		// 300.
		NOW_BUTTON_X = CommonAssets.popUpBoardBigTexture.getRegionWidth()*0.7f - CommonAssets.leaveButtonTexture.getRegionWidth()/2;
		NOW_BUTTON_Y = CommonAssets.popUpBoardBigTexture.getRegionHeight()*0.15f - CommonAssets.leaveButtonTexture.getRegionHeight()/2;
		Action feedBackAction = createFeedBackButtonAction();
		feedbackButton = addButtonToPopUpGroup(
				CommonAssets.feedbackButtonTexture, NOW_BUTTON_X, NOW_BUTTON_Y,
				feedBackAction);

	}

	
	private Action createFeedBackButtonAction() {
		Action feedbackButtonAction = new Action() {
			@Override
			public boolean act(float delta) {
					// Closing runs first, whatever the SDK state. Returning true ends the action
					// after this single run.
					close(null);
					if (game.getSdkObject() != null && game.getSdkObject().getFeedBackHelper()!=null) {
					PersistenceData.getInstance().setBoolean("ReviewApp", true);
						if (game.getSdkObject().getFeedBackHelper() != null) {
							SpiceLoggerAgent.logCustomEvent("Review_App_Initiated","Review_App_Initiated");
							game.getSdkObject().getFeedBackHelper()
									.redirectToAppStore();
						}
					}
			
				return true;
			}
		};
		return feedbackButtonAction;
	}

	
}
