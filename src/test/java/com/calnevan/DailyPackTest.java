/*
 * Opens the daily screen and waits until today's pack is stored and no row still shows
 * "Loading...". It then plays today's level to a win. It expects a star to be kept for the date
 * and the win popup's levelsButton to return to the daily list.
 */
package com.calnevan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.calnevan.cloudsync.CloudSynchronizer;
import com.calnevan.device.Device;
import com.calnevan.popUps.WinPopUp;
import com.calnevan.screens.DailyLevelsScreen;
import com.calnevan.screens.DateLevelItem;
import com.calnevan.store.PersistenceData;
import com.calnevan.utils.MyDate;
import com.calnevan.wordjigsawOne.screens.GameScreen;

@RunWith(RobolectricTestRunner.class)
public class DailyPackTest {
	@Test
	public void todaysPackIsDownloadedPlayedAndItsStarsKept() {
		Device device = Ui.home();
		Ui.tapField(device, device.screen(), "dailyButton");
		assertTrue(device.waitFor(() -> device.screen() instanceof DailyLevelsScreen, 5));
		MyDate today = MyDate.getCurrentDate();
		// The download allows a much longer wait (20) than a screen change (5), because the pack
		// has to be fetched and stored first.
		assertTrue(device.waitFor(() -> PersistenceData.getInstance().isDataExistsForDate(today)
				&& !device.labels().contains("Loading..."), 20));
		device.tap(Ui.label(device.stage().getRoot(), today.toString()).getParent());
		assertTrue(device.waitFor(() -> device.screen() instanceof GameScreen, 5));
		Ui.playToWin(device);
		assertTrue(CloudSynchronizer.getInstance().getStar(today) > 0);

		Ui.tapField(device, device.popUp(WinPopUp.class), "levelsButton");
		assertTrue(device.describe(), device.waitFor(() -> device.screen() instanceof DailyLevelsScreen, 5));
	}
}
