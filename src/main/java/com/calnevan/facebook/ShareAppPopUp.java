/*
 * Offers the player a Facebook app-share request that pays coins for each friend it reaches. The
 * share button first checks whether the current user is Facebook-connected. If not, it logs in and
 * continues only on login success. A successful request removes the popup, credits five coins per
 * friend, shows a message popup, and reports the coin total to the callback supplied at
 * construction. Failures and cancellations only print to the console.
 */
package com.calnevan.facebook;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.game.SpiceGame;
import com.calnevan.inapp.SpiceCoinStore;
import com.calnevan.inapp.popUps.InAppPopUpManager;
import com.calnevan.popUps.PopUp;
import com.calnevan.popUps.PopUpButtonListenersFactory;
import com.calnevan.popUps.PopUpStrings;
import com.calnevan.ui.SpiceButton;

import in.spicelabs.games.FBAppRequest;
import in.spicelabs.games.FBRequestCallback;

public class ShareAppPopUp extends PopUp{
	
	private static final int WELCOME_LABEL_Y = 400;
	private static final int WELCOME_LABEL_X = 0;
	private static final int HIGHEST_LABEL_Y = 255;
	private static final int HIGHEST_LABEL_X = 0;
	private static final int SHARE_BUTTON_X = 175;
	/**
	 * Not final: the constructor recomputes this on every construction from the big board's height
	 * and the leave button's height.
	 */
	private static float SHARE_BUTTON_Y = 100;
	private static float CLOSE_BUTTON_Y = 440 ;
	private static final int CLOSE_BUTTON_X = 480;

	SpiceButton shareOnFbButton;
	SpiceButton closeButton;
	private FBRequestCallback fbRequestCallback;
	String iconPath;
	

	public ShareAppPopUp(final Stage stage, TextureRegion popUpBoardTexture, EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType, final SpiceGame game, FBRequestCallback fbRequestCallback) {
		super(stage, popUpBoardTexture, true, entryAnimationType, exitAnimationType);
		// Kept so a successful share can report the coins earned back to whoever opened the popup.
		this.fbRequestCallback = fbRequestCallback;
		
		addIconToPopUpGroup(popUpBoardTexture, 0, 0);
		iconPath = game.getIconPath();
		
		//add share text label
		float textWidth = popUpBoardTexture.getRegionWidth();
		String welcomeText = PopUpStrings.share_app_text;
		// The text spans the full board width, so the label is laid out across the board
		// horizontally.
		addLabelToPopUpGroup(welcomeText, WELCOME_LABEL_X, HIGHEST_LABEL_Y, textWidth, CommonAssets.popUpScore);
		
		Action shareFBButtonAction = createShareFBButtonAction(game);
		// Places the share button at 15% of the big board's height minus half the leave button's
		// height. The halving is integer division, so a 600-high board and an 81-high button give
		// 90 - 40 = 50.
		SHARE_BUTTON_Y = CommonAssets.popUpBoardBigTexture.getRegionHeight()*.15f - CommonAssets.leaveButtonTexture.getRegionHeight()/2;
		shareOnFbButton = addButtonToPopUpGroup(CommonAssets.shareButtonTexture, SHARE_BUTTON_X, SHARE_BUTTON_Y, shareFBButtonAction);

		Action closeAction = PopUpButtonListenersFactory.createPlayOnButtonAction(this);
		closeButton = addButtonToPopUpGroup(CommonAssets.closeButtonTexture, CLOSE_BUTTON_X, CLOSE_BUTTON_Y, closeAction);
	}

	/**
	 * Sends the app-share request through the SDK's friend-request call; only the success path
	 * changes game state.
	 */
	protected void startFbRequestFlow(final SpiceGame game) {
		String requestName = "App share on FB";
		String requestId = "appShareRequestId";
		FBAppRequest req = new FBAppRequest(requestName, "Share the amazing game", null, null,
				requestId);
		game.getSdkObject().getFbUtils().sendFriendRequest(req, new FBRequestCallback() {

			@Override
			public void success(int count) {
				// The popup is removed before the coins are credited and the message popup
				// appears.
				remove();
				// Five coins per friend reached, so a count of 3 awards 15. The creator's callback
				// receives this coin total, not the friend count.
				int coins = 5*count;
				SpiceCoinStore.getInstance().addCoins(coins);
				InAppPopUpManager.showMessagePopUp("Enjoy your " + coins + " free coins. :)\nShare more to earn more.");
				fbRequestCallback.success(coins);
			}

			@Override
			public void failure(String err) {
				// Failure and cancellation only print to the console and leave the popup open for
				// another attempt.
				System.out.println(88888+err);
			}

			@Override
			public void cancelled() {
				System.out.println(88888+"Cancelled");
			}
		});
	}
	
	private Action createShareFBButtonAction(final SpiceGame game) {
		Action shareFBAction = new Action(){
			@Override
			public boolean act(float delta) {
				boolean isConnected = false;
				// The null checks make a missing SDK count as not connected, which sends the
				// player to the login branch.
				if(game.getSdkObject() != null && game.getSdkObject().getGamesSDK() != null) {
					isConnected = game.getSdkObject().getGamesSDK().getCurrentGameUser().isUserFbConnected();
				}
				if(isConnected) {
					startFbRequestFlow(game);
				} else {
					// Login success goes straight into the request flow. Login failure or
					// cancellation does nothing, so the popup stays as it was.
					FbHandler.loginWithfb(game, new FBRequestCallback(){

						@Override
						public void success(int count) {
							startFbRequestFlow(game);
						}

						@Override
						public void failure(String err) {
						}

						@Override
						public void cancelled() {
						}});
				}
				// Returning true completes the action after one run per button press.
				return true;
			}
		};
		return shareFBAction;
		
	}
	

}
