// Stand-in for the social games SDK (not served by any registry).
package in.spicelabs.games;

public interface GameUserLoginCallBack {
	void done(GameUser user);
	void cancelled();
}
