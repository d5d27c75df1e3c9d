/*
 * Sends the player to the app's store page. redirectToAppStore first tries a market: link, then a
 * web link for the same package, and shows a "Connection Failed" toast if neither can be opened.
 * getPopupText supplies the prompt text.
 */
package com.calnevan.game.sdk.implemation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.calnevan.feedbackHelper.FeedBackHelper;

public class AndroidFeedBackHelper implements FeedBackHelper {
	String popUpText ="Enjoying the game?\n\nLeave a nice review!";
	Context context;
	/**
	 * The context must be an Activity, since redirectToAppStore casts it in order to start the
	 * intent.
	 */
	public AndroidFeedBackHelper(Context context) {
		this.context = context;
	}

	@Override
	public void redirectToAppStore() {
		Activity currentActivity=(Activity)context;
		final String appPackageName = context.getPackageName();
		String url = "market://details?id=" + appPackageName;
		Intent redirectToAppStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		System.err.println(url);
		if (!startActivity(redirectToAppStoreIntent, currentActivity)) { 
			// Play Store app not available, fall back to the browser
			url = "https://play.google.com/store/apps/details?id="+appPackageName;
			System.err.println(url);
		    // The same intent is reused; setData swaps only its URI.
		    redirectToAppStoreIntent.setData(Uri.parse(url));
		    if (!startActivity(redirectToAppStoreIntent, currentActivity)) {
		        Toast.makeText(context, "Connection Failed", Toast.LENGTH_SHORT).show();
		    }
		}
	}
	   /**
	    * Reports false only for ActivityNotFoundException, meaning no installed app handles the
	    * intent; any other exception propagates to the caller.
	    */
	   private boolean startActivity(Intent intent, Activity activity) {
		    boolean result = true;
		    try {
		        activity.startActivity(intent);
		    } catch (ActivityNotFoundException e) {
		        result = false;
		    }
		    return result;
		}
	@Override
	public String getPopupText() {
		return popUpText;
	}

}
