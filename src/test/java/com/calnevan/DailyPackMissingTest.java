/*
 * Serves daily packs from a path the test server does not hold, and expects today's row to show
 * "Error 404" with no pack saved for today.
 */
package com.calnevan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.calnevan.device.DailyPackServer;
import com.calnevan.device.Device;
import com.calnevan.screens.DailyLevelsScreen;
import com.calnevan.screens.ScreenManager;
import com.calnevan.store.PersistenceData;
import com.calnevan.utils.MyDate;

@RunWith(RobolectricTestRunner.class)
public class DailyPackMissingTest {
	@Test
	public void aPackTheServerDoesNotHoldShowsTheFailure() throws Exception {
		// DailyPackServer.start(0) starts a server on a free port; appending "missing/" to its
		// returned address targets a path it lacks.
		System.setProperty("daily.packs.url", DailyPackServer.start(0) + "missing/");
		Device device = Ui.home();
		Ui.tapField(device, device.screen(), "dailyButton");
		assertTrue(device.waitFor(() -> device.screen() instanceof DailyLevelsScreen, 5));
		// Confirms that the device's stage is the one ScreenManager shows, so the row found below
		// is on the live screen.
		assertSame(device.stage(), ScreenManager.getCurrentStage());

		MyDate today = MyDate.getCurrentDate();
		Label status = Ui.field(Ui.label(device.stage().getRoot(), today.toString()).getParent(), "label");
		assertTrue(device.waitFor(() -> status.getText().toString().equals("Error 404"), 20));
		assertFalse(PersistenceData.getInstance().isDataExistsForDate(today));
	}
}
