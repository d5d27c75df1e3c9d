/*
 * Shown when the player can't afford an item: a board with a "Not Enough Coins!" label, a
 * get-coins button and a close button, all placed as offsets inside the pop-up group. Pressing
 * get-coins closes the pop-up through InAppPopUpManager and starts the coin store's get-coins
 * flow. The close button uses the action PopUpButtonListenersFactory builds for this pop-up.
 */
package com.calnevan.inapp.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.Assets.InAppAssets;
import com.calnevan.game.SpiceGame;
import com.calnevan.inapp.BuyCoinsCallBack;
import com.calnevan.inapp.SpiceCoinStore;
import com.calnevan.popUps.PopUp;
import com.calnevan.popUps.PopUpButtonListenersFactory;
import com.calnevan.ui.SpiceButton;

public class InsufficientCoinsPopUp extends PopUp {

	/**
	 * Button and label coordinates are offsets within the pop-up group, whose board sits at 0,0.
	 */
	private static final int GET_COINS_BUTTON_X = 180;
	private static final int GET_COINS_BUTTON_Y = 80;
	private static final int CLOSE_BUTTON_X = 480;
	private static final int CLOSE_BUTTON_Y = 440;
	private static final int MESSAGE_LABEL_X = 0;
	private static final int MESSAGE_LABEL_Y = 290;
	
	SpiceGame game;
	SpiceButton getCoinsButton;
	SpiceButton closeButton;
	String appItem;
	
	public InsufficientCoinsPopUp(Stage stage, TextureRegion popUpBoardTexture, EntryAnimationType entryAnimationType,
							 ExitAnimationType exitAnimationType, SpiceGame game, String appItem) {
		super(stage, popUpBoardTexture, true, entryAnimationType, exitAnimationType);
		this.game=game;
		this.appItem = appItem;
		
		// The board is added first, so the label and buttons added after it are drawn above it.
		addIconToPopUpGroup(popUpBoardTexture, 0, 0);
		
		// The label starts at x 0 and is as wide as the board, so the message is laid out across
		// the whole board.
		float labelWidth = popUpBoardTexture.getRegionWidth();
		String message = "Not Enough Coins!";
		addLabelToPopUpGroup(message, MESSAGE_LABEL_X, MESSAGE_LABEL_Y,
							 labelWidth, CommonAssets.inAppItemDescription);
		
		Action getCoinsAction = createGetCoinsAction();
		getCoinsButton = addButtonToPopUpGroup(InAppAssets.getCoinsTexture, GET_COINS_BUTTON_X, GET_COINS_BUTTON_Y, getCoinsAction);
		
		Action closeAction = PopUpButtonListenersFactory.createPlayOnButtonAction(this);
		closeButton = addButtonToPopUpGroup(InAppAssets.closeButtonTexture, CLOSE_BUTTON_X, CLOSE_BUTTON_Y, closeAction);
	}
	

 	private Action createGetCoinsAction() {
		Action getCoinsAction = new Action() {
			@Override
			public boolean act(float delta) {
				// Closes through the manager's static reference, so it removes this pop-up only
				// when it was created by showInSufficientCoinsPopUp.
				InAppPopUpManager.closeInsufficientCoinsPopUp();
				BuyCoinsCallBack callback = new BuyCoinsCallBack() {
					
					@Override
					public void success(int balance) {
						
					}
					
					@Override
					public void fail() {
						
					}
				};
				SpiceCoinStore.getInstance().launchGetCoinsFlow(callback);
				
				// Returning true tells scene2d the action finished after this single step.
				return true;
			}
		};
		return getCoinsAction;
	}
	
  }
