/*
 * Describes a video ad source: a minimum gap between ads in milliseconds, a show call that takes
 * an event listener, and an availability check.
 */
package com.calnevan.VideoAdsMediation;

public interface VideoADsInterface {
	void setVideoAdsFrequency(long frequencyInMilliSeconds);

	void showVideoAd(VideoAdListener videoAdListner);

	boolean isVideoAvailable();
}
