/*
 * Signs in to Facebook from home twice. The first attempt is cancelled and shows a failure, with
 * the connect button still visible. The second welcomes the player by name and hides the button.
 * Settings then logs out, which hides its logout button and shows connect again on home. A fresh
 * sign-in keeps the same profile picture region.
 */
package com.calnevan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.calnevan.device.Device;
import com.calnevan.facebook.ProfilePicLoader;
import com.calnevan.facebook.WelcomeFBUserPopUp;
import com.calnevan.games.impl.GamesSDKImpl;
import com.calnevan.popUps.MessagePopUp;
import com.calnevan.screens.HomeScreen;
import com.calnevan.screens.SettingsScreen;

import in.spicelabs.games.LocalGamesService;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
	@Test
	public void cancelledThenConnectedWelcomesThePlayerAndSettingsLogsOut() {
		Device device = Ui.home();
		// The connect button is looked up only after the home screen has set that field.
		assertTrue(device.waitFor(() -> Ui.field(device.screen(), "connectWithFbButton") != null, 5));
		device.waitSeconds(0.5);
		// This flag cancels the next sign-in in the local games service, so the first tap fails.
		LocalGamesService.cancelNextLogin = true;
		Actor connect = Ui.tapField(device, device.screen(), "connectWithFbButton");
		assertTrue(device.describe(), device.waitFor(() -> device.labels().contains("Facebook login failed!"), 5));
		assertTrue(connect.isVisible());
		device.popUp(MessagePopUp.class).remove();

		device.waitSeconds(0.5);
		device.tap(connect);
		assertTrue(device.describe(), device.waitFor(() -> device.popUp(WelcomeFBUserPopUp.class) != null, 5));
		assertTrue(device.labels().contains(LocalGamesService.PLAYER_NAME));
		assertTrue(GamesSDKImpl.getGamesSdk().getCurrentGameUser().isUserFbConnected());
		assertFalse(connect.isVisible());
		device.popUp(WelcomeFBUserPopUp.class).remove();
		device.waitSeconds(0.5);
		// The region is kept so it can be compared by identity after the later sign-in.
		TextureRegion picture = ProfilePicLoader.getProfilePic();
		assertNotNull(picture);

		Ui.tapField(device, device.screen(), "settingBtn");
		assertTrue(device.describe(), device.waitFor(() -> device.screen() instanceof SettingsScreen, 5));
		device.waitSeconds(0.5);
		Actor logout = Ui.tapField(device, device.screen(), "fbLogoutButton");
		assertTrue(device.describe(), device.waitFor(() -> device.labels().contains("Successfully logged out!"), 5));
		assertFalse(GamesSDKImpl.getGamesSdk().getCurrentGameUser().isUserFbConnected());
		assertFalse(logout.isVisible());
		device.back();
		assertTrue(device.waitFor(() -> device.screen() instanceof HomeScreen, 5));
		assertTrue(connect.isVisible());
		Ui.signIn(device);
		assertSame("a second sign-in reuses the picture's texture", picture, ProfilePicLoader.getProfilePic());
	}
}
