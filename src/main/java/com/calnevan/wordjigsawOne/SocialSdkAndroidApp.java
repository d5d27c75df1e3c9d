/*
 * Application subclass that records itself in a static field and starts the games base class with
 * a preference-backed PermanentStore. It supplies Facebook and Parse identifiers from string
 * resources and names MainActivity as the push callback activity. It sets up MISLogger with a
 * PermanentStore built from the same private preferences file, which is named after the package.
 * It also logs a signing-key hash.
 */
package com.calnevan.wordjigsawOne;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import com.calnevan.game.mis.AndroidPlatformDependency;
import com.calnevan.game.mis.PermanentStore;
import com.calnevan.games.impl.GamesUtilApp;
import com.calnevan.logging.MISLogger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SocialSdkAndroidApp extends GamesUtilApp{

	/**
	 * Null until onCreate runs. getApp, getAppInstance and getContext all return this field, so
	 * calls made before then get null.
	 */
	private static SocialSdkAndroidApp appInstance = null;
	public static GamesUtilApp getApp() {
		return getAppInstance();
	}

	@Override
	public void onCreate() {
		// Assigned before super.onCreate, so code reached from the base class's startup that calls
		// getAppInstance or getContext already finds this instance.
		appInstance = this;
		super.onCreate(PermanentStore.getInstance(getSharedPreferences(getPackageName(), Context.MODE_PRIVATE),getApplicationContext()));
		printHashKey();
	}


	@Override
	public String getFbAppId() {
		return getString(R.string.FB_Id);
	}


	@Override
	public String getParseAppId() {
		return getString(R.string.parse_appid);
	}


	@Override
	public String getParseClientKey() {
		return getString(R.string.parse_clientid);
	}

	public Class<? extends Activity> getDefaultPushCallbackActivityClass() {
		return MainActivity.class;
	}
	public static SocialSdkAndroidApp getAppInstance() {
		return appInstance;
	}
	@Override
	public void initializeLogger() {
		MISLogger.init(new AndroidPlatformDependency(), PermanentStore.getInstance(getSharedPreferences(getPackageName(), Context.MODE_PRIVATE),getApplicationContext()));
		
	}
	@SuppressLint("NewApi")
	private void printHashKey() {
		try {
			// Fixed package name. When that package is missing, NameNotFoundException is swallowed
			// and nothing is logged.
			PackageInfo info = getPackageManager().getPackageInfo("com.calnevan.gamename", PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.e("MY KEY HASH:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e) {
		} catch (NoSuchAlgorithmException e) {

		}
	}
	public static Context getContext() {
		return appInstance;
	}
}
