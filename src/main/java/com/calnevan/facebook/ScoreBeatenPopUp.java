/*
 * Shows a congratulation popup after the player beats a friend's score. The popup has a three-line
 * message, the current player's and the beaten friend's profile pictures side by side, a close
 * button and a share button. The current player's Facebook id comes from the games SDK, while the
 * friend's id and name are passed in. The share action removes the popup and then sends the friend
 * a score-beaten notification through FbHandler.
 */
package com.calnevan.facebook;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.game.SpiceGame;
import com.calnevan.popUps.PopUp;
import com.calnevan.popUps.PopUpButtonListenersFactory;
import com.calnevan.popUps.PopUpStrings;
import com.calnevan.ui.SpiceButton;
import com.calnevan.ui.SpiceUIUtils;

import in.spicelabs.games.GameUser;

public class ScoreBeatenPopUp extends PopUp {
	
	/**
	 * Layout positions in target-device units. The two icon positions are converted to actual
	 * device units explicitly below.
	 */
	private static final int LEVEL_LABEL_Y = 300;
	private static final int LEVEL_LABEL_X = 0;
	private static final int SCORE_LABEL_Y = 240;
	private static final int SCORE_LABEL_X = 0;
	private static final int CURRENT_USER_ICON_Y = 125;
	private static final int CURRENT_USER_ICON_X = 112;
	private static final int CLOSE_BUTTON_Y = 440;
	private static final int CLOSE_BUTTON_X = 480;
	private static final int SHARE_BUTTON_Y = 40;
	private static final int SHARE_BUTTON_X = 175;
	private static final int BEATEN_USER_ICON_Y = 125;
	private static final int BEATEN_USER_ICON_X = 332;

	SpiceButton closeButton;
	SpiceButton sharebutton;
	
	public ScoreBeatenPopUp(final Stage stage, TextureRegion popUpBoardTexture, EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType, final SpiceGame game, int level, int score, String fbId, String beatenUserName) {
		super(stage, popUpBoardTexture, true, entryAnimationType, exitAnimationType);
		
		// The board is added first at the origin, so every later actor draws on top of it.
		addIconToPopUpGroup(popUpBoardTexture, 0, 0);
		
		//add label
		String levelText = "Congrats! \nYou have beaten \n" + beatenUserName;
		float textWidth = popUpBoardTexture.getRegionWidth();
		// The label spans the whole board width, and the embedded newlines split it into
		// "Congrats!", "You have beaten" and the friend's name.
		addLabelToPopUpGroup(levelText, LEVEL_LABEL_X, LEVEL_LABEL_Y, textWidth, CommonAssets.popUpDiscription);
		
		//current user icon
		GameUser user = game.getSdkObject().getGamesSDK().getCurrentGameUser();
		String currentFbId = user.getUserFBId();
		EmptyAbstractActorLight currentUserPicIcon = new EmptyAbstractActorLight(100, 100, true);
		float currentUserX = SpiceUIUtils.convertFromTargetToActualDevice(CURRENT_USER_ICON_X);
		float currentUserY = SpiceUIUtils.convertFromTargetToActualDevice(CURRENT_USER_ICON_Y);
		currentUserPicIcon.setPosition(currentUserX, currentUserY);
		ProfilePicLoader.setProfilePicOnIcon(game, currentFbId, currentUserPicIcon);
		popUpGroup.addActor(currentUserPicIcon);
		
		//beaten user icon

		EmptyAbstractActorLight picIcon = new EmptyAbstractActorLight(100, 100, true);
		float beatenUserX = SpiceUIUtils.convertFromTargetToActualDevice(BEATEN_USER_ICON_X);
		float beatenUserY = SpiceUIUtils.convertFromTargetToActualDevice(BEATEN_USER_ICON_Y);
		picIcon.setPosition(beatenUserX, beatenUserY);
		// The beaten friend's picture uses the fbId passed in, mirroring the current player's icon
		// on the right-hand side.
		ProfilePicLoader.setProfilePicOnIcon(game, fbId, picIcon);
		popUpGroup.addActor(picIcon);
		
		// The close button reuses the shared play-on action built for this popup.
		Action closeAction = PopUpButtonListenersFactory.createPlayOnButtonAction(this);
		closeButton = addButtonToPopUpGroup(CommonAssets.closeButtonTexture, CLOSE_BUTTON_X, CLOSE_BUTTON_Y, closeAction);
		
		Action shareButtonAction = addShareButtonListener(game, fbId, beatenUserName);
		sharebutton = addButtonToPopUpGroup(CommonAssets.shareButtonTexture, SHARE_BUTTON_X, SHARE_BUTTON_Y, shareButtonAction);
		
	}

	/**
	 * Builds the share button's action. It removes the popup first, then sends the beaten friend a
	 * notification carrying their name, the score-beaten text and the USER_BEATEN type. Returning
	 * true ends the action after this single run.
	 */
	private Action addShareButtonListener(final SpiceGame game, final String fbId, final String userName) {
		Action shareButtonAction = new Action(){
			@Override
			public boolean act(float delta) {
				ScoreBeatenPopUp.this.remove();
				FbHandler.sendFbNotification(game, fbId, userName, PopUpStrings.scoreBeatenString, FBConstants.USER_BEATEN);
				return true;
			}
		};
		return shareButtonAction;
	}
	

}
