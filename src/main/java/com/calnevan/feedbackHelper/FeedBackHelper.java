/*
 * Contract for the feedback popup text and for redirecting to the app store.
 */
package com.calnevan.feedbackHelper;

public interface FeedBackHelper {
	 public String getPopupText();
	 public void redirectToAppStore();
}
