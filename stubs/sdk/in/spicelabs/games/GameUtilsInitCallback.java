// Stand-in for the social games SDK (not served by any registry).
package in.spicelabs.games;

public interface GameUtilsInitCallback {
	void done();
}
