package com.calnevan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.calnevan.device.Device;
import com.calnevan.facebook.WelcomeFBUserPopUp;
import com.calnevan.games.impl.GamesSDKImpl;

import in.spicelabs.games.LocalGamesService;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
	@Test
	public void connectSignsInAndWelcomesThePlayer() {
		Device device = Ui.home();
		assertTrue(device.waitFor(() -> Ui.field(device.screen(), "connectWithFbButton") != null, 5));
		device.waitSeconds(0.5);
		Actor connect = Ui.tapField(device, device.screen(), "connectWithFbButton");
		assertTrue(device.describe(), device.waitFor(() -> device.popUp(WelcomeFBUserPopUp.class) != null, 5));
		assertTrue(device.labels().contains(LocalGamesService.PLAYER_NAME));
		assertTrue(GamesSDKImpl.getGamesSdk().getCurrentGameUser().isUserFbConnected());
		assertFalse(connect.isVisible());
	}
}
