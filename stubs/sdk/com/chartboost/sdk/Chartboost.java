// Stand-in for the Chartboost ads SDK: nothing is fetched; a cached location has an interstitial,
// and showing one tells the delegate it was displayed, then dismissed.
package com.chartboost.sdk;

import java.util.HashSet;
import java.util.Set;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;

public class Chartboost {
	private static ChartboostDelegate delegate;
	private static final Set<String> cached = new HashSet<String>();
	public static int shown;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
	}

	public static void setLoggingLevel(CBLogging.Level level) {
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static boolean onBackPressed() {
		return false;
	}

	public static void cacheInterstitial(String location) {
		if (delegate == null || delegate.shouldRequestInterstitial(location)) {
			cached.add(location);
			if (delegate != null)
				delegate.didCacheInterstitial(location);
		}
	}

	public static boolean hasInterstitial(String location) {
		return cached.contains(location);
	}

	public static void showInterstitial(String location) {
		// An uncached location shows nothing here, where the SDK would load one first. Display and
		// dismiss are reported together at once.
		if (!cached.remove(location) || (delegate != null && !delegate.shouldDisplayInterstitial(location)))
			return;
		shown++;
		Log.d("Chartboost", "interstitial shown at " + location);
		if (delegate != null) {
			delegate.didDisplayInterstitial(location);
			delegate.didDismissInterstitial(location);
		}
	}
}
