// Stand-in for the MoPub ads SDK's conversion tracker: nothing is reported.
package com.mopub.mobileads;

import android.content.Context;

public class MoPubConversionTracker {
	public void reportAppOpen(Context context) {
	}
}
