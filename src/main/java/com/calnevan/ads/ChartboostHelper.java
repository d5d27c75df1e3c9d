/*
 * Static wrapper around the Chartboost SDK that tracks whether three interstitial locations and
 * one video location are cached. initFullScreen builds a delegate whose callbacks drive that
 * state. A location's flag is set when it is cached and cleared when it is displayed or fails to
 * load. After a dismissal, caching is requested again. init then stores the id and signature and
 * starts the SDK. onStart, stop, destroy and onBackPressed forward to the SDK only once an app id
 * has been stored. No caching is requested while AndroidAdsHandler.adsEnabled is false.
 */
package com.calnevan.ads;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

public class ChartboostHelper {
	/**
	 * Set only by init; while it is null, the forwarding methods and showIntrestitial do nothing.
	 */
	private static String appId;
	private static String appSig;

	public static String CB_LOCATION_P1 = "LOCATION_P1";
	public static String CB_LOCATION_P2 = "LOCATION_P2";
	public static String CB_LOCATION_P3 = "LOCATION_P3";
	public static String CB_VIDEO_LOCATION = "LOCATION_VIDEO";
	/**
	 * True once didCacheInterstitial reports the location, and false again after it is displayed
	 * or fails to load. cacheInterstitialAll skips locations whose flag is true.
	 */
	static boolean cachedLocation1 = false;
	static boolean cachedLocation2 = false;
	static boolean cachedLocation3 = false;
	static boolean cachedVideoLocation = false;
	/**
	 * One-shot retry latch for loadInterstialFail. It is cleared when a retry is made and set
	 * again when a failure arrives while some interstitial location is still cached.
	 */
	static boolean loadall = true;

	public static void onStart(Activity activity) {
		if (appId != null)
			Chartboost.onStart(activity);

	}

	public static void stop(Activity activity) {
		if (appId != null)
			Chartboost.onStop(activity);

	}

	public static void destroy(Activity activity) {
		if (appId != null)
			Chartboost.onDestroy(activity);

	}

	public static boolean onBackPressed(Activity activity) {
		if (appId != null)
			return Chartboost.onBackPressed();
		// Returns false when Chartboost was never started, so the caller handles the back key
		// itself.
		return false;
	}

	private static void init(Activity activity, String appId, String appSig,
			ChartboostDelegate delegate) {

		ChartboostHelper.appId = appId;
		ChartboostHelper.appSig = appSig;
		// With a null app id the fields are still overwritten, but the SDK is not started.
		if (appId != null)
			initCB(activity, delegate);
	}

	/**
	 * Starts the SDK with the stored id and signature and installs the delegate, so that caching
	 * callbacks update the flags. It then replays onCreate and onStart for the activity before the
	 * first cache request.
	 */
	private static void initCB(Activity activity, ChartboostDelegate delegate) {
		Log.d("DEBUG", "CReating new Chartboost obj");
		Chartboost.startWithAppId(activity, appId, appSig);
		Chartboost.setLoggingLevel(CBLogging.Level.ALL);
		Chartboost.setDelegate(delegate);
		Chartboost.onCreate(activity);
		Chartboost.onStart(activity);

		// caching all locations.
		cacheInterstitialAll();

	}

	/**
	 * A location whose request is still pending keeps its flag false, so calling this again issues
	 * another request for it.
	 */
	public static void cacheInterstitialAll() {
		// Cache every location that is not cached yet
		if (AndroidAdsHandler.adsEnabled) {
			if (!cachedLocation1)
				Chartboost.cacheInterstitial(CB_LOCATION_P1);
			if (!cachedLocation2)
				Chartboost.cacheInterstitial(CB_LOCATION_P2);
			if (!cachedLocation3)
				Chartboost.cacheInterstitial(CB_LOCATION_P3);
			if (!cachedVideoLocation)
				Chartboost.cacheInterstitial(CB_VIDEO_LOCATION);

		}
	}

	/**
	 * Retries caching all locations once when none of the interstitial
	 * locations is cached.
	 */
	public static void loadInterstialFail(String location) {

		// The video flag takes no part here. Example: P1 fails while P2 is cached, so loadall is
		// reset to true and nothing is retried. If P1, P2 and P3 are all uncached and loadall is
		// true, all are re-requested once. Another all-uncached failure then does nothing until
		// loadall is reset.
		if ((!cachedLocation1) && (!cachedLocation2)
				&& (!cachedLocation3)) {
			if (loadall == true) {
				loadall = false;
				cacheInterstitialAll();

			}
		} else
			loadall = true;

	}

	public static boolean showIntrestitial(String location) {
		// Checks in order: SDK started, non-null location, ad cached, display gap passed. Returns
		// true only when a display was requested.
		if (appId != null && location != null
				&& Chartboost.hasInterstitial(location)
				&& InterstitialHelper.adAllowed()) {
			Chartboost.showInterstitial(location);
			return true;
		}
		return false;

	}

	/**
	 * Not guarded by appId; this queries the SDK directly.
	 */
	public static boolean hasInterstitial(String location) {
		return Chartboost.hasInterstitial(location);

	}

