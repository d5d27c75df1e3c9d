/*
 * Pop-up placed at the given coordinates, showing a prompt to see how friends are doing and a
 * single connect button. Pressing the button starts the login and passes the level the pop-up was
 * created with. The board texture is drawn at the group origin and also kept in a field.
 */
package com.calnevan.facebook;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.Assets.SocialAssets;
import com.calnevan.game.SpiceGame;
import com.calnevan.popUps.PopUp;
import com.calnevan.ui.SpiceButton;

public class ConnectToFBPopUp extends PopUp{

	private static final int HIGHSCORE_LABEL_X = 15, HIGHSCORE_LABEL_Y = 150;
	/**
	 * Centres the button on the secondary board, not on the texture passed in: half the board
	 * width minus half the button width. For example, a 600-wide board and a 200-wide button give
	 * x = 200. The value is computed at class load, so both regions must already be loaded by
	 * then.
	 */
	private static final int CONNECT_BUTTON_X = SocialAssets.secondaryPopUpBoard.getRegionWidth()/2 - 
			SocialAssets.connectFBButtonTexture.getRegionWidth() / 2, CONNECT_BUTTON_Y = 40;

	SpiceButton connectButton;
	SpiceGame game;
	int level;
	ScrollPane leadersScrollPane;
	TextureRegion popUpBoardTexture;
	public ConnectToFBPopUp(Stage stage, TextureRegion popUpBoardTexture, float leaderPopUpX, float leaderPopUpY,
			EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType, SpiceGame game, int level) {
		super(stage, leaderPopUpX, leaderPopUpY, true, entryAnimationType, exitAnimationType);
		this.game = game;
		this.level = level;
		this.popUpBoardTexture = popUpBoardTexture;
		addIconToPopUpGroup(popUpBoardTexture, 0, 0);
		
		String highScoreText = "See how your friends\n are doing!";
		// The board width less 30 matches the 15-unit left offset, leaving a 15-unit margin on
		// each side.
		float textWidth = popUpBoardTexture.getRegionWidth() - 30;
		addLabelToPopUpGroup(highScoreText, HIGHSCORE_LABEL_X, HIGHSCORE_LABEL_Y, 
				textWidth, CommonAssets.popUpConnectFb);
		
		Action connectFBButtonAction = createConnectFBButtonAction();
		connectButton = addButtonToPopUpGroup(SocialAssets.connectFBButtonTexture, CONNECT_BUTTON_X, CONNECT_BUTTON_Y, connectFBButtonAction);
	
	}
	
	private Action createConnectFBButtonAction() {
		Action connectFBAction = new Action() {
			
			@Override
			public boolean act(float delta) {
				FbHandler.loginWithfb(game, level);
				// Returning true ends the action after one run.
				return true;
			}
		};
		return connectFBAction;
	}

}
