/*
 * Pop-up that shows "No more lives" text, a countdown to the next life, a close button and an ask
 * button. The ask button sends an ask-life notification with a fixed message and closes the pop-up
 * through the manager when the user is connected, and starts a login otherwise. On every frame,
 * act reads the formatted time from the game's lives utility and rewrites the labels, so the
 * display follows the timer while the pop-up is on stage.
 */
package com.calnevan.facebook;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.Assets.SocialAssets;
import com.calnevan.game.SpiceGame;
import com.calnevan.popUps.PopUp;
import com.calnevan.popUps.PopUpButtonListenersFactory;
import com.calnevan.ui.SpiceButton;

public class AskLivesPopUp extends PopUp{
	private static final int CLOSE_BUTTON_X = 570, CLOSE_BUTTON_Y = 690;
	private static final int ASK_BUTTON_X = 210, ASK_BUTTON_Y = 125;
	private static final int TIMER_LABEL_X = 0, TIMER_LABEL_Y = 350;
	private static final int NO_MORE_LABEL_X = 0, NO_MORE_LABEL_Y = 600;
	private static final int TIME_TO_NEXT_LIFE_X = 0, TIME_TO_NEXT_LIFE_Y = 500;
	String askLifeFBString = "I am stuck! Send me a new life";
	String noLivesText = "No more lives";
	String timeToNextLife = "Time to next life";
	
	SpiceButton closeButton, askButton;
	Label timerLabel, noMoreLivesLabel, timeToNextLifeLabel;
	SpiceGame game;
	public AskLivesPopUp(Stage stage, TextureRegion popUpBoardTexture, EntryAnimationType entryAnimationType,
			ExitAnimationType exitAnimationType, SpiceGame game) {
		super(stage, popUpBoardTexture, true, entryAnimationType, exitAnimationType);
		this.game = game;
		
		addIconToPopUpGroup(popUpBoardTexture, 0, 0);
		float textWidth = popUpBoardTexture.getRegionWidth();
		noMoreLivesLabel = addLabelToPopUpGroup(noLivesText, 0, NO_MORE_LABEL_Y, textWidth, CommonAssets.popUpDiscription);
		timeToNextLifeLabel = addLabelToPopUpGroup(timeToNextLife, 0, TIME_TO_NEXT_LIFE_Y, textWidth, CommonAssets.popUpDiscription);
		//create actions
		Action closeButtonAction = PopUpButtonListenersFactory.createPlayOnButtonAction(this);
		closeButton = addButtonToPopUpGroup(CommonAssets.closeButtonTexture, CLOSE_BUTTON_X, CLOSE_BUTTON_Y, closeButtonAction);
		
		Action askButtonAction = createAskButtonAction();
		askButton = addButtonToPopUpGroup(SocialAssets.askButtonTexture, ASK_BUTTON_X, ASK_BUTTON_Y, askButtonAction);
		
		// Lives are updated before the time is read, so the first timer text is current.
		game.livesUtils.updateLives();
		timerLabel = addLabelToPopUpGroup(game.livesUtils.getCurrentFormatedTime(), TIMER_LABEL_X, TIMER_LABEL_Y, textWidth, CommonAssets.popUpDiscription);
	
	}
	
	private Action createAskButtonAction() {
		Action askButtonAction = new Action() {
			
			@Override
			public boolean act(float delta) {
				// The connection check returns an int. Only 1 counts as connected; any other value
				// leads to login.
				if (FbHandler.isUserFBConnected(game) == 1) {
					// Recipients are null here, unlike the accept pop-up, which passes a
					// comma-separated id list.
					FbHandler.sendFbNotification(game, null, null, askLifeFBString, FBConstants.ASK_LIFE);
					PopUpManager.getInstance().closeAskLifePopUp();
				}
				else {
					// Login is given 0 as its level argument.
					FbHandler.loginWithfb(game, 0);
				}
				return true;
			}
		};
		return askButtonAction;
	}
	
	@Override
	public void act(float delta) {
		// "Full" is returned in place of a time. It clears both headings and shows "Lives full".
		if (game.livesUtils.getCurrentFormatedTime().equals("Full")) {
			noMoreLivesLabel.setText("");
			timeToNextLifeLabel.setText("");
			timerLabel.setText("Lives full");
		}
		else {
			timerLabel.setText(game.livesUtils.getCurrentFormatedTime());
		}
		// At "00:00" only the "No more lives" heading is cleared; the timer label already shows
		// the time from the branch above.
		if (game.livesUtils.getCurrentFormatedTime().equals("00:00")) {
			noMoreLivesLabel.setText("");
		}
		if (game.livesUtils.getCurrentFormatedTime().equals("00:00")) {
			noMoreLivesLabel.setText("");
		}
		// The base class act runs after the labels are set.
		super.act(delta);
	}
}
