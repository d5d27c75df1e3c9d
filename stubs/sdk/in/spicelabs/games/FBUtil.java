// Stand-in for the social games SDK (not served by any registry): what the host activity offers.
package in.spicelabs.games;

public interface FBUtil {
	void sendFriendRequest(FBAppRequest request, FBRequestCallback callback);
	void initiateFBLogin(GameUserLoginCallBack callback);
	void fetchFriendsList(FriendsListListener listener);
	void getFBNotificationData(FBRequestlistener listener);
	void publishOnFBFeed(String imageUrl, String caption, String description, String iconPath, FBFeedShareCallback callback);
	void getFBProfileImgBytes(String fbId, int width, int height, ProfilePicDownloadListener listener);
}
