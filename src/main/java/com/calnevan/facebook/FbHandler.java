/*
 * Wraps the games SDK's Facebook features: login (automatic or user-started), logout, connection
 * checks, friend requests, incoming notification requests and leaderboard downloads. Most entry
 * points first pass isFBAllowed, which needs social features on, an SDK object with Facebook
 * utilities, and a connected user. A successful login updates the home and settings buttons, shows
 * the welcome popup, then fetches the friends list, the leaderboard and, if enabled, pending
 * notifications. The downloaded leaderboard rows are cached in the game's leaderboard map under
 * "LevelNumber_" plus the level, which the popups then read. The only shared state is the count of
 * notification requests last received.
 */
package com.calnevan.facebook;

import com.badlogic.gdx.utils.Array;
import com.calnevan.category.CategoryDetails;
import com.calnevan.game.SpiceGame;
import com.calnevan.screens.HomeScreen;
import com.calnevan.screens.ScreenManager;
import com.calnevan.screens.SettingsScreen;
import com.calnevan.utils.MyDate;

import in.spicelabs.games.FBAppRequest;
import in.spicelabs.games.FBRequestCallback;
import in.spicelabs.games.FBRequestlistener;
import in.spicelabs.games.FriendsListListener;
import in.spicelabs.games.GameUser;
import in.spicelabs.games.GameUserLoginCallBack;
import in.spicelabs.games.GameUserLogoutCallback;
import in.spicelabs.games.LeaderBoardListener;
import in.spicelabs.games.LeaderBoardRow;
import in.spicelabs.logger.SpiceLoggerAgent;

import java.util.List;

import org.json.JSONException;

/**
 * Facebook Player Data Related Methods
 */
public class FbHandler {

    /**
     * Stays -1 until the first batch of notification requests arrives; after that it holds the
     * size of the latest batch, which may be 0.
     */
    static int noOfMessagesReceived = -1;

    /**
     * Sends a request to one friend only when Facebook is allowed; otherwise nothing is sent,
     * logged or closed.
     */
    public static void sendFbNotification(final SpiceGame game, String fbId, String userName, String notifMessage, final String requestName) {

        if (isFBAllowed(game)) {

            SpiceLoggerAgent.logCustomEvent("Send_fb_notif", "fbID:" + fbId + "-message:" + notifMessage + "-requestname:" + requestName);
            // The request id joins the request name and the target's Facebook id, so the same kind
            // of request to the same friend always gets the same id.
            String requestId = requestName + "_" + fbId;
            FBAppRequest req = new FBAppRequest(requestName, notifMessage, userName, fbId, requestId);
            game.getSdkObject().getFbUtils().sendFriendRequest(req, new FBRequestCallback() {

                @Override
                public void success(int count) {
                    // For ask-life requests the popup is closed on success, failure and cancel
                    // alike, so it never stays open whatever the outcome.
                    if (FBConstants.ASK_LIFE.equals(requestName))
                        PopUpManager.getInstance().closeAskLifePopUp();
                }

                @Override
                public void failure(String err) {
                    if (FBConstants.ASK_LIFE.equals(requestName)) PopUpManager.getInstance().closeAskLifePopUp();

                }

                @Override
                public void cancelled() {
                    if (FBConstants.ASK_LIFE.equals(requestName)) PopUpManager.getInstance().closeAskLifePopUp();
                }
            });
        }
    }

