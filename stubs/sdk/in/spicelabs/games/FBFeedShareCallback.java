// Stand-in for the social games SDK (not served by any registry): feed post callback.
package in.spicelabs.games;

public interface FBFeedShareCallback {
	void success();
	void failure(String error);
	void cancelled();
}
