package com.calnevan.games.impl;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import in.spicelabs.logger.StoreInterface;

/**
 * Application base: keeps the store, starts the logger, sets up the games SDK and push.
 */
public abstract class GamesUtilApp extends Application {
	protected StoreInterface store;

	protected void onCreate(StoreInterface store) {
		super.onCreate();
		this.store = store;
		initializeLogger();
		GamesSDKImpl.init(getApplicationContext(), getFbAppId());
		// Push arrives through the manifest's receiver; the push service needs nothing registered.
		Log.d("GamesUtilApp", "push " + getParseAppId() + " opens " + getDefaultPushCallbackActivityClass());
	}

	public abstract String getFbAppId();

	public abstract String getParseAppId();

	public abstract String getParseClientKey();

	public abstract void initializeLogger();

	public abstract Class<? extends Activity> getDefaultPushCallbackActivityClass();
}