	public static void initFullScreen(Activity ctx, String cbAppId,
			String cbAppSig) {
		// Callbacks run from the SDK and share the static flags with the methods above.
		ChartboostDelegate cbDelegate = new ChartboostDelegate() {

			// Every request and display is allowed; the display gap is enforced in
			// showIntrestitial instead.
			@Override
			public boolean shouldRequestInterstitial(String location) {
				return true;
			}

			/**
			 * Return false to prevent the interstitial from being displayed.
			 */
			@Override
			public boolean shouldDisplayInterstitial(String location) {
				return true;
			}

			@Override
			public void didCloseInterstitial(String location) {
			}

			@Override
			public void didClickInterstitial(String location) {

			}

			/**
			 * Called after an interstitial has been cached in device memory.
			 * 
			 * @param location
			 *            The specified location for the interstitial being
			 *            cached.
			 */
			@Override
			public void didCacheInterstitial(String location) {
				if (location.equals(CB_LOCATION_P1))
					cachedLocation1 = true;
				if (location.equals(CB_LOCATION_P2))
					cachedLocation2 = true;
				if (location.equals(CB_LOCATION_P3))
					cachedLocation3 = true;
				if (location.equals(CB_VIDEO_LOCATION))
					cachedVideoLocation = true;

			}

			@Override
			public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {

				// A failure clears the location's flag. For the three interstitial locations it
				// also runs the retry check, but a failed video location is not retried here.
				if (location.equals(CB_LOCATION_P1)) {
					cachedLocation1 = false;
					loadInterstialFail(location);
				}
				if (location.equals(CB_LOCATION_P2)) {
					cachedLocation2 = false;
					loadInterstialFail(location);

				}
				if (location.equals(CB_LOCATION_P3)) {
					cachedLocation3 = false;
					loadInterstialFail(location);

				}
				if (location.equals(CB_VIDEO_LOCATION)) {
					cachedVideoLocation = false;

				}

			}

			@Override
			public void didCacheInPlay(String location) {
				super.didCacheInPlay(location);
			}

			@Override
			public void didFailToLoadInPlay(String location, CBError.CBImpressionError error) {
				super.didFailToLoadInPlay(location, error);
			}

			@Override
			public void didPauseClickForConfirmation() {
				super.didPauseClickForConfirmation();
			}

			@Override
			public void didDismissInterstitial(String location) {

				// The shown location's flag was cleared in didDisplayInterstitial, so this
				// requests it again along with any other uncached location.
				cacheInterstitialAll();

			}

			@Override
			public void didDisplayInterstitial(String location) {
				// Stamps the display time, so adAllowed blocks the next interstitial from either
				// network for the configured gap.
				InterstitialHelper.interstitialDisplayed();
				if (location.equals(CB_LOCATION_P1))
					cachedLocation1 = false;
				if (location.equals(CB_LOCATION_P2))
					cachedLocation2 = false;
				if (location.equals(CB_LOCATION_P3))
					cachedLocation3 = false;
				if (location.equals(CB_VIDEO_LOCATION))
					cachedVideoLocation = false;

			}

			/**
			 * Called after failing to receive and cache the more-apps page.
			 */
			@Override
			public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
			}

			/**
			 * Called after the more apps page has been received.
			 * 
			 * @param location
			 *            The specified location for the more apps being
			 *            presented.
			 */
			@Override
			public void didCacheMoreApps(String location) {

			}

			/**
			 * Called after the more apps page is dismissed.
			 * 
			 * @param location
			 *            The specified location for the more apps being
			 *            presented.
			 */
			@Override
			public void didDismissMoreApps(String location) {

			}

			/**
			 * Called after the more apps page is closed.
			 * 
			 * @param location
			 *            The specified location for the more apps being
			 *            presented.
			 */
			@Override
			public void didCloseMoreApps(String location) {

			}

			/**
			 * Called after the user clicks on the more apps page.
			 * 
			 * @param location
			 *            The specified location for the more apps being
			 *            presented.
			 */
			@Override
			public void didClickMoreApps(String location) {

			}

			// Rewarded-video callbacks keep no state.
			@Override
			public boolean shouldDisplayRewardedVideo(String location) {

				return true;
			}

			@Override
			public void didCacheRewardedVideo(String location) {
			}

			@Override
			public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {

			}

			@Override
			public void
			didDismissRewardedVideo(String location) {

			}

			@Override
			public void didCloseRewardedVideo(String location) {

			}

			@Override
			public void didClickRewardedVideo(String location) {

			}

			@Override
			public void didCompleteRewardedVideo(String location, int reward) {

			}

			@Override
			public void didDisplayRewardedVideo(String location) {

			}

			@Override
			public void didFailToRecordClick(String uri, CBError.CBClickError error) {

			}

			@Override
			public boolean shouldRequestMoreApps(String location) {
				// The more-apps page is never requested or displayed.
				return false;
			}

			@Override
			public boolean shouldDisplayMoreApps(String location) {
				return false;
			}

			@Override
			public void willDisplayVideo(String location) {

			}

		};

		// Exceptions from SDK startup are printed and swallowed. appId is already stored by then,
		// so the forwarding methods will still call into the SDK.
		try {
			init(ctx, cbAppId, cbAppSig, cbDelegate);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