    /**
     * A level of -1 means automatic login for an already connected user; any level of 0 or more
     * also drives the progress, failure and welcome popups. Returns true once a login or fetch has
     * been started, and false if social features are off or the SDK is not ready.
     */
    public static boolean loginWithfb(final SpiceGame game, final int level) {

        if (!game.isSocialEnabled())
            return false;

        if (game.getSdkObject() == null || game.getSdkObject().getFbUtils() == null) {
            // Failure popups are shown only for user-started logins (level >= 0), so an automatic
            // login fails silently apart from the log event.
            if ((level >= 0)) {
                PopUpManager.getInstance().showFailedFBLoginPopUp();
            }
            SpiceLoggerAgent.logCustomEvent("FB_login_failed", "failed due to sdk not initialized");
            return false;
        }

        if ((level >= 0)) {
            PopUpManager.getInstance().showProgressPopUp();
        }

        // Auto login skips the SDK login flow and goes straight to fetching. Those fetches still
        // check isFBAllowed themselves, so they do nothing unless the user is already connected.
        if (level == -1) {
            SpiceLoggerAgent.logCustomEvent("FB_login_success", "auto login");
            fetchFriendsAndLeaderBoard(game);
            getFBNotificationRequests(game);
        } else {
            game.getSdkObject().getFbUtils().initiateFBLogin(new GameUserLoginCallBack() {

                @Override
                public void done(GameUser user) {
                    // The button swap happens before the follow-up fetches, so the screens reflect
                    // the connected state even while data is still loading.
                    HomeScreen.getInstance(game, ScreenManager.homeScreenName).hideLoginButton();
                    SettingsScreen.getInstance(game, ScreenManager.settingsScreenName).showLogoutButton();
                    FbHandler.showWelcomePopUpWithProfilePic(game, level);
                    SpiceLoggerAgent.logCustomEvent("FB_login_success", "FB button clicked");
                    fetchFriendsAndLeaderBoard(game);
                    if (game.isFbNotificationEnabled()) getFBNotificationRequests(game);
                }

                @Override
                public void cancelled() {
                    // Only a user-started login needs the progress popup closed and a failure
                    // shown. A negative level skips both, and nothing is logged.
                    if ((level >= 0)) {
                        SpiceLoggerAgent.logCustomEvent("FB_login_cancelled", "User cancelled");
                        PopUpManager.getInstance().hideProgressPopUp();
                        PopUpManager.getInstance().showFailedFBLoginPopUp();
                    }

                }
            });
        }
        // True means the attempt was started, not that it succeeded; the outcome arrives through
        // the callbacks.
        return true;

    }

    /**
     * Returns -2 when social features are off, -1 when the SDK or its games SDK is missing, 1 when
     * the current user is linked to Facebook and 0 when not. Callers such as isFBAllowed treat
     * only positive values as connected.
     */
    public static int isUserFBConnected(SpiceGame game) {

        if (!game.isSocialEnabled())
            return -2;

        if (game.getSdkObject() != null && game.getSdkObject().getGamesSDK() != null) {
            boolean isConnected = game.getSdkObject().getGamesSDK().getCurrentGameUser().isUserFbConnected();
            if (isConnected) return 1;
            else return 0;
        }
        return -1;
    }

    private static void showWelcomePopUpWithProfilePic(final SpiceGame game, final int level) {

        if (isFBAllowed(game)) {

            if ((level >= 0)) {
                boolean result = PopUpManager.getInstance().hideProgressPopUp();
                // The success popup appears only if a progress popup was actually hidden. At a
                // level above 0 the game-start popup is also closed first.
                if (result) {
                    if (level > 0) PopUpManager.getInstance().hideGameStartPopUp();
                    PopUpManager.getInstance().showSuccesfulFBLoginPopUp(game, level);
                }
            }

            GameUser user = game.getSdkObject().getGamesSDK().getCurrentGameUser();
            String fbId = user.getUserFBId();

            // Loads the current user's profile image. The listener's done is empty, so nothing
            // waits for the download.
            ProfilePicLoader.createUserProfileImage(game, fbId, new FBImageDownloadListener() {

                public void done() {

                }
            });

        }
    }

