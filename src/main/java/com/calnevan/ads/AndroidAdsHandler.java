/*
 * Implements AdsHandler with a MoPub banner placed in a RelativeLayout and an InterstitialHelper
 * for full-screen and video ads. The constructor only stores ids and reports an app open. initAds
 * must run before anything is shown: on the UI thread it creates the banner and the helper. Every
 * public method that touches the banner or the helper checks them for null first, so it does
 * nothing until that setup has run. The static adsEnabled flag is also read by ChartboostHelper
 * and InterstitialHelper, which skip loading and caching while it is false.
 */
package com.calnevan.ads;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.mopub.mobileads.MoPubConversionTracker;
import com.mopub.mobileads.MoPubView;

public class AndroidAdsHandler implements AdsHandler {
	int adLayoutId;
	private Activity mainActivity;
	InterstitialHelper interstitialHelper;
	String adUnitId;
	String interstitialId;
	String cbId;
	String cbSig;
	private MoPubView moPubView;
	/**
	 * Static, so every instance shares it; the two helper classes read it directly.
	 */
	static boolean adsEnabled;

	public AndroidAdsHandler(Activity activity, String bannerAdId,
			String interstitialId, int adLayoutId, String cbId, String cbSig) {

		mainActivity = activity;
		adUnitId = bannerAdId;
		this.interstitialId = interstitialId;
		this.cbId = cbId;
		this.cbSig = cbSig;
		this.adLayoutId = adLayoutId;
		// Each new handler turns ads back on, even after an earlier disableAds call.
		adsEnabled = true;
		// to support conversion tracking
		MoPubConversionTracker tracker = new MoPubConversionTracker();
		tracker.reportAppOpen(activity);

	}

	@Override
	public void initAds(final boolean loadInterstitial) {
		// Views must be created and attached on the UI thread. When called from another thread,
		// the work is posted, so the fields can still be null right after this returns.
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				initMyAds(loadInterstitial);

			}
		});

	}

	private void initMyAds(boolean loadInterstitial) {

		// to create mopub ads
		moPubView = new MoPubView(mainActivity);
		moPubView.setAdUnitId(adUnitId);
		// The banner loads while hidden and stays unseen until showAdds makes it visible.
		moPubView.setVisibility(View.INVISIBLE);
		moPubView.loadAd();
		moPubView.setId(12345);

		// The cast needs adLayoutId to name a RelativeLayout in the activity's current layout; a
		// missing view makes addView throw NullPointerException.
		RelativeLayout lay = (RelativeLayout) mainActivity
				.findViewById(adLayoutId);
		lay.addView(moPubView);

		// helper class used to create the chartBoost and mopub intrestitial,
		// video
		interstitialHelper = new InterstitialHelper(mainActivity,
				interstitialId, cbId, cbSig);

	}

	public void destroy() {
		if (moPubView != null)
			moPubView.destroy();
		if (interstitialHelper != null)
			interstitialHelper.destroy(mainActivity);
	}

	/**
	 * Each call replaces any earlier placement with fresh WRAP_CONTENT params holding exactly the
	 * two given rules. For example, Orientation.BOTTOM and Orientation.HORIZONTAL_CENTER add rules
	 * 12 and 14.
	 */
	private void setAddsPosition(int Vertical, int Horizontal) {
		// position the banner ad.
		LayoutParams rlp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		rlp.addRule(Vertical);
		rlp.addRule(Horizontal);
		moPubView.setLayoutParams(rlp);

	}

	@Override
	public void showAdds(final int Vertical, final int Horizontal) {
		// While ads are disabled, a show request acts as a hide.
		if (isAdsEnabled()) {
			if (moPubView != null) {

				mainActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						setAddsPosition(Vertical, Horizontal);
						// Each show call requests a new banner.
						moPubView.loadAd();
						if (moPubView.getVisibility() == View.INVISIBLE)
							moPubView.setVisibility(View.VISIBLE);
					}
				});
			}
		} else {
			hideAdds();
		}
	}

	@Override
	public void hideAdds() {
		if (moPubView != null)
			mainActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (moPubView.getVisibility() == View.VISIBLE)
						moPubView.setVisibility(View.INVISIBLE);
				}
			});
	}

	@Override
	public void showInterstitial() {
		if (isAdsEnabled()) {
			if (interstitialHelper != null)
				interstitialHelper.showInterstitial();
		}

	}

	@Override
	public void keyBackPressed() {
		if (interstitialHelper != null)
			interstitialHelper.onBackpressed(mainActivity);
	}

	@Override
	public void setTimeoutinMiliSeconds(int TimeOutValue) {
		// Sets the static gap that InterstitialHelper.adAllowed compares against the milliseconds
		// since the last display, so it applies to every helper at once.
		InterstitialHelper.INTERSTITIAL_DISPLAY_GAP = TimeOutValue;

	}

	@Override
	public void disableAds() {
		adsEnabled = false;
		// enableAds does not make the banner visible again; the caller must call showAdds.
		hideAdds();

	}

	@Override
	public void enableAds() {
		adsEnabled = true;

	}

	@Override
	public boolean isAdsEnabled() {

		return adsEnabled;
	}

	@Override
	public void showVideoAd() {
		if (interstitialHelper != null)
			interstitialHelper.showVideoAd();

	}

	@Override
	public boolean isVideoAdAvailable() {
		// This is false until initAds has created the helper.
		return interstitialHelper != null
				&& interstitialHelper.isVideoAdAvailable();
	}

}
