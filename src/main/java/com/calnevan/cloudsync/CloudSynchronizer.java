/*
 * Keeps game progress and settings in two places: the games SDK, when the game object exposes one,
 * and the local PersistenceData store, which is written in every case. push and pushInt write to
 * both places. fetch and fetchInt prefer the cloud value, copy a value they find into local
 * storage, and otherwise fall back to the local copy. The level, star and setting methods build
 * keys from CloudSyncConstats and go through these four methods. Scores use the SDK score handler
 * directly, and the win count stays local. initialize must supply the game before any method that
 * reads it is called.
 */
package com.calnevan.cloudsync;

import com.calnevan.category.CategoryDetails;
import com.calnevan.constants.CloudSyncConstats;
import com.calnevan.constants.PersistanceStoreConstants;
import com.calnevan.game.SpiceGame;
import com.calnevan.store.PersistenceData;
import com.calnevan.utils.MyDate;
import com.calnevan.utils.SpiceStringUtils;

import in.spicelabs.games.GamesSDK;
import in.spicelabs.logger.SpiceLoggerAgent;

public class CloudSynchronizer {

	/**
	 * Every method that checks for the SDK reads this. It is null until initialize runs, so those
	 * methods throw NullPointerException if they are called earlier.
	 */
	private static SpiceGame game;

	private static CloudSynchronizer instance;

	private CloudSynchronizer() {

	}

	public static void initialize(SpiceGame game) {
		CloudSynchronizer.game = game;
	}

	/**
	 * Creates the single instance lazily on the first call. The instance holds no state of its
	 * own, because game is static.
	 */
	public static CloudSynchronizer getInstance() {

		if (instance == null) {
			instance = new CloudSynchronizer();
		}
		return instance;

	}

	/**
	 * Push to cloudStore Integer type value. Normally uses {@link GamesUtil}
	 * class setPropertyInt method.
	 * 
	 * @param key
	 * @param value
	 */
	public void pushInt(String key, int value) {

		// The local write at the end runs whether or not the cloud write or the log event ran, so
		// the local store always gets the pushed value.
		if (game.getSdkObject() != null) {
			if (game.getSdkObject().getGamesSDK() != null) {
				game.getSdkObject().getGamesSDK().getGamesUtil().setPropertyInt(key, value);
			} else if (SpiceLoggerAgent.store != null) {
				// Without an SDK the value is only logged as a custom event, and only when the
				// logger's store exists.
				SpiceLoggerAgent.logCustomEvent("SetPropertyWithoutSdk", "Key=" + key + "Vaue=" + value);
			}
		}

		PersistenceData.getInstance().setInteger(key, value);
	}

	/**
	 * Follows the same cloud-then-local path as pushInt, for strings.
	 */
	public void push(String key, String value) {
		if (game.getSdkObject() != null) {
			if (game.getSdkObject().getGamesSDK() != null) {
				game.getSdkObject().getGamesSDK().getGamesUtil().setPropertyString(key, value);
			} else if (SpiceLoggerAgent.store != null) {
				SpiceLoggerAgent.logCustomEvent("SetPropertyWithoutSdk", "Key=" + key + "Vaue=" + value);
			}
		}

		PersistenceData.getInstance().setString(key, value);
	}

	/**
	 * Fetch from cloudStore Integer type value for the specified key. Normally
	 * uses {@link GamesUtil} class getPropertyInt method.
	 * 
	 * @param key
	 * @return value
	 */
	public int fetchInt(String key) {
		// Zero doubles as "not found". A cloud value of 0 is neither cached nor returned, so the
		// local copy is read instead; for example, cloud 0 with local 12 returns 12.
		int value = 0;
		if (game.getSdkObject() != null) {
			GamesSDK gamesSDK = game.getSdkObject().getGamesSDK();
			if (gamesSDK != null) {
				value = gamesSDK.getGamesUtil().getPropertyInt(key);
			}

			if (value != 0) {
				PersistenceData.getInstance().setInteger(key, value);
			}
		}

		if (value == 0 && PersistenceData.getInstance() != null) {
			value = PersistenceData.getInstance().getInteger(key, 0);
		}

		return value;
	}

