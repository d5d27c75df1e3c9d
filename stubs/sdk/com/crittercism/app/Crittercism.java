// Stand-in for the Crittercism crash reporting SDK: it only logs that it started.
package com.crittercism.app;

import android.content.Context;
import android.util.Log;

public class Crittercism {
	public static void initialize(Context context, String appId) {
		Log.d("Crittercism", "initialize " + appId);
	}
}
