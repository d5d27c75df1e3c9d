/*
 * Keeps a regenerating life counter whose count and last-use timestamp are stored as strings under
 * "Lives" and "LastTimeLifeUsed" through CloudSynchronizer. Each public change first calls
 * updateLives, which credits one life per elapsed period up to the maximum and carries the
 * leftover time forward. The lives field only mirrors the last value read or written; the store is
 * reread every time. A missing value, -1 or Integer.MIN_VALUE in the store marks a first run,
 * which sets the first-time count.
 */
package com.calnevan.facebook;

import com.calnevan.cloudsync.CloudSynchronizer;

public class LivesUtils {

	private int FIRST_TIME_LIVES = 5;
	/**
	 * Thirty minutes per regenerated life, in milliseconds.
	 */
	private long NEXT_LIFELINE_DURATION = 30 * 60 * 1000;
	public int MAXIMUM_LIVES = 5;
	private int lives = Integer.MIN_VALUE;
	private int eventCount;
	private String LIFE_FULL_MSG = "Full";
	
	/**
	 * Calls updateLives so the new constants apply at once.
	 */
	public void setConstantParameters(int first_time_lives, long total_fixed_duration_for_next_life_in_millis, int maximum_lives)
	{
		FIRST_TIME_LIVES = first_time_lives;
		NEXT_LIFELINE_DURATION = total_fixed_duration_for_next_life_in_millis;
		MAXIMUM_LIVES = maximum_lives;
		updateLives();
	}
	
	public void updateLives()
	{
		int livesAvailable = getLivesFromStore();

		if (livesAvailable == Integer.MIN_VALUE) // first time
		{
			setLives(FIRST_TIME_LIVES);
			setLastTimeLifeUsed(System.currentTimeMillis());
		} else if (livesAvailable == MAXIMUM_LIVES) {
			setLastTimeLifeUsed(System.currentTimeMillis());
		} else //  x < maximum lives
		{
			// If the stored timestamp is not before now, such as the Long.MAX_VALUE written when
			// none exists, nothing is credited.
			long lastTimeWhenLifeUsed = getLastTimeLifeUsed();
			long currentTime = System.currentTimeMillis();
			if (currentTime > lastTimeWhenLifeUsed) // normal update
																// time
			{
				long timeElapsed = currentTime - lastTimeWhenLifeUsed; // millis
				int noOfLives = (int) (timeElapsed / NEXT_LIFELINE_DURATION);
				int currentNoOfLives = getLives();
				if (currentNoOfLives + noOfLives <= MAXIMUM_LIVES) {
					// Example: period 30 min, 75 min elapsed, 2 lives: 2 are added to give 4, and
					// the timestamp is set 15 min before now so the partial period is kept.
					setLives(currentNoOfLives + noOfLives);
					setLastTimeLifeUsed(System.currentTimeMillis()
							- (timeElapsed % (NEXT_LIFELINE_DURATION)));
				} else {
					// Crediting past the maximum drops the leftover time and restarts the clock.
					setLives(MAXIMUM_LIVES);
					setLastTimeLifeUsed(System.currentTimeMillis());
				}
			}
		}
	}
	
	// returns back the time remaining in millis for adding the next life into Spice game 
	private long getRemainingTimeInMillis() {
		// Stays 0 when lives are full.
		long remainingTime = 0;
		long lastTimeWhenLifeUsed = getLastTimeLifeUsed();
		long currentTime = System.currentTimeMillis();
		if (getLives() < MAXIMUM_LIVES) // some lives are lost
		{
			long timeElapsed = currentTime - lastTimeWhenLifeUsed; // millis
			long remainingTimeToAddNextLife = (NEXT_LIFELINE_DURATION - timeElapsed);
			// Overdue: credit lives first, then recompute against the new timestamp. Any negative
			// result, or lives refilled to the maximum, is reported as 0.
			if (remainingTimeToAddNextLife < 0) {
				updateLives();
				lastTimeWhenLifeUsed = getLastTimeLifeUsed();
				currentTime = System.currentTimeMillis();
				timeElapsed = currentTime - lastTimeWhenLifeUsed; // millis
				remainingTimeToAddNextLife = (NEXT_LIFELINE_DURATION - timeElapsed);
			}
			if (remainingTimeToAddNextLife >= 0 && getLives() < MAXIMUM_LIVES)
				remainingTime = remainingTimeToAddNextLife;
		}
		return remainingTime;
	}

