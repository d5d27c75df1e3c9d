/*
 * Contract for showing, hiding and switching off banner, interstitial and video ads;
 * AndroidAdsHandler implements it with MoPub and Chartboost.
 */
package com.calnevan.ads;

public interface AdsHandler {

	void initAds(boolean showInterstitialIfAvailable);

	void showAdds(int verticalOrientation, int horizontalOrientation);

	void hideAdds();

	void showInterstitial();

	void keyBackPressed();

	void setTimeoutinMiliSeconds(int TimeOutValue);

	void disableAds();

	void enableAds();

	boolean isAdsEnabled();

	void showVideoAd();

	boolean isVideoAdAvailable();

}
