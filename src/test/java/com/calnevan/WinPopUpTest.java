/*
 * Plays level 4 to check the gift shown before the win popup. The gift panel comes first, tapping
 * it adds one Reveal a Word power-up, and the win popup follows. Replaying stays on level 4, the
 * second win shows no gift, and the levels button leads to the map with level 5 reached.
 */
package com.calnevan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.calnevan.device.Device;
import com.calnevan.game.SpiceGame;
import com.calnevan.popUps.WinPopUp;
import com.calnevan.screens.MapScreen;
import com.calnevan.wordjigsawOne.screens.GameScreen;
import com.calnevan.wordjigsawOne.utils.PowerUpUtils;

@RunWith(RobolectricTestRunner.class)
public class WinPopUpTest {
	@Test
	public void giftThenReplayThenLevels() {
		Device device = Ui.home();
		Ui.openLevel(device, 4);
		int words = PowerUpUtils.getNumOfWordRevielPower();
		Ui.play(device);
		assertTrue(device.describe(), device.waitFor(() -> Ui.label(device.stage().getRoot(), "You Won") != null, 10));
		assertTrue(device.labels().contains("Reveal a Word Power-up"));
		assertNull(device.popUp(WinPopUp.class));
		device.waitSeconds(0.6);
		Group gift = Ui.label(device.stage().getRoot(), "You Won").getParent();
		// The gift is taken to be the last child of the group holding the You Won label; peek
		// returns that last element.
		device.tap(gift.getChildren().peek());
		assertEquals(words + 1, PowerUpUtils.getNumOfWordRevielPower());
		assertTrue(device.waitFor(() -> device.popUp(WinPopUp.class) != null, 5));
		// The wait lets the win popup finish appearing before its buttons are tapped.
		device.waitSeconds(2.5);

		Ui.tapField(device, device.popUp(WinPopUp.class), "replayButton");
		assertTrue(device.waitFor(() -> device.screen() instanceof GameScreen && device.popUp(WinPopUp.class) == null, 5));
		assertEquals(4, Ui.<Integer>field(device.screen(), "level").intValue());
		Ui.playToWin(device);
		assertNull("the gift comes once", Ui.label(device.stage().getRoot(), "You Won"));
		Ui.tapField(device, device.popUp(WinPopUp.class), "levelsButton");
		assertTrue(device.waitFor(() -> device.screen() instanceof MapScreen, 5));
		assertEquals(5, ((SpiceGame) device.game()).getMaxLevelReached());
	}
}
