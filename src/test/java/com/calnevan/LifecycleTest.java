package com.calnevan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.calnevan.device.Device;
import com.calnevan.facebook.PopUpManager;
import com.calnevan.screens.HomeScreen;
import com.calnevan.screens.MapScreen;
import com.calnevan.screens.SettingsScreen;
import com.calnevan.wordjigsawOne.screens.GameScreen;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
	@Test
	public void backLeavesSettingsAndPauseStopsTheLevelTimer() {
		Device device = Ui.home();
		Ui.tapField(device, device.screen(), "settingBtn");
		assertTrue(device.waitFor(() -> device.screen() instanceof SettingsScreen, 5));
		device.waitSeconds(0.5);
		device.back();
		assertTrue(device.waitFor(() -> device.screen() instanceof HomeScreen, 5));
		device.waitSeconds(0.5);
		Ui.tapField(device, device.screen(), "challengeButton");
		assertTrue(device.waitFor(() -> device.screen() instanceof MapScreen, 5));
		device.tap(Ui.label(device.stage().getRoot(), "1").getParent());
		assertTrue(device.screen() instanceof GameScreen);
		GameScreen level = (GameScreen) device.screen();
		device.waitSeconds(0.6);
		device.tap(Ui.<com.badlogic.gdx.scenes.scene2d.Actor>field(PopUpManager.getInstance().getStartPopup(), "playButton"));
		assertTrue(device.waitFor(() -> Ui.<Boolean>field(level, "decreaseTime"), 10));

		device.pause();
		assertFalse(Ui.<Boolean>field(level, "decreaseTime"));
		device.resume();
		assertTrue(Ui.<Boolean>field(level, "decreaseTime"));

	}
}
