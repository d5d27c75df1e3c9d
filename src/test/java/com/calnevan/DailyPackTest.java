package com.calnevan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.calnevan.cloudsync.CloudSynchronizer;
import com.calnevan.device.Device;
import com.calnevan.facebook.PopUpManager;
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
		assertTrue(device.waitFor(() -> PersistenceData.getInstance().isDataExistsForDate(today)
				&& !device.labels().contains("Loading..."), 20));
		device.tap(Ui.label(device.stage().getRoot(), today.toString()).getParent());
		assertTrue(device.waitFor(() -> device.screen() instanceof GameScreen, 5));
		GameScreen level = (GameScreen) device.screen();
		device.waitSeconds(0.6);
		device.tap(Ui.<Actor>field(PopUpManager.getInstance().getStartPopup(), "playButton"));
		assertTrue(device.waitFor(() -> Ui.<Boolean>field(level, "decreaseTime"), 10));
		device.waitSeconds(1);
		Ui.placeAllPieces(device);
		assertTrue(device.describe(), device.waitFor(() -> device.popUp(WinPopUp.class) != null, 10));
		assertTrue(CloudSynchronizer.getInstance().getStar(today) > 0);

		device.waitSeconds(2.5);
		Ui.tapField(device, device.popUp(WinPopUp.class), "levelsButton");
		assertTrue(device.describe(), device.waitFor(() -> device.screen() instanceof DailyLevelsScreen, 5));
	}
}