	/**
	 * Fetch from cloudStore String type value for the specified key. Normally
	 * uses {@link GamesUtil} class getPropertyString method.
	 * 
	 * @param key
	 * @return value
	 */
	public String fetch(String key) {
		// null means not found. A non-null cloud string overwrites the local copy; otherwise the
		// local value, or null, is returned.
		String value = null;
		if (game.getSdkObject() != null) {
			GamesSDK gamesSDK = game.getSdkObject().getGamesSDK();
			if (gamesSDK != null) {
				value = gamesSDK.getGamesUtil().getPropertyString(key);
			}

			if (value != null) {
				PersistenceData.getInstance().setString(key, value);
			}
		}

		if (value == null && PersistenceData.getInstance() != null) {
			value = PersistenceData.getInstance().getString(key, null);
		}

		return value;
	}

	/**
	 * levelNum will be marked complete only if the levelnum>Max level. Ex:-if
	 * it is 1st time user then 0->1 will be marked. if user completed level 10
	 * then 1>10 will not marked. User has to complete level 11 to reach maxLvl
	 * 
	 * @param levelNum
	 * @return true if successful
	 */
	public boolean setLevelReached(int levelNum) {
		// Returns true only when a parsed stored value is raised. For example, with stored 5,
		// levelNum 7 pushes the new level and returns true, while levelNum 3 changes nothing.
		// Levels above game.getTotalLevels() are ignored.
		boolean isSuccess = false;

		if (levelNum <= game.getTotalLevels()) {

			String strMaxLevel = fetch(CloudSyncConstats.MAX_LEVELS_REACHED);

			if (strMaxLevel != null) {
				// An unparsable stored value is swallowed: nothing is pushed and false is
				// returned.
				try {
					int currentLevel = Integer.parseInt(strMaxLevel);

					if (levelNum > currentLevel) {
						// The raised value is formatted through getNStringForInt with width 4,
						// while the first-time write below stores the plain number.
						String newLvl = SpiceStringUtils.getNStringForInt(levelNum, 4);
						push(CloudSyncConstats.MAX_LEVELS_REACHED, newLvl);
						isSuccess = true;
					}

				} catch (NumberFormatException nfe) {

				}
			} else {
				// This is the first record for the key; it is written unformatted, and isSuccess
				// stays false.
				push(CloudSyncConstats.MAX_LEVELS_REACHED, Integer.toString(levelNum));
			}
		}

		return isSuccess;
	}

	public int getLevelReached() {

		String strMaxLevel = fetch(CloudSyncConstats.MAX_LEVELS_REACHED);

		if (strMaxLevel != null) {

			try {
				return Integer.parseInt(strMaxLevel);

			} catch (NumberFormatException nfe) {

			}
		}
		// -1 means there is no stored level or the stored value cannot be parsed, which keeps it
		// apart from a real level 0.
		return -1;
	}

