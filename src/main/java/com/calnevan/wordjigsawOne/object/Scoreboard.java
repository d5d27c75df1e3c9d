package com.calnevan.wordjigsawOne.object;

public class Scoreboard {
	
	/**
	 * Holds the level for play which will be set by the tap on play button
	 */
	private static int levelforPlay = 1;
	/**
	 * Holds the total level
	 */
	private static int totalLevel = Constants.TOTAL_LEVEL_NUMBER;
	
	/**
	 * @return the levelforPlay
	 */
	public static int getLevelForPlay() {
		return levelforPlay;
	}
	/**
	 * @param level the levelforPlay to set
	 */
	public static void setLevelForPlay(int level) {
		// Values above totalLevel wrap to 1. Zero and negative values are stored as given.
		levelforPlay = level;
		if(levelforPlay>totalLevel)
			levelforPlay = 1;
	}
	/**
	 * @return the totalLevel
	 */
	public static int getTotalLevel() {
		return totalLevel;
	}

}
