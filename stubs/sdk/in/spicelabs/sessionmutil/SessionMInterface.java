// Stand-in for the SessionM helper interface (not served by any registry).
package in.spicelabs.sessionmutil;

public interface SessionMInterface {
	void logAchievement(String achievement);
	void openPortal();
	int getUnclaimedAchievement();
	void showIcon(boolean isShown);
}
