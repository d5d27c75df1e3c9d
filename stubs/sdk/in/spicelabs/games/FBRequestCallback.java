// Stand-in for the social games SDK (not served by any registry): app request callback.
package in.spicelabs.games;

public interface FBRequestCallback {
	void success(int count);
	void failure(String error);
	void cancelled();
}
