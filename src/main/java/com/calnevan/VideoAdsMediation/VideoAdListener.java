/*
 * A caller supplies these callbacks to hear when a video ad starts, ends or is clicked.
 */
package com.calnevan.VideoAdsMediation;

public interface VideoAdListener {
	void onAdStart();

	void onAdEnd();

	void onAdClicked();
}
