/*
 * Declares paired getters and setters that store and return the shared helpers: feedback, app
 * sharing, GamesSDK, FBUtil and the ads handler. Any implementing class holds these objects, and
 * callers fetch them through it.
 */
package com.calnevan.social.utils;

import com.calnevan.ads.AdsHandler;
import com.calnevan.feedbackHelper.FeedBackHelper;
import com.calnevan.feedbackHelper.ShareAppHelper;

import in.spicelabs.games.FBUtil;
import in.spicelabs.games.GamesSDK;

public interface SdkInterface {

	public FeedBackHelper getFeedBackHelper();
	public void setFeedBackHelper(FeedBackHelper feedBackHelper);
	
	/**
	 * This getter pairs with setShareAppHelper below, even though the two names differ.
	 */
	public ShareAppHelper getShareBackHelper();
	public void setShareAppHelper(ShareAppHelper shareAppHelper) ;

	public GamesSDK getGamesSDK();
	public void setGameSDK(GamesSDK gameSDK) ;
    
	public FBUtil getFbUtils();
	public void setFbUtil(FBUtil fbUtil);
	
	
	public AdsHandler getAdsHandler();
	public void setAdsHandler(AdsHandler adsHandler);
	
}
