package com.calnevan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.calnevan.category.CategoryDetails;
import com.calnevan.device.Device;
import com.calnevan.popUps.WinPopUp;
import com.calnevan.screens.CategoryLevelScreen;
import com.calnevan.screens.CategoryScreen;
import com.calnevan.screens.HomeScreen;
import com.calnevan.screens.ScreenManager;
import com.calnevan.wordjigsawOne.screens.GameScreen;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
	@Test
	public void aCategoryLevelIsWonAndNextPlaysTheFollowingOne() {
		Device device = Ui.home();
		Ui.tapField(device, device.screen(), "categoryButton");
		assertTrue(device.waitFor(() -> device.screen() instanceof CategoryScreen, 5));
		assertTrue(device.labels().contains("Sports and Games"));
		device.tap(Ui.label(device.stage().getRoot(), "Animal").getParent());
		assertTrue(device.waitFor(() -> device.screen() instanceof CategoryLevelScreen, 5));
		device.waitSeconds(0.5);
		device.tap(Ui.label(device.stage().getRoot(), "Level 1").getParent());
		assertTrue(device.describe(), device.waitFor(() -> device.screen() instanceof GameScreen, 5));
		assertEquals(CategoryDetails.generateLevelNo(1, 1), ScreenManager.getCurrentGameScreen().getLevel());
		Ui.playToWin(device);

		Ui.tapField(device, device.popUp(WinPopUp.class), "levelsButton");
		assertTrue(device.waitFor(() -> device.screen() instanceof GameScreen
				&& ScreenManager.getCurrentGameScreen().getLevel() == CategoryDetails.generateLevelNo(1, 2), 5));
		device.back();
		device.waitSeconds(0.6);
		device.back();
		device.waitSeconds(0.6);
		assertFalse(device.screen() instanceof HomeScreen);
	}
}
