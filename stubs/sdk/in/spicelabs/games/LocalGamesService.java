// Stand-in for the social games service and its sign-in (no network here): a local player signs in,
// friends and their scores come from friends.txt beside this file, cloud properties and posted
// scores are kept on the device, app requests and feed posts succeed, and a profile picture is a
// placeholder PNG.
package in.spicelabs.games;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalGamesService implements GamesSDK {
	public static final String PLAYER_ID = System.getProperty("games.player.id", "100001");
	public static final String PLAYER_NAME = System.getProperty("games.player.name", "Local Player");
	/** Set to make the next sign-in end as cancelled by the player. */
	public static boolean cancelNextLogin;
	public final List<FBAppRequest> sentRequests = new ArrayList<FBAppRequest>();
	public final List<String> feedPosts = new ArrayList<String>();

	final SharedPreferences store;
	private final GameUser user = new GameUser(this);
	private final ScoreHandler scoreHandler = new ScoreHandler(this);
	private final GamesUtil gamesUtil = new GamesUtil(this);

	public LocalGamesService(Context context, String appId) {
		store = context.getSharedPreferences("games_service_" + appId, Context.MODE_PRIVATE);
	}

	public GameUser getCurrentGameUser() {
		return user;
	}

	public ScoreHandler getScoreHandler() {
		return scoreHandler;
	}

	public GamesUtil getGamesUtil() {
		return gamesUtil;
	}

	public void login(GameUserLoginCallBack callback) {
		if (cancelNextLogin) {
			cancelNextLogin = false;
			callback.cancelled();
			return;
		}
		store.edit().putBoolean("connected", true).commit();
		callback.done(user);
	}

	/** Each friend's line of friends.txt: id, name, board, score. */
	List<String[]> friendScores() {
		List<String[]> rows = new ArrayList<String[]>();
		Scanner in = new Scanner(LocalGamesService.class.getResourceAsStream("friends.txt"), "UTF-8");
		while (in.hasNextLine()) {
			String line = in.nextLine().trim();
			if (line.length() > 0)
				rows.add(line.split(","));
		}
		in.close();
		return rows;
	}

	/** A request to one friend reaches one; one with no friend id reaches every friend. */
	public void sendRequest(FBAppRequest request, FBRequestCallback callback) {
		if (!user.isUserFbConnected()) {
			callback.failure("not signed in");
			return;
		}
		sentRequests.add(request);
		List<String> friends = new ArrayList<String>();
		for (String[] f : friendScores())
			if (!friends.contains(f[0]))
				friends.add(f[0]);
		callback.success(request.friendId == null ? friends.size() : 1);
	}

	public void publishFeed(String caption, FBFeedShareCallback callback) {
		feedPosts.add(caption);
		callback.success();
	}

	public byte[] profilePicture() {
		try {
			InputStream in = LocalGamesService.class.getResourceAsStream("profile.png");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			in.close();
			return out.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}
}