	public void setHighScore(int levelName, int score) {
		// Scores of zero or less are ignored. The key is LevelNumber_ plus the level, so level 3
		// gives LevelNumber_3.
		if (score > 0) {

			int high_score = PersistenceData.getInstance().getInteger(CloudSyncConstats.LEVEL_NUMBER_PREFIX + levelName,
					0);

			if (game.getSdkObject() != null) {

				if (game.getSdkObject().getGamesSDK() != null) {
					// The SDK keeps the best score by the game's ordering. The result is then read
					// back and cached, so the local value follows the SDK rather than this score.
					if (!game.isScoringAscending()) {
						game.getSdkObject().getGamesSDK().getScoreHandler()
								.postHighScore(CloudSyncConstats.LEVEL_NUMBER_PREFIX + levelName, score);
					} else {
						game.getSdkObject().getGamesSDK().getScoreHandler()
								.postHighScoreAscending(CloudSyncConstats.LEVEL_NUMBER_PREFIX + levelName, score);
					}

					high_score = game.getSdkObject().getGamesSDK().getScoreHandler()
							.getHighScore(CloudSyncConstats.LEVEL_NUMBER_PREFIX + levelName);
					PersistenceData.getInstance().setInteger(CloudSyncConstats.LEVEL_NUMBER_PREFIX + levelName,
							high_score);

				} else if (score > high_score && !game.isScoringAscending()) {
					PersistenceData.getInstance().setInteger(CloudSyncConstats.LEVEL_NUMBER_PREFIX + levelName, score);
				} else if ((score < high_score || high_score == 0) && score > 0 && game.isScoringAscending()) {
					PersistenceData.getInstance().setInteger(CloudSyncConstats.LEVEL_NUMBER_PREFIX + levelName, score);
				}

			} else {

				// Descending order keeps the larger score. Ascending order keeps the smaller one,
				// with 0 meaning unset; for example, ascending with stored 0, a score of 45 is
				// stored, then 50 is skipped and 30 replaces it.
				if (score > high_score && !game.isScoringAscending()) {
					PersistenceData.getInstance().setInteger(CloudSyncConstats.LEVEL_NUMBER_PREFIX + levelName, score);
				} else if ((score < high_score || high_score == 0) && score > 0 && game.isScoringAscending()) {
					PersistenceData.getInstance().setInteger(CloudSyncConstats.LEVEL_NUMBER_PREFIX + levelName, score);
				}
			}

		}
	}

	/**
	 * With the SDK, its value is returned even when it is 0, and only positive values are cached.
	 * Without the SDK, the local copy or 0 is returned.
	 */
	public int getHighScore(int levelName) {
		int high_score = 0;
		if (game.getSdkObject() != null && game.getSdkObject().getGamesSDK() != null) {

			high_score = game.getSdkObject().getGamesSDK().getScoreHandler()
					.getHighScore(CloudSyncConstats.LEVEL_NUMBER_PREFIX + levelName);

			if (high_score > 0) {
				PersistenceData.getInstance().setInteger(CloudSyncConstats.LEVEL_NUMBER_PREFIX + levelName,
						high_score);
			}

		} else {

			high_score = PersistenceData.getInstance().getInteger(CloudSyncConstats.LEVEL_NUMBER_PREFIX + levelName,
					high_score);
		}

		return high_score;
	}

	/**
	 * Stars only rise. A missing record is written as given, a larger count replaces a parsed
	 * smaller one, and an unparsable record blocks all updates.
	 */
	public void setStar(int levelName, int star) {
		String levelStars = fetch(CloudSyncConstats.STAR_PREFIX + levelName);

		if (levelStars != null) {

			try {
				int currentStar = Integer.parseInt(levelStars);
				if (star > currentStar) {
					push(CloudSyncConstats.STAR_PREFIX + levelName, Integer.toString(star));
				}

			} catch (NumberFormatException nfe) {

			}
		} else {
			push(CloudSyncConstats.STAR_PREFIX + levelName, Integer.toString(star));
		}
	}

	/**
	 * Returns 0 when there is no record or the record cannot be parsed.
	 */
	public int getStar(int levelName) {
		String levelStars = fetch(CloudSyncConstats.STAR_PREFIX + levelName);

		if (levelStars != null) {

			try {
				return Integer.parseInt(levelStars);
			} catch (NumberFormatException nfe) {

			}
		}
		return 0;
	}

	public void setNotificationEnabled(boolean notifEnabled) {
		push(CloudSyncConstats.NOTIFICATION_ENABLED, Boolean.toString(notifEnabled));
	}

	/**
	 * A missing setting is written as "true" and reported as enabled, so notifications default to
	 * on. A stored value counts as true only if Boolean.parseBoolean accepts it, ignoring case.
	 */
	public boolean isNotificationEnabled() {
		String enabled = fetch(CloudSyncConstats.NOTIFICATION_ENABLED);

		boolean isEnabled = false;

		if (enabled != null) {
			isEnabled = Boolean.parseBoolean(enabled);
		} else {
			push(CloudSyncConstats.NOTIFICATION_ENABLED, "true");
			isEnabled = true;
		}
		return isEnabled;
	}

