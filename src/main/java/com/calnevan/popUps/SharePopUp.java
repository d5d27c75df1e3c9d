/*
 * Invites the player to share the game, on a popup with a dark backdrop, a message and two
 * buttons. The later button gets the factory's play-on action. The share button closes the popup
 * and, when the SDK share helper exists, stores the "SharedApp" flag, logs the event and starts
 * the share.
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

public class SharePopUp extends PopUp {

	private final static int REVIEW_LABEL_X = 0;
	private final static int REVIEW_LABEL_Y = 200;
	private static float NOW_BUTTON_Y =90;
	private static float NOW_BUTTON_X =40;
	private static float LATER_BUTTON_Y =90;
	private static float LATER_BUTTON_X =305;
	String shareText = "POWER OF 2\nWould you like to Share\n this game with your\n friends.";
	SpiceGame game;
	SpiceButton laterButton,ShareButton;

	public SharePopUp(Stage stage, TextureRegion popUpBoardTexture, EntryAnimationType entryAnimationType,
			ExitAnimationType exitAnimationType, SpiceGame game) {
		super(stage, popUpBoardTexture, true, entryAnimationType,
				exitAnimationType);
		this.game = game;
		// The board is the group's first child, so the label and buttons added after it draw on
		// top.
		addIconToPopUpGroup(popUpBoardTexture, 0, 0);
		float textWidth = popUpBoardTexture.getRegionWidth();
		// The SDK text replaces the default only when the SDK object, its share helper and the
		// text are all non-null.
		if(game.getSdkObject()!=null && game.getSdkObject().getShareBackHelper()!=null && game.getSdkObject().getShareBackHelper().getShareTextOnPopup()!=null){
			shareText = game.getSdkObject().getShareBackHelper().getShareTextOnPopup();
		}
		addLabelToPopUpGroup(shareText, REVIEW_LABEL_X, REVIEW_LABEL_Y,
				textWidth, CommonAssets.popUpDiscription);

		// Positions are taken from popUpBoardBigTexture, not from the board passed in. The later
		// button is centred at 30% of that board's width and 15% of its height using
		// playOnButtonTexture's size, with integer halves. For example, a 500 by 400 board and a
		// 100 by 60 texture give (100, 30).
		LATER_BUTTON_X = CommonAssets.popUpBoardBigTexture.getRegionWidth()*0.3f - CommonAssets.playOnButtonTexture.getRegionWidth()/2;
		LATER_BUTTON_Y = CommonAssets.popUpBoardBigTexture.getRegionHeight()*0.15f - CommonAssets.playOnButtonTexture.getRegionHeight()/2;
		Action laterButtonAction = PopUpButtonListenersFactory.createPlayOnButtonAction(this);
		laterButton = addButtonToPopUpGroup(CommonAssets.laterButtonTexture,
				LATER_BUTTON_X, LATER_BUTTON_Y, laterButtonAction);

		// The share button is centred at 70% of the big board's width using leaveButtonTexture's
		// size. Each construction overwrites these static fields.
		NOW_BUTTON_X = CommonAssets.popUpBoardBigTexture.getRegionWidth()*0.7f - CommonAssets.leaveButtonTexture.getRegionWidth()/2;
		NOW_BUTTON_Y = CommonAssets.popUpBoardBigTexture.getRegionHeight()*0.15f - CommonAssets.leaveButtonTexture.getRegionHeight()/2;
		Action shareButtonAction =  createShareButtonAction();
		ShareButton = addButtonToPopUpGroup(CommonAssets.shareButtonTexture,
				NOW_BUTTON_X, NOW_BUTTON_Y, shareButtonAction);
		
	}


	private Action createShareButtonAction() {
		Action shareAction = new Action() {
			@Override
			public boolean act(float delta) {
				// Closing runs first whatever the SDK state. "SharedApp" is written and the share
				// started only when the share helper exists.
				close(null);
				if (game.getSdkObject() != null && game.getSdkObject().getShareBackHelper() != null) {
					// The flag is written before the share call, so it is set whatever that call
					// then does.
					PersistenceData.getInstance().setBoolean("SharedApp", true);
					if (game.getSdkObject() != null && game.getSdkObject().getShareBackHelper() != null) {
						SpiceLoggerAgent.logCustomEvent("Share_App_Initiated","Share_App_Initiated");
							game.getSdkObject().getShareBackHelper().ShareAppThroughAllMeduim();
					}
				}
				// Returning true ends the action after this single run.
				return true;
			}
		};
		return shareAction;

	}

}
