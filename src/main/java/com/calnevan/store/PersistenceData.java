package com.calnevan.store;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.calnevan.daily.DailyPackHelper;
import com.calnevan.utils.MyDate;

/**
 * Settings and daily pack data kept in one libGDX Preferences file whose name is this class's full
 * name.
 */
public class PersistenceData {

	private static PersistenceData instance;

	public static PersistenceData getInstance() {
		if(instance == null) {
			instance = new PersistenceData();
		}

		return instance;
	}
	private static final String NOTIFICATION_SETTINGS = "NOTIFICATION_SETTINGS";
	private static final String SOUND_SETTINGS = "SOUND_SETTINGS";
	private static final String PUSH_SETTINGS = "PUSH_SETTINGS";

	private static final boolean NOTIFICATION_SETTINGS_DEFAULT_VALUE = false;
	private static final boolean SOUNDS_SETTINGS_DEFAULT_VALUE = false;
	private static final boolean PUSH_SETTINGS_DEFAULT_VALUE = false;
	

	/**
	 * A directly constructed instance opens the same preferences file as the shared instance,
	 * because the file name comes from the class and not from the instance.
	 */
	public PersistenceData() {
		initGameStore();
	}

	/** A Preference file where the game stores persistent attributes */
	private Preferences gameStore = null;

	/**
	 * intializes the game store object from the application's preferences, if the application is available
	 */
	void initGameStore() {
		// Gdx.app is null before the libGDX application starts. The store then stays null, and
		// every later accessor retries this.
		if(Gdx.app != null) {
			gameStore = Gdx.app.getPreferences(PersistenceData.class.getName());
		}
	}

	/**
	 * Stores the given String attribute in the game store
	 * 
	 * @param key
	 *            the key of the attribute
	 * @param value
	 *            the value to store for the given attribute
	 */
	public void setString(String key, String value) {
		if(gameStore != null) {
			gameStore.putString(key, value);
			// Flushing after every put writes each value to storage at once, at the cost of one
			// write per call.
			gameStore.flush();
		}
		else {
			// While the store is not ready the value is dropped, not queued. The call only tries
			// to open the store for later calls.
			initGameStore();
		}
	}

	/**
	 * Returns the stored value for the given String attribute
	 * 
	 * @param key
	 *            the key of the attribute
	 * @param defValue
	 *            the default value for the given attribute if no value was stored before
	 */
	public String getString(String key, String defValue) {
		if(gameStore != null) {
			// While the store is uninitialised, defValue is returned unchanged.
			defValue = gameStore.getString(key, defValue);
		}
		else {
			initGameStore();
		}
		return defValue;
	}

	/**
	 * Stores the given Integer attribute in the game store
	 * 
	 * @param key
	 *            the key of the attribute
	 * @param value
	 *            the value to store for the given attribute
	 */
	public void setInteger(String key, int value) {
		if(gameStore != null) {
			gameStore.putInteger(key, value);
			gameStore.flush();
		}
		else {
			initGameStore();
		}
	}

	/**
	 * Returns the stored value for the given Integer attribute
	 * 
	 * @param key
	 *            the key of the attribute
	 * @param defValue
	 *            the default value for the given attribute if no value was stored before
	 */
	public int getInteger(String key, int defValue) {
		if(gameStore != null) {
			defValue = gameStore.getInteger(key, defValue);
		}
		else {
			initGameStore();
		}
		return defValue;
	}

	/**
	 * Stores the given Boolean attribute in the game store
	 * 
	 * @param key
	 *            the key of the attribute
	 * @param value
	 *            the value to store for the given attribute
	 */
	public void setBoolean(String key, boolean value) {
		if(gameStore != null) {
			gameStore.putBoolean(key, value);
			gameStore.flush();
		}
		else {
			initGameStore();
		}
	}

	/**
	 * Returns the stored value for the given Boolean attribute
	 * 
	 * @param key
	 *            the key of the attribute
	 * @param defValue
	 *            the default value for the given attribute if no value was stored before
	 */
	public boolean getBoolean(String key, boolean defValue) {
		if(gameStore != null) {
			defValue = gameStore.getBoolean(key, defValue);
		}
		else {
			initGameStore();
		}
		return defValue;
	}

	public boolean isNotificationOn() {
		// Reports false while the store is not ready, which matches the stored default.
		boolean isOn = false;
		if(gameStore != null) {
			isOn = gameStore.getBoolean(NOTIFICATION_SETTINGS, NOTIFICATION_SETTINGS_DEFAULT_VALUE);
		}
		else {
			initGameStore();
		}
		return isOn;
	}
	
	public boolean isSoundOn() {
		boolean isOn = false;
		if(gameStore != null) {
			isOn = gameStore.getBoolean(SOUND_SETTINGS, SOUNDS_SETTINGS_DEFAULT_VALUE);
		}
		else {
			initGameStore();
		}
		return isOn;
	}

	public boolean isPushServiceEnabled() {
		boolean isOn = false;
		if(gameStore != null) {
			isOn = gameStore.getBoolean(PUSH_SETTINGS, PUSH_SETTINGS_DEFAULT_VALUE);
		}
		else {
			initGameStore();
		}
		return isOn;
	}

	//position and level data
	public boolean isDataExistsForDate(MyDate date)
	{
		// A date counts as present only when both the level string and the position string are
		// stored. A date with just one of them counts as missing.
		return getLevelDataForDate(date) !=  null && getPositionDataForDate(date) !=  null;
	}

	public String getPositionDataForDate(MyDate date)
	{
		// The key comes from DailyPackHelper. Null means nothing is stored for this date.
		return getString(DailyPackHelper.getPositionFileName(date), null);
	}

	public String getLevelDataForDate(MyDate date)
	{
		return getString(DailyPackHelper.getFileName(date),null);
	}

}
