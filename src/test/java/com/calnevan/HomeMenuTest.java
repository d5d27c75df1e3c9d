/*
 * Opens the map, category and daily screens from home and returns from each with back. In settings
 * it checks that sound toggles, stopping and then restarting the music, and that notifications
 * flip. Finally it checks that a quick second back press on home is ignored.
 */
package com.calnevan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.audio.Music;
import com.calnevan.audio.AudioManager;
import com.calnevan.cloudsync.CloudSynchronizer;
import com.calnevan.constants.CloudSyncConstats;
import com.calnevan.device.Device;
import com.calnevan.screens.CategoryScreen;
import com.calnevan.screens.DailyLevelsScreen;
import com.calnevan.screens.HomeScreen;
import com.calnevan.screens.ScreenManager;
import com.calnevan.screens.MapScreen;
import com.calnevan.screens.SettingsScreen;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
	/**
	 * Taps a home button by its field name, waits for that screen class, goes back and waits for
	 * home; the pauses let each transition finish.
	 */
	private void openAndBack(Device device, String button, Class<?> screen) {
		Ui.tapField(device, device.screen(), button);
		assertTrue(button, device.waitFor(() -> screen.isInstance(device.screen()), 5));
		device.waitSeconds(0.5);
		device.back();
		assertTrue(button + " back", device.waitFor(() -> device.screen() instanceof HomeScreen, 5));
		device.waitSeconds(0.5);
	}

	@Test
	public void eachHomeButtonOpensItsScreenAndBackReturnsHome() {
		Device device = Ui.home();
		// The music object is read from the audio manager's bg_Music field so that its playing
		// state can be checked.
		Music music = Ui.field(AudioManager.getInstance(), "bg_Music");
		// The stored sound setting is the string "true" when nothing has turned it off.
		assertEquals("read at start, on by default", "true", CloudSynchronizer.getInstance().fetch(CloudSyncConstats.SOUND_ENABLED));
		assertTrue(music.isPlaying());
		openAndBack(device, "challengeButton", MapScreen.class);
		openAndBack(device, "categoryButton", CategoryScreen.class);
		openAndBack(device, "dailyButton", DailyLevelsScreen.class);

		Ui.tapField(device, device.screen(), "settingBtn");
		assertTrue(device.waitFor(() -> device.screen() instanceof SettingsScreen, 5));
		boolean sound = CloudSynchronizer.getInstance().isSoundEnabled();
		Ui.tapField(device, device.screen(), "soundOnOffButton");
		device.waitSeconds(0.5);
		// Compares with the value read before the tap, so the check holds whichever state the
		// setting started in.
		assertEquals(!sound, CloudSynchronizer.getInstance().isSoundEnabled());
		assertFalse(music.isPlaying());
		Ui.tapField(device, device.screen(), "soundOnOffButton");
		device.waitSeconds(0.5);
		assertTrue(music.isPlaying());
		boolean notifications = CloudSynchronizer.getInstance().isNotificationEnabled();
		Ui.tapField(device, device.screen(), "notificationOnOffButton");
		device.waitSeconds(0.5);
		assertEquals(!notifications, CloudSynchronizer.getInstance().isNotificationEnabled());
		device.back();
		assertTrue(device.waitFor(() -> device.screen() instanceof HomeScreen, 5));
		device.back(); // within 400 ms of the last: ignored, so home does not quit the app
		// The flag shows the press was ignored, and still being on home confirms the app did not
		// quit.
		assertTrue(ScreenManager.isIgnoreKeyBackEvent());
		assertTrue(device.screen() instanceof HomeScreen);
	}
}
