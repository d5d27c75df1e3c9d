package com.calnevan.games.impl;

import android.content.Context;

import in.spicelabs.games.GamesSDK;
import in.spicelabs.games.LocalGamesService;

/**
 * Holds the one games SDK object of the app, made on first use with the context and app id given
 * by the Application.
 */
public class GamesSDKImpl {
	private static Context context;
	private static String appId;
	private static LocalGamesService gamesSdk;

	static void init(Context appContext, String fbAppId) {
		context = appContext;
		appId = fbAppId;
		gamesSdk = null;
	}

	public static LocalGamesService getGamesSdk() {
		if (gamesSdk == null)
			gamesSdk = new LocalGamesService(context, appId);
		return gamesSdk;
	}
}
