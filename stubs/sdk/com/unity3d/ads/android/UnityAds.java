// Stand-in for the Unity Ads video SDK: after init a video can be shown; showing one plays it
// through the listener at once (shown, started, completed, hidden).
package com.unity3d.ads.android;

import android.app.Activity;

public class UnityAds {
	private static IUnityAdsListener listener;
	public static int shown;

	public static void init(Activity activity, String gameId, IUnityAdsListener adsListener) {
		listener = adsListener;
		listener.onFetchCompleted();
	}

	public static boolean canShow() {
		return listener != null;
	}

	public static boolean canShowAds() {
		return listener != null;
	}

	public static boolean show() {
		if (listener == null)
			return false;
		shown++;
		listener.onShow();
		listener.onVideoStarted();
		listener.onVideoCompleted("video", false);
		listener.onHide();
		return true;
	}
}
