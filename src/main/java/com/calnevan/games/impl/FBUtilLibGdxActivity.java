/*
 * Serves the FBUtil calls for a libGDX Android activity by passing each one to the shared service
 * from GamesSDKImpl.getGamesSdk(). That service is built on first use, so GamesSDKImpl.init must
 * first have supplied the context and app id. Requests, login, feed posts and the profile picture
 * go to the service. The friends list reports only whether the current user is connected, and
 * notification data is answered at once with an empty list.
 */
package com.calnevan.games.impl;

import java.util.ArrayList;

import com.badlogic.gdx.backends.android.AndroidApplication;

import in.spicelabs.games.FBAppRequest;
import in.spicelabs.games.FBFeedShareCallback;
import in.spicelabs.games.FBRequestCallback;
import in.spicelabs.games.FBRequestlistener;
import in.spicelabs.games.FBUtil;
import in.spicelabs.games.FriendsListListener;
import in.spicelabs.games.GameUserLoginCallBack;
import in.spicelabs.games.ProfilePicDownloadListener;

/**
 * libGDX activity that offers the game the Facebook functions, through the games SDK's sign-in.
 */
public abstract class FBUtilLibGdxActivity extends AndroidApplication implements FBUtil {

	public void sendFriendRequest(FBAppRequest request, FBRequestCallback callback) {
		GamesSDKImpl.getGamesSdk().sendRequest(request, callback);
	}

	public void initiateFBLogin(GameUserLoginCallBack callback) {
		GamesSDKImpl.getGamesSdk().login(callback);
	}

	public void fetchFriendsList(FriendsListListener listener) {
		// The listener gets the current game user's connection flag rather than a list of friends.
		listener.done(GamesSDKImpl.getGamesSdk().getCurrentGameUser().isUserFbConnected());
	}

	public void getFBNotificationData(FBRequestlistener listener) {
		// Answers synchronously, before this method returns, with a new empty list on each call.
		listener.onRequestreceived(new ArrayList<FBAppRequest>());
	}

	public void publishOnFBFeed(String imageUrl, String caption, String description, String iconPath,
			FBFeedShareCallback callback) {
		GamesSDKImpl.getGamesSdk().publishFeed(caption, callback);
	}

	public void getFBProfileImgBytes(String fbId, int width, int height, ProfilePicDownloadListener listener) {
		listener.done(GamesSDKImpl.getGamesSdk().profilePicture());
	}
}
