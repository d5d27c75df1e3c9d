/*
 * Creates and places the game's pop-ups through one lazily created shared instance, mostly by
 * building a pop-up on the current stage and keeping a reference when later calls need it. The
 * game-start path builds a secondary board only when social features and the games SDK are
 * present: a leaderboard if the user is Facebook-connected, otherwise a connect prompt. It then
 * builds the big start board above that board and passes the board to it. primaryPopUp and
 * secondaryPopUp are shared by the two showGameStartPopUp overloads, hideGameStartPopUp and
 * refreshLeaderBoard, so a refresh only acts after a show that produced a leaderboard.
 */
package com.calnevan.facebook;

import com.moribitotech.mtx.settings.AppSettings;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.Assets.SocialAssets;
import com.calnevan.cloudsync.CloudSynchronizer;
import com.calnevan.game.SpiceGame;
import com.calnevan.popUps.GameStartPopUp;
import com.calnevan.popUps.MessagePopUp;
import com.calnevan.popUps.PopUp;
import com.calnevan.popUps.PopUp.EntryAnimationType;
import com.calnevan.popUps.PopUp.ExitAnimationType;
import com.calnevan.popUps.ProgressPopUp;
import com.calnevan.screens.ScreenManager;
import com.calnevan.ui.SpiceUIUtils;
import com.calnevan.utils.MyDate;

import in.spicelabs.games.FBRequestCallback;

/**
 * 
 * @class PopUpManager
 * @package com.calnevan.facebook
 * @brief to ease popups handling
 */
public class PopUpManager {

	/**
	 * Non-null from showAcceptRequestPopUp until closeAcceptRequestPopUp, which is what
	 * isAcceptRequestPopUpShown reports.
	 */
	private AcceptRequestPopUp acceptRequestPopUp;
	AskLivesPopUp askLivesPopUp;
	/**
	 * Created on the first getInstance call and reused by every later call.
	 */
	private static PopUpManager instance;
	private HighestScorePopUp highestScorePopUp;
	private ShareAppPopUp shareAppPopUp;
	private ProgressPopUp progressPopUp;
	/**
	 * The start board last built by a showGameStartPopUp overload or refreshLeaderBoard.
	 */
	PopUp primaryPopUp;
	/**
	 * The leaderboard or connect prompt under the start board, or null when the last start path
	 * had no social features.
	 */
	PopUp secondaryPopUp;

	GameStartPopUp gameStartPopUp;

	public static PopUpManager getInstance() {
		if (instance == null)
			instance = new PopUpManager();
		return instance;
	}

	public void showSuccesfulFBLoginPopUp(SpiceGame game, int level) {

		// The new pop-up is not stored, so this manager cannot close it later; the same holds for
		// the message pop-ups below.
		new WelcomeFBUserPopUp(ScreenManager.getCurrentStage(), CommonAssets.popUpBoardTexture, EntryAnimationType.NONE,
				ExitAnimationType.SWING_TOWARDS_TOP, game, level);
	}

	public void showFailedFBLoginPopUp() {
		String msg = "Facebook login failed!";
		new MessagePopUp(ScreenManager.getCurrentStage(), CommonAssets.popUpBoardTexture, EntryAnimationType.NONE,
				ExitAnimationType.NONE, msg, true);
	}

	public void showSuccesfulFBLogoutPopUp() {
		String msg = "Successfully logged out!";
		new MessagePopUp(ScreenManager.getCurrentStage(), CommonAssets.popUpBoardTexture, EntryAnimationType.NONE,
				ExitAnimationType.NONE, msg, true);
	}

	public void showFailedFBLogoutPopUp() {
		String msg = "Logout failed!";
		new MessagePopUp(ScreenManager.getCurrentStage(), CommonAssets.popUpBoardTexture, EntryAnimationType.NONE,
				ExitAnimationType.NONE, msg, true);
	}

	/**
	 * Returns true only when a shown progress pop-up was closed. showProgressPopUp must have run
	 * first, because that is the only place progressPopUp is set.
	 */
	public boolean hideProgressPopUp() {
		if (progressPopUp.isDisplayed()) {
			progressPopUp.close(null);
			return true;
		}
		return false;
	}

