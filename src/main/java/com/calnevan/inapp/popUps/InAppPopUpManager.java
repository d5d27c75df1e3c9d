/*
 * Builds the in-app purchase pop-ups on the stage ScreenManager reports as current. It keeps the
 * last buy, get-coins and insufficient-coins pop-ups in static fields so the matching close or
 * hide method can remove them later. Each show call constructs a new pop-up, and the coin balance
 * it shows is read from the coin store once, at construction. A close method only has something to
 * remove after its show method has stored an instance.
 */
package com.calnevan.inapp.popUps;

import com.calnevan.Assets.CommonAssets;
import com.calnevan.Assets.InAppAssets;
import com.calnevan.game.SpiceGame;
import com.calnevan.inapp.AppItem;
import com.calnevan.inapp.BuyCoinsCallBack;
import com.calnevan.inapp.SpiceCoinStore;
import com.calnevan.inapp.VirtualStore;
import com.calnevan.popUps.MessagePopUp;
import com.calnevan.popUps.PopUp;
import com.calnevan.screens.ScreenManager;
import com.calnevan.ui.SpiceUIUtils;

public class InAppPopUpManager {

	/**
	 * Set only when the named item exists, and closeBuyPopUp removes whatever this holds.
	 */
	private static BuyItemPopUp buyItemPopUp;
	static GetCoinsPopUp getCoinsPopUp;
	static InsufficientCoinsPopUp inSufficientCoinsPopUp;
	
	static MessagePopUp purchaseFailedPopUp;
	static MessagePopUp purchaseCancelledPopUp;
	

	public static void showBuyAppItemPopUp(String appItem,SpiceGame game) {
		// An unknown item name yields null. The method then shows nothing and leaves the previous
		// buyItemPopUp reference in place.
		AppItem item = VirtualStore.getInstance().getItemForName(appItem);
		if(item != null) {
		// Uses the current game screen's stage, whereas the other show methods use
		// ScreenManager.getCurrentStage.
		buyItemPopUp = new BuyItemPopUp(ScreenManager.getCurrentGameScreen().getStage(),
				InAppAssets.popUpBoardTexture,
				item,
				SpiceCoinStore.getInstance().getCoinBalance(),
				PopUp.EntryAnimationType.SWING_FROM_TOP,
				PopUp.ExitAnimationType.NONE,
				game);
		}
	}

	public static void showInSufficientCoinsPopUp(SpiceGame game, String appItem) {
		inSufficientCoinsPopUp = new InsufficientCoinsPopUp(ScreenManager.getCurrentGameScreen().getStage(),
				CommonAssets.popUpBoardTexture,
				PopUp.EntryAnimationType.SWING_FROM_TOP,
				PopUp.ExitAnimationType.SWING_TOWARDS_TOP,
				
				game, appItem);
	}

	public static void showMessagePopUp(String message) {
		// No reference is kept, so this pop-up can't be closed through the manager.
		new MessagePopUp(ScreenManager.getCurrentStage(),
						CommonAssets.popUpBoardTexture,
						PopUp.EntryAnimationType.SWING_FROM_TOP,
						PopUp.ExitAnimationType.SWING_TOWARDS_TOP,
						message, true);
	}

	public static void closeBuyPopUp() {
		buyItemPopUp.remove();
	}


	public static void showGetCoinsPopUp(SpiceGame game, BuyCoinsCallBack callBack) {
		getCoinsPopUp = new GetCoinsPopUp(ScreenManager.getCurrentStage(),
				InAppAssets.popUpBoardTexture,
				PopUp.EntryAnimationType.SWING_FROM_LEFT,
				PopUp.ExitAnimationType.SWING_TOWARDS_RIGHT,
				SpiceCoinStore.getInstance().getCoinBalance(),
				game,callBack);
	}

	public static void closeInsufficientCoinsPopUp() {
		// Removes the instance stored by showInSufficientCoinsPopUp. InsufficientCoinsPopUp's
		// get-coins button relies on this to close itself.
		inSufficientCoinsPopUp.remove();
	}

	
	
	public static void showPurchaseFailedPopUp(){
		String message = "Purchase Failed\n Try again later";
		// Stored, unlike showMessagePopUp's pop-up, though no method shown here reads it back.
		purchaseFailedPopUp = new MessagePopUp(ScreenManager.getCurrentStage(),
				CommonAssets.popUpBoardTexture,
				PopUp.EntryAnimationType.SWING_FROM_TOP,
				PopUp.ExitAnimationType.SWING_TOWARDS_TOP,
				message, true);
		
		
	}
	
	public static void hideGetCoinsPopUp()
	{
		// The null check means hiding before any get-coins pop-up has been shown does nothing.
		if (getCoinsPopUp != null){
			getCoinsPopUp.remove();
		}
	}
	
	public static void showCancelledPurchasePopUp()
	{
		String message = "Purchase Cancelled";
		SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);
		SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);
		purchaseCancelledPopUp = new MessagePopUp(ScreenManager.getCurrentStage(),
				CommonAssets.popUpBoardTexture,
				PopUp.EntryAnimationType.SWING_FROM_TOP,
				PopUp.ExitAnimationType.SWING_TOWARDS_TOP,
				message, true);
	}

}
