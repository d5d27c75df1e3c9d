/*
 * Adds a minimum time gap between video ads on top of the mediation layer. Both time fields start
 * at zero, so the first ad passes the gap check.
 */
package com.calnevan.VideoAdsMediation;

import android.app.Activity;

public class VideoADS implements VideoADsInterface {
	private VideoAdsMediation videoAdsMediation;
	private long videoAdsFrequency;
	private long lastTimeAdShown;

	/**
	 * Must run before the other calls reach the mediation object, which is created here.
	 */
	public void initializeVideoAds(Activity context, String UnityAdID, String VungleAdID) {
		videoAdsMediation = new VideoAdsMediation();
		videoAdsMediation.initVideoAds(context, UnityAdID, VungleAdID);

	}

	@Override
	public void showVideoAd(VideoAdListener videoAdListner) {
		// With a gap of 60000 and a last showing at 1,000,000, a call at 1,030,000 sees 30000,
		// which is not above 60000, so it is skipped without notice. The timestamp is updated
		// whether or not the network had a video to play.
		if (System.currentTimeMillis() - lastTimeAdShown > videoAdsFrequency) {
			videoAdsMediation.showVideoAd(videoAdListner);
			lastTimeAdShown = System.currentTimeMillis();
		}
	}

	@Override
	public boolean isVideoAvailable() {
		// Returns false inside the gap without asking the network.
		if (System.currentTimeMillis() - lastTimeAdShown < videoAdsFrequency) {
			return false;
		}
		return videoAdsMediation.isVideoAvailable();
	}

	@Override
	public void setVideoAdsFrequency(long frequencyInMilliSeconds) {
		videoAdsFrequency = frequencyInMilliSeconds;
	}

}