	public void decreaseLifeByOne() {
		updateLives();
		// Leaving the maximum starts the regeneration clock from now.
		if (getLives() == MAXIMUM_LIVES) {
			setLastTimeLifeUsed(System.currentTimeMillis());
		}
		setLives(getLives() - 1);
	}

	public void addLifeByOne() {
		updateLives();
		int currentNoOfLives = getLives();
		// Clamped at the maximum; reaching it resets the timestamp as updateLives does.
		if (currentNoOfLives + 1 <= MAXIMUM_LIVES) {
			setLives(currentNoOfLives + 1);
		} else {
			setLives(MAXIMUM_LIVES);
		}
		if (getLives() == MAXIMUM_LIVES) {
			setLastTimeLifeUsed(System.currentTimeMillis());
		}
	}

	public int getLives()
	{
		int lives = getLivesFromStore();
		// A negative stored count runs updateLives to initialise it before the value is reread.
		if(lives < 0)
		{
			updateLives();
		}
		return getLivesFromStore();
	}
	
	private int getLivesFromStore() {
		// A missing value and a stored -1 both become Integer.MIN_VALUE, the first-run marker
		// checked in updateLives.
		lives = Integer.parseInt(CloudSynchronizer.getInstance().fetch(
				"Lives") != null ? CloudSynchronizer.getInstance().fetch(
				"Lives") : "-1");
		if(lives == -1)
		{
			lives = Integer.MIN_VALUE;
		}
		return lives;
	}

	private void setLives(int lives) 
	{
		this.lives = lives;
		CloudSynchronizer.getInstance().push("Lives", Integer.toString(lives));
	}

	private long getLastTimeLifeUsed() 
	{
		String lastTimeStr = CloudSynchronizer.getInstance()
				.fetch("LastTimeLifeUsed");
		
		if (lastTimeStr == null)
		{
			// A missing timestamp is stored as Long.MAX_VALUE, which updateLives never treats as
			// elapsed, so no lives accrue until the timestamp is replaced.
			setLastTimeLifeUsed(Long.MAX_VALUE);
			lastTimeStr = CloudSynchronizer.getInstance().fetch("LastTimeLifeUsed");
		}
		
		return Long.parseLong(lastTimeStr);
	}

	private void setLastTimeLifeUsed(long lastTimeLifeUsed) {
		CloudSynchronizer.getInstance().push("LastTimeLifeUsed",
				Long.toString(lastTimeLifeUsed));
	}

	// returns back the screen time in format like HH:MM:SS
	private static String getScreenTime(float SECONDS_TIME, boolean showHours, boolean showMinutes, boolean showSeconds)
	{
		// Example: 754 seconds gives 12 minutes and 34 seconds, read as "12:34" with hours hidden;
		// minutes wrap at 60 and hours at 24.
		int seconds = (int) (SECONDS_TIME % 60);
		int minutes = (int) ((SECONDS_TIME / 60) % 60);
		int hours = (int) ((SECONDS_TIME / 3600) % 24);
		String secondsString = showSeconds ? ((seconds < 10 ? "0" : "") + seconds) : "";
		String minutesString = showMinutes ? ((minutes < 10 ? "0" : "") + minutes + ":") : "";
		String hoursString = showHours ? ((hours < 10 ? "0" : "") + hours + ":") : "";
		return hoursString + minutesString + secondsString;
	}
	
	public String getCurrentFormatedTime()
	{
		// The cast applies to the millisecond value, before the division.
		int remainingTimeInSec = (int) getRemainingTimeInMillis() / 1000;
		// Returns the full message only when nothing remains and lives are at the maximum;
		// otherwise minutes and seconds such as "29:59".
		if (remainingTimeInSec <= 0 && getLives() >= MAXIMUM_LIVES)
		{
			return LIFE_FULL_MSG;
		} 
		else
		{
			return getScreenTime(remainingTimeInSec, false, true, true);
		}

	}

	public String getLIFE_FULL_MSG() {
		return LIFE_FULL_MSG;
	}

	public void setLIFE_FULL_MSG(String lIFE_FULL_MSG) {
		// Null becomes an empty string, so the full message is never null.
		LIFE_FULL_MSG = lIFE_FULL_MSG == null? "" : lIFE_FULL_MSG;
	}
	
	public void resetCloud()
	{
		// Stores Integer.MIN_VALUE, so the next read treats the player as new and grants the
		// first-time lives.
		setLives(Integer.MIN_VALUE);
	}
}
