/*
 * Checks that the back key returns from settings to home, and that pausing the app clears the
 * level's timer flag while resuming sets it again.
 */
package com.calnevan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.calnevan.device.Device;
import com.calnevan.screens.HomeScreen;
import com.calnevan.screens.SettingsScreen;
import com.calnevan.wordjigsawOne.screens.GameScreen;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
	@Test
	public void backLeavesSettingsAndPauseStopsTheLevelTimer() {
		Device device = Ui.home();
		Ui.tapField(device, device.screen(), "settingBtn");
		assertTrue(device.waitFor(() -> device.screen() instanceof SettingsScreen, 5));
		// The half-second waits let each screen switch settle before the next input is sent.
		device.waitSeconds(0.5);
		device.back();
		assertTrue(device.waitFor(() -> device.screen() instanceof HomeScreen, 5));
		device.waitSeconds(0.5);
		Ui.openLevel(device, 1);
		GameScreen level = Ui.start(device);

		device.pause();
		assertFalse(Ui.<Boolean>field(level, "decreaseTime"));
		device.resume();
		assertTrue(Ui.<Boolean>field(level, "decreaseTime"));

	}
}