    /**
     * Chains two downloads: the friends list first, then, in its callback, the leaderboard. Once
     * that arrives it rebuilds the cached map and refreshes any open leaderboard popup.
     */
    private static void fetchFriendsAndLeaderBoard(final SpiceGame game) {

        if (isFBAllowed(game)) {

            game.getSdkObject().getFbUtils().fetchFriendsList(new FriendsListListener() {

                @Override
                public void done(boolean friendsLoaded) {

                    // The leaderboard is fetched whether or not the friends list loaded.
                    game.getSdkObject().getGamesSDK().getScoreHandler().fetchLeaderBoard(new LeaderBoardListener() {

                        @Override
                        public void done() {
                            refreshLeaderBoardMap();
                            PopUpManager.getInstance().refreshLeaderBoard(game);
                        }

                        // Refreshes three groups of level numbers: every regular level from 1 to
                        // the total, each category level, and the level tied to each of the
                        // previous 30 dates. A number that appears in more than one group is
                        // simply refreshed again.
                        private void refreshLeaderBoardMap() {

                            int level;

                            for (level = 1; level <= game.getTotalLevels(); level++) {
                                refreshLevel(level);
                            }
                            // Steps through category levels with getNextLevelNo. The break stops
                            // the loop as soon as the max level itself has been refreshed.
                            for (level = CategoryDetails.getFirstCategoryIndex(); level <= CategoryDetails.getMaxLevel(); level = CategoryDetails.getNextLevelNo(level)) {
                                refreshLevel(level);
                                if (level == CategoryDetails.getMaxLevel()) {
                                    break;
                                }
                            }

                            Array<MyDate> dates = MyDate.getPreviousDates(30);
                            for (MyDate myDate : dates) {
                                level = myDate.getLevelNo();
                                refreshLevel(level);
                            }
                        }

                        // Reads one level's rows under the key "LevelNumber_" + level. Games
                        // scored in ascending order use the ascending list, so the ordering
                        // matches the game's scoring direction.
                        private void refreshLevel(int level) {

                            List<LeaderBoardRow> scores;

                            if (game.isScoringAscending()) {
                             scores = game.getSdkObject().getGamesSDK().getScoreHandler().getLeaderBoardAscending("LevelNumber_" + level);
                            } else {
                              scores = game.getSdkObject().getGamesSDK().getScoreHandler().getLeaderBoard("LevelNumber_" + level);
                            }

                            // If the SDK returns no rows, or the game has no leaderboard
                            // container, the previously cached entry for that level is left as it
                            // was.
                            if (scores != null && game.getLeaderBoards()!=null) {
                                    game.getLeaderBoards().getMap().put("LevelNumber_" + level, scores);

                                // Profile images are preloaded only for players on the level the
                                // user has reached, which keeps image downloads to one level.
                                if (game.getMaxLevelReached() == level) {
                                    for (LeaderBoardRow score : scores) {
                                        String fbId = score.fbUserId;
                                        ProfilePicLoader.createUserProfileImage(game, fbId, null);
                                    }
                                }
                            }
                        }
                    });


                }
            });

        }
    }

    /**
     * Logs out the Facebook user when allowed. The progress popup is hidden on every branch before
     * the result popup, so a progress popup shown by the caller does not linger.
     */
    public static void doFBLogout(final SpiceGame game) {

        if (isFBAllowed(game)) {
            if (game.getSdkObject() != null && game.getSdkObject().getGamesSDK() == null) {
                PopUpManager.getInstance().hideProgressPopUp();
                PopUpManager.getInstance().showFailedFBLogoutPopUp();
                SpiceLoggerAgent.logCustomEvent("FB_logout_failed", "failed due to sdk not initialized");
            } else {
                game.getSdkObject().getGamesSDK().getCurrentGameUser().logoutFacebookUser(new GameUserLogoutCallback() {
                    @Override
                    public void done(boolean status) {
                        PopUpManager.getInstance().hideProgressPopUp();
                        if (status) {
                            PopUpManager.getInstance().showSuccesfulFBLogoutPopUp();
                            SpiceLoggerAgent.logCustomEvent("FB_logout_success", "logout success");
                            SettingsScreen.getInstance(game, ScreenManager.settingsScreenName).hideLogoutButton();
                            HomeScreen.getInstance(game, ScreenManager.homeScreenName).showLoginButton();
                        } else {
                            SpiceLoggerAgent.logCustomEvent("FB_logout_failed", "logout failed");
                            PopUpManager.getInstance().showFailedFBLogoutPopUp();
                        }
                    }
                });
            }
        }
    }

