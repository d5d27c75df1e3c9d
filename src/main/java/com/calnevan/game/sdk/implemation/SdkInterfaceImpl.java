/*
 * Holds the game's service objects (the FBUtil, the games SDK, the ads handler, the feedback
 * helper and the share helper) so other code can fetch them through the SdkInterface getters. All
 * five are passed to the constructor. setFbUtil, setGameSDK, setFeedBackHelper and
 * setShareAppHelper replace the stored references, and later getter calls return the replacements.
 */
package com.calnevan.game.sdk.implemation;

import com.calnevan.ads.AdsHandler;
import com.calnevan.feedbackHelper.FeedBackHelper;
import com.calnevan.feedbackHelper.ShareAppHelper;
import com.calnevan.social.utils.SdkInterface;

import in.spicelabs.games.FBUtil;
import in.spicelabs.games.GamesSDK;

public class SdkInterfaceImpl implements SdkInterface {

	FBUtil fbUtil = null;
	GamesSDK gameSDK = null;
	AdsHandler adsHandler = null;
	FeedBackHelper feedBackHelper = null;
	ShareAppHelper shareHelper = null;
	public SdkInterfaceImpl(FBUtil fbUtil,GamesSDK gameSDK,AdsHandler adsHandler,FeedBackHelper feedBackHelper,ShareAppHelper shareHelper){
		this.fbUtil = fbUtil;
		this.gameSDK = gameSDK;
		this.adsHandler = adsHandler;
		this.feedBackHelper = feedBackHelper;
		this.shareHelper = shareHelper;
	}
	@Override
	public void setFbUtil(FBUtil fbUtil) {
		this.fbUtil = fbUtil;

	}

	@Override
	public void setGameSDK(GamesSDK gameSDK) {
		this.gameSDK = gameSDK;

	}

	@Override
	public void setAdsHandler(AdsHandler adsHandler) {

	}

	@Override
	public FBUtil getFbUtils() {
		return fbUtil;
	}

	@Override
	public GamesSDK getGamesSDK() {
		return gameSDK;
	}

	@Override
	public AdsHandler getAdsHandler() {
		return adsHandler;
	}
	@Override
	public void setFeedBackHelper(FeedBackHelper feedBackHelper) {
		this.feedBackHelper = feedBackHelper;
		
	}
	@Override
	public FeedBackHelper getFeedBackHelper() {
		return feedBackHelper;
	}
	@Override
	public ShareAppHelper getShareBackHelper() {
		return shareHelper;
	}
	@Override
	public void setShareAppHelper(ShareAppHelper shareAppHelper) {
		this.shareHelper= shareAppHelper;	
	}

}
