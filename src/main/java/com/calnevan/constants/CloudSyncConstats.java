/*
 * String keys under which CloudSynchronizer pushes and fetches values. The prefix entries get a
 * level number, a date name or a category name appended.
 */
package com.calnevan.constants;

public class CloudSyncConstats {

	public static final String MAX_LEVELS_REACHED = "MaxLevelReached";
	
	public static final String MAX_CATEGORY_LEVELS_REACHED = "MAX_CATEGORY_LEVELS_REACHED";

	public static final String LEVEL_NUMBER_PREFIX = "LevelNumber_";

	public static final String STAR_PREFIX = "LevelMaxStar_";

	public static final String NOTIFICATION_ENABLED = "NotifEnabled";

	public static final String SOUND_ENABLED = "SoundEnabled";

	public static final String LastDatePlayed = "LAST_DATE_PLAYED";

	public static final String no_ads = "NO_ADS";

	public static final String NOTIFICATION_PERCENTAGE = "NOTIFICATION_PERCENTAGE"; 
}
