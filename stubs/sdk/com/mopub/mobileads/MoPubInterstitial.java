// Stand-in for the MoPub interstitial: a load reports loaded; a show after a load reports shown,
// then dismissed.
package com.mopub.mobileads;

import android.app.Activity;
import android.util.Log;

public class MoPubInterstitial {
	public interface InterstitialAdListener {
		void onInterstitialLoaded(MoPubInterstitial interstitial);
		void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);
		void onInterstitialShown(MoPubInterstitial interstitial);
		void onInterstitialClicked(MoPubInterstitial interstitial);
		void onInterstitialDismissed(MoPubInterstitial interstitial);
	}

	public static int shown;
	private InterstitialAdListener listener;
	private boolean ready;

	public MoPubInterstitial(Activity activity, String adUnitId) {
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void load() {
		// Always succeeds at once with no fetch and never reports onInterstitialFailed, unlike
		// MoPub.
		ready = true;
		if (listener != null)
			listener.onInterstitialLoaded(this);
	}

	public boolean show() {
		if (!ready)
			return false;
		ready = false;
		shown++;
		Log.d("MoPub", "interstitial shown");
		if (listener != null) {
			listener.onInterstitialShown(this);
			listener.onInterstitialDismissed(this);
		}
		return true;
	}

	public void destroy() {
	}
}
