/*
 * Plays the final level, 236, and expects the game-complete popup instead of the win popup. The
 * highest level reached must stay at 236 rather than move past the end.
 */
package com.calnevan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.calnevan.device.Device;
import com.calnevan.game.SpiceGame;
import com.calnevan.popUps.GameCompletePopUp;
import com.calnevan.popUps.WinPopUp;

@RunWith(RobolectricTestRunner.class)
public class GameCompleteTest {
	@Test
	public void theLastLevelCompletesTheGame() {
		Device device = Ui.home();
		Ui.openLevel(device, 236);
		Ui.play(device);
		assertTrue(device.describe(), device.waitFor(() -> device.popUp(GameCompletePopUp.class) != null, 10));
		assertNull(device.popUp(WinPopUp.class));
		assertEquals("the max level stays at the last", 236, ((SpiceGame) device.game()).getMaxLevelReached());
	}
}
