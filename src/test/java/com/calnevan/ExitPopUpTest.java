/*
 * Opens level 20 and checks the back key. Back shows the exit popup and stops the level's timer,
 * and playOnButton closes the popup and restarts the timer. leaveButton goes to the map, which
 * scrolls level 21 to near the middle of the screen.
 */
package com.calnevan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.calnevan.device.Device;
import com.calnevan.popUps.ExitPopUp;
import com.calnevan.screens.MapScreen;
import com.calnevan.wordjigsawOne.screens.GameScreen;

@RunWith(RobolectricTestRunner.class)
public class ExitPopUpTest {
	@Test
	public void backPausesWithTheExitPopUpPlayOnResumesLeaveGoesToTheMapAtTheNextLevel() {
		Device device = Ui.home();
		Ui.openLevel(device, 20);
		GameScreen level = Ui.start(device);

		device.back();
		device.waitSeconds(0.6);
		ExitPopUp exit = device.popUp(ExitPopUp.class);
		assertTrue(exit.isDisplayed());
		assertTrue(device.labels().contains("Really want to leave ?"));
		// The private decreaseTime field, read through Ui.field, stands for the running timer and
		// is false while the popup is shown.
		assertFalse(Ui.<Boolean>field(level, "decreaseTime"));

		Ui.tapField(device, exit, "playOnButton");
		device.waitSeconds(0.8);
		assertNull(device.popUp(ExitPopUp.class));
		assertTrue(Ui.<Boolean>field(level, "decreaseTime"));

		device.back();
		device.waitSeconds(0.6);
		Ui.tapField(device, device.popUp(ExitPopUp.class), "leaveButton");
		assertTrue(device.waitFor(() -> device.screen() instanceof MapScreen, 5));
		device.waitSeconds(3);
		float next = device.screenPosition(Ui.label(device.stage().getRoot(), "21").getParent()).y;
		// A tolerance of 100 lets the scroll stop near half the screen height rather than exactly
		// on it.
		assertEquals("the map scrolls the next level to the middle", Device.HEIGHT / 2, next, 100);
	}
}