	public void setSoundEnabled(boolean notifEnabled) {
		push(CloudSyncConstats.SOUND_ENABLED, Boolean.toString(notifEnabled));
	}

	/**
	 * Applies the same default-on rule as isNotificationEnabled, under the sound key.
	 */
	public boolean isSoundEnabled() {
		String enabled = fetch(CloudSyncConstats.SOUND_ENABLED);
		boolean isEnabled = false;

		if (enabled != null) {
			isEnabled = Boolean.parseBoolean(enabled);
		} else {
			push(CloudSyncConstats.SOUND_ENABLED, "true");
			isEnabled = true;
		}

		return isEnabled;
	}

	/**
	 * Returns the raw fetched string for any key, with no notification-specific handling.
	 */
	public String NotificationEnabled(String key) {
		return fetch(key);
	}

	/**
	 * The win count is kept only in local storage and is never pushed. It is read, incremented and
	 * written back, starting from 0.
	 */
	public void incrementWinCount() {
		int winCount = getWinCount();

		winCount++;

		PersistenceData.getInstance().setInteger(PersistanceStoreConstants.GAME_WIN_COUNT, winCount);
	}

	public int getWinCount() {
		return PersistenceData.getInstance().getInteger(PersistanceStoreConstants.GAME_WIN_COUNT, 0);
	}

	public void SetLastDatePlayed(String dateStr) {
		push(CloudSyncConstats.LastDatePlayed, dateStr);
	}

	public boolean setCategoryLevelReached(int levelNum) {
		boolean isSuccess = false;

		// CategoryDetails splits levelNum into a category index and a level index within that
		// category. The call does nothing when the level index exceeds that category's maximum.
		if (CategoryDetails.getLevelIndex(levelNum) <= CategoryDetails.getMaxLevel(CategoryDetails
				.getCategoryIndex(levelNum))) {

			String strMaxLevel = fetch(getKeyCategoryLevelReached(CategoryDetails.getCategoryIndex(levelNum)));

			if (strMaxLevel != null) {
				try {
					int currentLevel = Integer.parseInt(strMaxLevel);

					if (CategoryDetails.getLevelIndex(levelNum) > currentLevel) {
						String newLvl = SpiceStringUtils.getNStringForInt(CategoryDetails.getLevelIndex(levelNum), 4);
						push(getKeyCategoryLevelReached(CategoryDetails.getCategoryIndex(levelNum)), newLvl);
						isSuccess = true;
					}

				} catch (NumberFormatException nfe) {

				}
			} else {
				push(getKeyCategoryLevelReached(CategoryDetails.getCategoryIndex(levelNum)),
						Integer.toString(CategoryDetails.getLevelIndex(levelNum)));
				// Unlike setLevelReached, a first record here reports success.
				isSuccess = true;

			}
		}

		return isSuccess;
	}

	/**
	 * Builds one key per category name, for example MAX_CATEGORY_LEVELS_REACHED_ followed by that
	 * name.
	 */
	private String getKeyCategoryLevelReached(int categoryNo) {

		return CloudSyncConstats.MAX_CATEGORY_LEVELS_REACHED + "_"
				+ CategoryDetails.getCategoryName(categoryNo);

	}

	public int getCategoryLevelReached(int categoryNo) {

		String strMaxLevel = fetch(getKeyCategoryLevelReached(categoryNo));

		if (strMaxLevel != null) {

			try {
				return Integer.parseInt(strMaxLevel);

			} catch (NumberFormatException nfe) {

			}
		}
		// Returns -1 when nothing is stored for the category or the stored value cannot be parsed.
		return -1;
	}

	public int getStar(MyDate date) {
		// Uses the same LevelMaxStar_ prefix as the level stars, followed by the date's file name,
		// so date keys and level keys share one key space.
		String levelStars = fetch(CloudSyncConstats.STAR_PREFIX + date.getDateAsFileName());

		if (levelStars != null) {

			try {
				return Integer.parseInt(levelStars);
			} catch (NumberFormatException nfe) {

			}
		}
		return 0;
	}

}