    /**
     * Short-circuit order matters: the null checks run before isUserFBConnected dereferences the
     * SDK, and a connection state of 0, -1 or -2 all count as not allowed.
     */
    public static boolean isFBAllowed(SpiceGame game) {
        return (game != null && game.isSocialEnabled() && game.getSdkObject() != null && game.getSdkObject().getFbUtils() != null) && isUserFBConnected(game) > 0;
    }

    /**
     * Pulls pending Facebook requests only when Facebook is allowed and notifications are enabled
     * in the game.
     */
    public static void getFBNotificationRequests(final SpiceGame game) {

        if (isFBAllowed(game) && game.isFbNotificationEnabled()) {

            game.getSdkObject().getFbUtils().getFBNotificationData(new FBRequestlistener() {

                @Override
                public void onRequestreceived(List<FBAppRequest> requests) {
                    // Each request is copied into local storage and then deleted on the server, so
                    // the same request is not received again.
                    for (int i = 0; i < requests.size(); i++) {
                        FBAppRequestManager.getInstance().addToStoredRequests(requests.get(i));
                        game.getSdkObject().getGamesSDK().getGamesUtil().deleteRequest(requests.get(i).requestId);
                    }

                    // The stored requests are saved once after the whole batch. A JSON error is
                    // only printed, and the received count is still updated below.
                    try {
                        FBAppRequestManager.getInstance().saveRequests();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Records the batch size, e.g. three requests received sets the count to 3.
                    setNoOfMessagesReceived(requests.size());
                }
            });
        }
    }

    public static int getNoOfMessagesReceived() {
        return noOfMessagesReceived;
    }

    public static void setNoOfMessagesReceived(int noOfMessagesReceived) {
        FbHandler.noOfMessagesReceived = noOfMessagesReceived;
    }

    /**
     * Variant of login that reports its outcome through the given callback instead of a level. It
     * always shows the progress popup and passes level 0 to the welcome popup, so the game-start
     * popup is left open.
     */
    public static boolean loginWithfb(final SpiceGame game, final FBRequestCallback fbRequestCallback) {

        if (!game.isSocialEnabled())
            return false;

        if (game.getSdkObject() == null || game.getSdkObject().getFbUtils() == null) {
            // Missing SDK pieces are reported via failure with no popup, unlike the level-based
            // login.
            fbRequestCallback.failure("Sdk not initialized.");
            return false;
        }

        PopUpManager.getInstance().showProgressPopUp();
        game.getSdkObject().getFbUtils().initiateFBLogin(new GameUserLoginCallBack() {

            @Override
            public void done(GameUser user) {
                HomeScreen.getInstance(game, ScreenManager.homeScreenName).hideLoginButton();
                SettingsScreen.getInstance(game, ScreenManager.settingsScreenName).showLogoutButton();
                FbHandler.showWelcomePopUpWithProfilePic(game, 0);
                fetchFriendsAndLeaderBoard(game);
                if (game.isFbNotificationEnabled()) getFBNotificationRequests(game);
                // success(0) is reported right after the follow-up fetches are requested, so
                // callers should not expect leaderboard data to be ready yet.
                fbRequestCallback.success(0);


            }

            @Override
            public void cancelled() {

                // Cancelling closes the progress popup, shows the failure popup and reports
                // failure to the caller.
                PopUpManager.getInstance().hideProgressPopUp();
                PopUpManager.getInstance().showFailedFBLoginPopUp();
                fbRequestCallback.failure("connection Failed");
            }

        });
        return true;
    }


}
