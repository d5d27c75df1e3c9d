/*
 * Launches the app to the home screen under Robolectric and checks what startup wired together.
 * The four home buttons are visible, and the game holds the shared games SDK and uses the activity
 * as its social helper. It also has an Android biller sharing the activity's billing helper and a
 * video ad handler, and the banner slot holds an ad view that is not shown.
 */
package com.calnevan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.view.ViewGroup;

import com.calnevan.biller.impl.SpiceBillerAndroid;
import com.calnevan.device.Device;
import com.calnevan.game.SpiceGame;
import com.calnevan.games.impl.GamesSDKImpl;
import com.calnevan.VideoAdsMediation.VideoADS;
import com.calnevan.wordjigsawOne.R;
import com.mopub.mobileads.MoPubView;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launchReachesHomeWithTheServicesMainActivityMade() {
		Device device = Ui.home();
		Object home = device.screen();
		for (String button : new String[] { "challengeButton", "categoryButton", "dailyButton", "settingBtn" })
			assertTrue(button, Ui.<com.badlogic.gdx.scenes.scene2d.Actor>field(home, button).isVisible());

		SpiceGame game = (SpiceGame) device.game();
		assertSame(GamesSDKImpl.getGamesSdk(), game.getSdkObject().getGamesSDK());
		assertSame(device.activity, game.getSdkObject().getFbUtils());
		assertTrue(game.getBiller() instanceof SpiceBillerAndroid);
		// The biller and the activity must hold one and the same mHelper object, not just two of
		// the same type; both are read by reflection through Ui.field.
		assertSame(Ui.field(device.activity, "mHelper"), Ui.field(game.getBiller(), "mHelper"));
		assertTrue(game.getVideoAdHandler() instanceof VideoADS);

		View banner = ((ViewGroup) device.activity.findViewById(R.id.adLayout)).getChildAt(0);
		assertTrue(banner instanceof MoPubView);
		assertNotEquals(View.VISIBLE, banner.getVisibility());
	}
}
