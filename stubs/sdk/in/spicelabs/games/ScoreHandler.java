// Stand-in for the social games SDK (not served by any registry): the player's posted scores, kept in
// the service's store, ranked with the friends' scores of the service's data file.
package in.spicelabs.games;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScoreHandler {
	private final LocalGamesService service;

	ScoreHandler(LocalGamesService service) {
		this.service = service;
	}

	public void fetchLeaderBoard(LeaderBoardListener listener) {
		listener.done();
	}

	public void postHighScore(String board, int score) {
		int best = getHighScore(board);
		if (score > best)
			service.store.edit().putInt("score_" + board, score).commit();
	}

	public void postHighScoreAscending(String board, int score) {
		int best = getHighScore(board);
		if (score > 0 && (best == 0 || score < best))
			service.store.edit().putInt("score_" + board, score).commit();
	}

	public int getHighScore(String board) {
		return service.store.getInt("score_" + board, 0);
	}

	/** The board's rows, worst first and best last (a higher score is better). */
	public List<LeaderBoardRow> getLeaderBoard(String board) {
		List<LeaderBoardRow> rows = rows(board);
		Collections.sort(rows, new Comparator<LeaderBoardRow>() {
			public int compare(LeaderBoardRow a, LeaderBoardRow b) {
				return Integer.compare(a.score, b.score);
			}
		});
		return rows;
	}

	/** The board's rows, worst first and best last (a lower score is better). */
	public List<LeaderBoardRow> getLeaderBoardAscending(String board) {
		List<LeaderBoardRow> rows = getLeaderBoard(board);
		Collections.reverse(rows);
		return rows;
	}

	private List<LeaderBoardRow> rows(String board) {
		List<LeaderBoardRow> rows = new ArrayList<LeaderBoardRow>();
		for (String[] f : service.friendScores())
			if (f[2].equals(board))
				rows.add(new LeaderBoardRow(f[0], f[1], Integer.parseInt(f[3])));
		GameUser user = service.getCurrentGameUser();
		if (user.isUserFbConnected() && getHighScore(board) > 0)
			rows.add(new LeaderBoardRow(user.getUserFBId(), user.getUserName(), getHighScore(board)));
		return rows;
	}
}
