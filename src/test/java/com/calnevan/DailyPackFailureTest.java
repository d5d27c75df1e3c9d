/*
 * Points the daily pack download at a port where nothing listens. It expects today's row to move
 * from "Loading..." to a failure text, with no pack stored. It then starts a server on that port
 * and expects a tap on the row to download the pack.
 */
package com.calnevan;

import static org.junit.Assert.*;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.calnevan.device.DailyPackServer;
import com.calnevan.device.Device;
import com.calnevan.screens.DailyLevelsScreen;
import com.calnevan.store.PersistenceData;
import com.calnevan.utils.MyDate;

@RunWith(RobolectricTestRunner.class)
public class DailyPackFailureTest {
	@Test
	public void theLast30DatesShowTheFailureAndATapRetries() throws Exception {
		int port;
		// Binding port 0 picks a free port; closing the socket leaves the port unbound, so
		// requests fail until the server starts.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		System.setProperty("daily.packs.url", "http://127.0.0.1:" + port + "/");
		Device device = Ui.home();
		Ui.tapField(device, device.screen(), "dailyButton");
		assertTrue(device.waitFor(() -> device.screen() instanceof DailyLevelsScreen, 5));
		Group root = device.stage().getRoot();
		// The label for new MyDate(29) is shown and the one for new MyDate(30) is not, which
		// bounds the list at thirty dates.
		assertNotNull(Ui.label(root, new MyDate(29).toString()));
		assertNull(Ui.label(root, new MyDate(30).toString()));

		MyDate today = MyDate.getCurrentDate();
		Group row = Ui.label(root, today.toString()).getParent();
		Label status = Ui.field(row, "label");
		assertTrue(device.waitFor(() -> !status.getText().toString().equals("Loading..."), 20));
		assertFalse(PersistenceData.getInstance().isDataExistsForDate(today));
		String failure = status.getText().toString();

		DailyPackServer.start(port);
		device.tap(row);
		// The earlier failure text serves as the assertion message, so it is shown if the retry
		// times out.
		assertTrue(failure, device.waitFor(() -> PersistenceData.getInstance().isDataExistsForDate(today), 20));
	}
}
