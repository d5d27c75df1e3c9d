/*
 * Passes video ad calls to one Unity network object, which initVideoAds creates. The show and
 * availability calls use that object directly, so initVideoAds must run first.
 */
package com.calnevan.VideoAdsMediation;

import android.app.Activity;

import com.calnevan.VideoAdNetworks.UnityAdNetwork;

public class VideoAdsMediation {
	private UnityAdNetwork unityAdNetwork;

	public void initVideoAds(Activity context, String UnityAdID, String VungleAdID) {
		unityAdNetwork = new UnityAdNetwork();
		unityAdNetwork.initVideoAds(context, UnityAdID);
	}

	public void showVideoAd(VideoAdListener videoAdListner) {
		// The listener is set before the availability check, so it stays in place even when no
		// video is shown.
		unityAdNetwork.setVideoAdListner(videoAdListner);
		// Any exception from the check or from show is printed to stderr and not thrown, so the
		// caller gets no sign of the failure.
		try {
			if (unityAdNetwork.isUnityVideoAvailable())
				unityAdNetwork.showVideo();
		} catch (Exception e) {
			System.err.println(e);
		}
	}

	public boolean isVideoAvailable() {
		// Not wrapped in a try, so exceptions from the network reach the caller.
		return unityAdNetwork.isUnityVideoAvailable();
	}

}