	public void showProgressPopUp() {
		String msg = "Please Wait...";
		progressPopUp = new ProgressPopUp(ScreenManager.getCurrentStage(), CommonAssets.popUpBoardTexture,
				EntryAnimationType.NONE, ExitAnimationType.NONE, msg, true);
	}

 
	/**
	 * The checks short-circuit left to right, so each getter runs only after the one before it
	 * returned non-null.
	 */
	public boolean isLeaderBoardAllowed(SpiceGame game) {
		return game.isSocialEnabled()
				&& game.getSdkObject() != null
			&& game.getSdkObject().getGamesSDK() != null;
	}

	public void showGameStartPopUp(SpiceGame game, int level) {
		
		PopUp popup = null;
		float posX = SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardBigTexture);
 
		// Cleared first so a game without social features leaves no stale board for
		// hideGameStartPopUp or refreshLeaderBoard.
		secondaryPopUp = null;
		if(isLeaderBoardAllowed(game)) {
			boolean isFbConnected = false;
			// A missing current user counts as not connected, which leads to the connect prompt.
			if(game.getSdkObject().getGamesSDK() != null
					&& game.getSdkObject().getGamesSDK().getCurrentGameUser() != null)
				isFbConnected = game.getSdkObject().getGamesSDK().getCurrentGameUser().isUserFbConnected();
			

			float leaderPosX = SpiceUIUtils.calculatePosXForPopUpBoard(SocialAssets.secondaryPopUpBoard);
			// The board is centred at 32% of the screen height. For example, with SCREEN_H 800 and
			// a converted board height of 200, the centre is 256 and posY is 256 - 100 = 156.
			float leaderPosY = AppSettings.SCREEN_H * 0.32f 
					- SpiceUIUtils.convertFromTargetToActualDevice(SocialAssets.secondaryPopUpBoard.getRegionHeight()/2);

			if(isFbConnected) {
				popup = new LeaderBoardPopUp(ScreenManager.getCurrentStage(), 
						SocialAssets.secondaryPopUpBoard , leaderPosX, leaderPosY,
						EntryAnimationType.SWING_FROM_BOTTOM, ExitAnimationType.SWING_TOWARDS_BOTTOM, game, level);
				
			}
			else {
				// WE NEED A POP-UP TO SAY :: Connect to FB Page!
				popup = new ConnectToFBPopUp(ScreenManager.getCurrentStage(), 
					SocialAssets.secondaryPopUpBoard, 
					leaderPosX, leaderPosY, 
					EntryAnimationType.SWING_FROM_BOTTOM,
					ExitAnimationType.SWING_TOWARDS_BOTTOM,
					game, level);
				
				
			}
			secondaryPopUp = popup;
	 
		}
		 
