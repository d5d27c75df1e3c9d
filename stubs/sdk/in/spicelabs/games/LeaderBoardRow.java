// Stand-in for the social games SDK (not served by any registry): one player's score on a board.
package in.spicelabs.games;

public class LeaderBoardRow {
	public String fbUserId, userName;
	public int score;

	public LeaderBoardRow(String fbUserId, String userName, int score) {
		this.fbUserId = fbUserId;
		this.userName = userName;
		this.score = score;
	}
}
