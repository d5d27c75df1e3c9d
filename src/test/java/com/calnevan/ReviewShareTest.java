/*
 * Checks the win-count prompts by presetting the stored win count before each win. The third win
 * asks for a review and the sixth asks to share. Once each has been taken, neither is asked again.
 * winAfter replays from the win popup, so every win is on the same level.
 */
package com.calnevan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;

import com.calnevan.constants.PersistanceStoreConstants;
import com.calnevan.device.Device;
import com.calnevan.popUps.ReviewPopUp;
import com.calnevan.popUps.SharePopUp;
import com.calnevan.popUps.WinPopUp;
import com.calnevan.store.PersistenceData;

@RunWith(RobolectricTestRunner.class)
public class ReviewShareTest {
	/** Sets the wins so far, then wins the level in play once more (replaying it after the first). */
	private static void winAfter(Device device, int wins) {
		// The first call starts at the level's start popup; later calls find the previous win
		// popup and replay.
		if (device.popUp(WinPopUp.class) != null) {
			Ui.tapField(device, device.popUp(WinPopUp.class), "replayButton");
			device.waitFor(() -> device.popUp(WinPopUp.class) == null, 5);
		}
		// The count is set to the wins so far; for example, 2 makes the coming win the third.
		PersistenceData.getInstance().setInteger(PersistanceStoreConstants.GAME_WIN_COUNT, wins);
		Ui.playToWin(device);
	}

	private static Intent started(Device device) {
		// The wait's result is ignored, so this returns null when no activity started within 3
		// seconds.
		device.waitFor(() -> shadowOf(device.activity).peekNextStartedActivity() != null, 3);
		return shadowOf(device.activity).getNextStartedActivity();
	}

	@Test
	public void reviewOnTheThirdWinShareOnTheSixthUntilDone() {
		Device device = Ui.home();
		Ui.openLevel(device, 1);

		winAfter(device, 2);
		assertNull(device.popUp(SharePopUp.class));
		Ui.tapField(device, device.popUp(ReviewPopUp.class), "feedbackButton");
		Intent market = started(device);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=" + device.activity.getPackageName(), market.getDataString());
		assertTrue(device.waitFor(() -> device.popUp(ReviewPopUp.class) == null, 3));

		winAfter(device, 5);
		assertNull(device.popUp(ReviewPopUp.class));
		Ui.tapField(device, device.popUp(SharePopUp.class), "ShareButton");
		assertEquals(Intent.ACTION_CHOOSER, started(device).getAction());
		assertTrue(device.waitFor(() -> device.popUp(SharePopUp.class) == null, 3));

		winAfter(device, 8);
		assertNull("reviewed: not asked again", device.popUp(ReviewPopUp.class));
		winAfter(device, 11);
		assertNull("shared: not asked again", device.popUp(SharePopUp.class));
	}
}
