/*
 * Loads a MoPub interstitial and starts Chartboost, then picks a source on each show request. A
 * minimum time gap is enforced between any two displays. The timestamp and the gap are static and
 * shared with ChartboostHelper's delegate, which calls interstitialDisplayed and adAllowed. MoPub
 * readiness comes from listener callbacks, and the next MoPub ad is loaded only after the current
 * one is dismissed.
 */
package com.calnevan.ads;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class InterstitialHelper implements MoPubInterstitial.InterstitialAdListener {
	/**
	 * In milliseconds; setTimeoutinMiliSeconds changes it for all instances.
	 */
	static int INTERSTITIAL_DISPLAY_GAP = 60000;
	private MoPubInterstitial moPubInterstitial;
	/**
	 * Cleared when a load starts and set by onInterstitialLoaded; showing an ad does not clear it.
	 */
	private boolean interstitialLoaded = false;
	/**
	 * Zero means nothing shown yet, so adAllowed is true from the start.
	 */
	private static long interstitialDisplayTimeStamp = 0;

	/**
	 * Create initial ads
	 */
	public InterstitialHelper(Activity activity, String interstitialId,
			String cbId, String cbSig) {
		// the code used to create the mopub intrestial
		moPubInterstitial = new MoPubInterstitial(activity, interstitialId);
		moPubInterstitial.setInterstitialAdListener(this);
		requestInterstitial();

		// the code used to create the chartboost intrestial
		ChartboostHelper.initFullScreen(activity, cbId, cbSig);

	}

	/**
	 * here used to show Intrestitial , first it try chartboost intrestial if
	 * not abvilable, try mopub interstitial.
	 */
	public void showInterstitial() {
		// only show once the display gap since the last interstitial has passed

		if (adAllowed()) {
			// The priority order is Chartboost P1, then P2, then a loaded MoPub ad, then
			// Chartboost P3, then the fallback. Example: with no Chartboost location cached and
			// MoPub not loaded, the last branch runs.
			if (ChartboostHelper
					.hasInterstitial(ChartboostHelper.CB_LOCATION_P1)) {
				// showIntrestitial checks the SDK and the gap again; its result is ignored here.
				ChartboostHelper.showIntrestitial(ChartboostHelper.CB_LOCATION_P1);
			} else if (ChartboostHelper
					.hasInterstitial(ChartboostHelper.CB_LOCATION_P2)) {
				ChartboostHelper.showIntrestitial(ChartboostHelper.CB_LOCATION_P2);
			} else if (interstitialLoaded && adAllowed()) {
				moPubInterstitial.show();
			} else if (ChartboostHelper
					.hasInterstitial(ChartboostHelper.CB_LOCATION_P3)) {
				ChartboostHelper
						.showIntrestitial(ChartboostHelper.CB_LOCATION_P3);
			} else {
				// Asks MoPub to show regardless of the loaded flag, and requests Chartboost
				// caching for the next call.
				moPubInterstitial.show();
				ChartboostHelper.cacheInterstitialAll();
			}
		}

	}

	public boolean onBackpressed(Activity activity) {
		return ChartboostHelper.onBackPressed(activity);
	}

	public void destroy(Activity activity) {
		moPubInterstitial.destroy();
		ChartboostHelper.destroy(activity);
	}

	/**
	 * here to load the Mopup interstitial
	 */
	protected void requestInterstitial() {
		// While ads are disabled nothing loads, and interstitialLoaded keeps its previous value.
		if (AndroidAdsHandler.adsEnabled) {
			interstitialLoaded = false;
			moPubInterstitial.load();
		}
	}

	@Override
	public void onInterstitialClicked(MoPubInterstitial interstitial) {

	}

	@Override
	public void onInterstitialDismissed(MoPubInterstitial interstitial) {
		// A failed load (onInterstitialFailed) does not trigger a reload; only a dismissal does.
		requestInterstitial();

	}

	@Override
	public void onInterstitialFailed(MoPubInterstitial interstitial,
			MoPubErrorCode errorCode) {

	}

	@Override
	public void onInterstitialLoaded(MoPubInterstitial interstitial) {
		interstitialLoaded = true;

	}

	@Override
	public void onInterstitialShown(MoPubInterstitial interstitial) {
		// MoPub displays stamp the same shared clock as Chartboost displays.
		interstitialDisplayed();

	}

	public static void interstitialDisplayed() {
		interstitialDisplayTimeStamp = System.currentTimeMillis();

	}

	public static boolean adAllowed() {
		// Example: with a gap of 60000 and the last display at t=1000000, this stays false through
		// t=1060000 and becomes true at t=1060001.
		return (System.currentTimeMillis() - interstitialDisplayTimeStamp) > INTERSTITIAL_DISPLAY_GAP;
	}

	public boolean showVideoAd() {
		// This shows the ad without checking adAllowed or adsEnabled, then re-requests the video
		// location for the next call.
		if (isVideoAdAvailable()) {
			Chartboost.showInterstitial(ChartboostHelper.CB_VIDEO_LOCATION);
			cacheVideo();
		}
		return false;
	}

	private void cacheVideo() {
		Chartboost.cacheInterstitial(ChartboostHelper.CB_VIDEO_LOCATION);

	}

	public boolean isVideoAdAvailable() {
		return Chartboost.hasInterstitial(ChartboostHelper.CB_VIDEO_LOCATION);
	}
	 
}
