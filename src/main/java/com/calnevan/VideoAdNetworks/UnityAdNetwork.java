/*
 * Wraps the Unity Ads SDK for one app. Init registers this object as the SDK's listener, the
 * availability check requires both SDK checks to pass, and showVideo starts playback. Of the SDK
 * callbacks, only video completion is passed on, to the listener set with setVideoAdListner.
 */
package com.calnevan.VideoAdNetworks;

import android.app.Activity;

import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;
import com.calnevan.VideoAdsMediation.VideoAdListener;

public class UnityAdNetwork implements IUnityAdsListener {
	private VideoAdListener videoAdListner;

	public void initVideoAds(Activity context, String interstitialID) {
		// Passing this registers the object for the SDK callbacks below.
		UnityAds.init(context, interstitialID, this);
	}

	public boolean isUnityVideoAvailable() {
		// Reports true only when both canShow and canShowAds return true.
		return UnityAds.canShow() && UnityAds.canShowAds();
	}

	public void showVideo() {
		UnityAds.show();
	}

	@Override
	public void onFetchCompleted() {

	}

	@Override
	public void onFetchFailed() {

	}

	@Override
	public void onHide() {

	}

	@Override
	public void onShow() {

	}

	@Override
	public void onVideoCompleted(String s, boolean b) {
		// A completion that arrives before any listener has been set is ignored; both completion
		// arguments go unused, so every completion calls onAdEnd.
		if (videoAdListner != null)
			videoAdListner.onAdEnd();
	}

	@Override
	public void onVideoStarted() {

	}

	public void setVideoAdListner(VideoAdListener videoAdListner) {
		this.videoAdListner = videoAdListner;
	}

}
