/*
 * Greets a Facebook-connected player by showing "Welcome" above their name, which is taken from
 * the games SDK's current user. It has no buttons; instead, an action is handed to autoClose with
 * a 1.5f delay. When that action runs, it opens the game-start popup for the given level.
 */
package com.calnevan.facebook;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.game.SpiceGame;
import com.calnevan.popUps.PopUp;
import com.calnevan.ui.SpiceButton;

import in.spicelabs.games.GameUser;

public class WelcomeFBUserPopUp extends PopUp{
	
	private static final int WELCOME_LABEL_Y = 300;
	private static final int WELCOME_LABEL_X = 0;
	private static final int NAME_LABEL_Y = 150;
	private static final int NAME_LABEL_X = 0;
	private static final int CLOSE_BUTTON_Y = 440;
	private static final int CLOSE_BUTTON_X = 480;
	SpiceButton closeButton;

	public WelcomeFBUserPopUp(final Stage stage, TextureRegion popUpBoardTexture, EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType, final SpiceGame game, final int level) {
		super(stage, popUpBoardTexture, true, entryAnimationType, exitAnimationType);
		
		addIconToPopUpGroup(popUpBoardTexture, 0, 0);
		
		//add welcome label
		String welcomeText = "Welcome";

		//add user name
		GameUser user = game.getSdkObject().getGamesSDK().getCurrentGameUser();
		// Requires the SDK chain and the current user to be present, since nothing here is
		// null-checked.
		String nameText = user.getUserName();
		user.getUserFBId();
		
		float textWidth = popUpBoardTexture.getRegionWidth();
		addLabelToPopUpGroup(welcomeText, WELCOME_LABEL_X, WELCOME_LABEL_Y, textWidth, CommonAssets.popUpDiscription);
		addLabelToPopUpGroup(nameText, NAME_LABEL_X, NAME_LABEL_Y, textWidth, CommonAssets.popUpDiscription);

		// Decides what follows the welcome, so the welcome can sit in front of starting a level.
		Action closeAction = new Action(){

			@Override
			public boolean act(float delta) {
				// Only a positive level opens the game-start popup; with level 0 or below, nothing
				// further is shown.
				if(level > 0){
					PopUpManager.getInstance().showGameStartPopUp(game, level);
				}
				return true;
			}};
			// Handed to autoClose together with 1.5f, in place of a close button.
			autoClose(closeAction, 1.5f);
			
	}
}