		float posy;
		// With a leaderboard below, the start board is centred at two thirds of the height,
		// otherwise at one half. With SCREEN_H 900 that puts the centre at 600 or 450.
		if(isLeaderBoardAllowed(game))
			posy =  (2.0f*AppSettings.SCREEN_H/3)- 
					SpiceUIUtils.convertFromTargetToActualDevice(CommonAssets.popUpBoardBigTexture.getRegionHeight()/2);
		else
			posy = AppSettings.SCREEN_H/2-
					SpiceUIUtils.convertFromTargetToActualDevice(CommonAssets.popUpBoardBigTexture.getRegionHeight()/2);
			int highestScore = CloudSynchronizer.getInstance().getHighScore(level);
		String objectiveText = ScreenManager.getCurrentGameScreen().getObjective();
		// popup is still null here when social features are off, so the start board is built
		// without a secondary board.
		gameStartPopUp = new GameStartPopUp(ScreenManager.getCurrentStage(), posX, posy,
				level, highestScore , EntryAnimationType.SWING_FROM_TOP, ExitAnimationType.SWING_TOWARDS_TOP,objectiveText, popup);
		gameStartPopUp.setStartText1(ScreenManager.getCurrentGameScreen().getStartText1());
		gameStartPopUp.setStartText2(ScreenManager.getCurrentGameScreen().getStartText2());
		gameStartPopUp.setStartText3(ScreenManager.getCurrentGameScreen().getStartText3());
		// Recorded so hideGameStartPopUp and refreshLeaderBoard can reach this board.
		primaryPopUp = gameStartPopUp;
	}
	
	/**
	 * Returns the start board last built, or null before any show.
	 */
	public GameStartPopUp getStartPopup() {
		return gameStartPopUp;
		
	}

	public void showShareHighestScorePopUp(SpiceGame game) {

		highestScorePopUp = new HighestScorePopUp(ScreenManager.getCurrentStage(), CommonAssets.popUpBoardBigTexture,
				EntryAnimationType.NONE, ExitAnimationType.NONE, game);
	}

	public void showShareAppPopUp(SpiceGame game, FBRequestCallback callback) {
		shareAppPopUp = new ShareAppPopUp(ScreenManager.getCurrentStage(), CommonAssets.popUpBoardBigTexture,
				EntryAnimationType.NONE, ExitAnimationType.NONE, game, callback);
	}

	/**
	 * Like the message pop-ups, this one is not kept and cannot be closed through the manager.
	 */
	public void showBeatenUserPopUp(String userFbId, SpiceGame game, int level, int score, String userFbName) {
		new ScoreBeatenPopUp(ScreenManager.getCurrentStage(), CommonAssets.popUpBoardTexture, EntryAnimationType.NONE,
				ExitAnimationType.NONE, game, level, score, userFbId, userFbName);
	}
	
	/**
	 * Closes both boards. The fields keep their references afterwards, so refreshLeaderBoard still
	 * sees them.
	 */
	public void hideGameStartPopUp(){
		if(primaryPopUp != null)
			primaryPopUp.close(null);
		if(secondaryPopUp != null)
			secondaryPopUp.close(null);
	}

	/**
	 * Replaces the board that hideGameStartPopUp and refreshLeaderBoard act on.
	 */
	public void setSecondaryPopUp(PopUp connectToFBPopUp) {
		secondaryPopUp = connectToFBPopUp;
	}

	/**
	 * Rebuilds both boards for the current leaderboard's level. It does nothing when there is no
	 * secondary board or when that board is a connect prompt.
	 */
	public void refreshLeaderBoard(SpiceGame game){
		if(secondaryPopUp == null || !(secondaryPopUp instanceof LeaderBoardPopUp))
			return;
		int level = ((LeaderBoardPopUp) secondaryPopUp).getLevel();
		PopUp popup = null;
		// A level of zero or below returns before anything is removed, so the old boards stay.
		if(level <= 0)
			return;
		// The old boards are removed instead of closed, and the new ones use no entry animation,
		// so the replacement appears in place. primaryPopUp must be non-null here.
		primaryPopUp.remove();
		secondaryPopUp.remove();
		
		float leaderPosX = SpiceUIUtils.calculatePosXForPopUpBoard(SocialAssets.secondaryPopUpBoard);
		float posX = SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardBigTexture);
		// The leaderboard is centred at 0.32 of the screen height, as in showGameStartPopUp.
		float leaderPosY = AppSettings.SCREEN_H * 0.32f -
				SpiceUIUtils.convertFromTargetToActualDevice(SocialAssets.secondaryPopUpBoard.getRegionHeight()/2);
		
		popup = new LeaderBoardPopUp(ScreenManager.getCurrentStage(), 
					SocialAssets.secondaryPopUpBoard , leaderPosX, leaderPosY,
					EntryAnimationType.NONE, ExitAnimationType.SWING_TOWARDS_BOTTOM, game, level);
		
		secondaryPopUp = popup;
		
		// Always the two-thirds position, because this path always has a leaderboard below.
		float posy =  (2.0f*AppSettings.SCREEN_H/3)- 
				SpiceUIUtils.convertFromTargetToActualDevice(CommonAssets.popUpBoardBigTexture.getRegionHeight()/2);
		int highestScore = CloudSynchronizer.getInstance().getHighScore(level);
		String objectiveText = ScreenManager.getCurrentGameScreen().getObjective();
		gameStartPopUp = new GameStartPopUp(ScreenManager.getCurrentStage(), posX, posy,
				level, highestScore , EntryAnimationType.NONE, ExitAnimationType.SWING_TOWARDS_TOP,objectiveText, popup);
		gameStartPopUp.setStartText1(ScreenManager.getCurrentGameScreen().getStartText1());
		gameStartPopUp.setStartText2(ScreenManager.getCurrentGameScreen().getStartText2());
		gameStartPopUp.setStartText3(ScreenManager.getCurrentGameScreen().getStartText3());
		primaryPopUp = gameStartPopUp;
		
	 
		
	}
	
	
	//Action Points Handle
	//=================================================================

	public void showAskLivesPopUp(SpiceGame game){
		// Stored so isAskLifePopUpShown reports true until closeAskLifePopUp clears it.
		askLivesPopUp = new AskLivesPopUp(ScreenManager.getCurrentStage(), SocialAssets.noLifePopUpTexture,
				EntryAnimationType.NONE, ExitAnimationType.NONE,game);
	}
	public void showAcceptRequestPopUp(SpiceGame game){
		
		acceptRequestPopUp = new AcceptRequestPopUp(ScreenManager.getCurrentStage(), SocialAssets.acceptBoardTexture,
				EntryAnimationType.SWING_FROM_TOP, ExitAnimationType.SWING_TOWARDS_TOP,game);
	 
	}
	/**
	 * Reports only whether the field is set since the last show, not whether the pop-up is still
	 * on screen.
	 */
	public boolean isAcceptRequestPopUpShown(){
		return null != acceptRequestPopUp;
	}
	/**
	 * showAcceptRequestPopUp must have run since the last close, because the field is dereferenced
	 * without a null check.
	 */
	public void closeAcceptRequestPopUp(){
		acceptRequestPopUp.close(null);
		acceptRequestPopUp = null;
	}
	
	
	public boolean isAskLifePopUpShown(){
		return (null !=  askLivesPopUp);
	}
	/**
	 * The null check lets this be called when no ask-lives pop-up exists, and the field is cleared
	 * in both cases.
	 */
	public void closeAskLifePopUp(){
		if(null != askLivesPopUp)
			askLivesPopUp.close(null);
		askLivesPopUp = null;
	}

	/**
	 * Same flow as the level overload, with every level taken from date.getLevelNo(), so date must
	 * be non-null.
	 */
	public void showGameStartPopUp(SpiceGame game, MyDate date) {
		PopUp popup = null;
		float posX = SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardBigTexture);
 
		secondaryPopUp = null;
		if(isLeaderBoardAllowed(game)) {
			boolean isFbConnected = false;
			if(game.getSdkObject().getGamesSDK() != null
					&& game.getSdkObject().getGamesSDK().getCurrentGameUser() != null)
				isFbConnected = game.getSdkObject().getGamesSDK().getCurrentGameUser().isUserFbConnected();
			

			float leaderPosX = SpiceUIUtils.calculatePosXForPopUpBoard(SocialAssets.secondaryPopUpBoard);
			float leaderPosY = AppSettings.SCREEN_H * 0.32f 
					- SpiceUIUtils.convertFromTargetToActualDevice(SocialAssets.secondaryPopUpBoard.getRegionHeight()/2);

			if(isFbConnected) {
				
				popup = new LeaderBoardPopUp(ScreenManager.getCurrentStage(), 
						SocialAssets.secondaryPopUpBoard , leaderPosX, leaderPosY,
						EntryAnimationType.SWING_FROM_BOTTOM, ExitAnimationType.SWING_TOWARDS_BOTTOM, game, date.getLevelNo());
				
			}
			else {
				// WE NEED A POP-UP TO SAY :: Connect to FB Page!
				 
				popup = new ConnectToFBPopUp(ScreenManager.getCurrentStage(), 
					SocialAssets.secondaryPopUpBoard, 
					leaderPosX, leaderPosY, 
					EntryAnimationType.SWING_FROM_BOTTOM,
					ExitAnimationType.SWING_TOWARDS_BOTTOM,
					game, date.getLevelNo());
				
				
			}
			secondaryPopUp = popup;
	 
		}
		 
		float posy;
		if(isLeaderBoardAllowed(game))
			posy =  (2.0f*AppSettings.SCREEN_H/3)- 
					SpiceUIUtils.convertFromTargetToActualDevice(CommonAssets.popUpBoardBigTexture.getRegionHeight()/2);
		else
			posy = AppSettings.SCREEN_H/2-
					SpiceUIUtils.convertFromTargetToActualDevice(CommonAssets.popUpBoardBigTexture.getRegionHeight()/2);
			int highestScore = CloudSynchronizer.getInstance().getHighScore(date.getLevelNo());
		String objectiveText = ScreenManager.getCurrentGameScreen().getObjective();
		gameStartPopUp = new GameStartPopUp(ScreenManager.getCurrentStage(), posX, posy,
				date.getLevelNo(), highestScore , EntryAnimationType.SWING_FROM_TOP, ExitAnimationType.SWING_TOWARDS_TOP,objectiveText, popup);
		gameStartPopUp.setStartText1(ScreenManager.getCurrentGameScreen().getStartText1());
		gameStartPopUp.setStartText2(ScreenManager.getCurrentGameScreen().getStartText2());
		gameStartPopUp.setStartText3(ScreenManager.getCurrentGameScreen().getStartText3());
		primaryPopUp = gameStartPopUp;
	}
 
}
