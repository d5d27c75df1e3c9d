/*
 * Plays from the home screen and checks where ads appear, using counters on the ad classes.
 * Opening settings adds one interstitial and shows the banner, and returning home hides it. A map
 * visit soon afterwards adds no interstitial. At level 15 the first win shows no video, while the
 * replayed win shows one.
 */
package com.calnevan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.view.ViewGroup;

import com.calnevan.device.Device;
import com.calnevan.popUps.WinPopUp;
import com.calnevan.screens.HomeScreen;
import com.calnevan.screens.MapScreen;
import com.calnevan.screens.SettingsScreen;
import com.calnevan.wordjigsawOne.R;
import com.chartboost.sdk.Chartboost;
import com.mopub.mobileads.MoPubInterstitial;
import com.unity3d.ads.android.UnityAds;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * Adds the two interstitial counters together, so the check holds whichever network served the
	 * ad.
	 */
	private static int interstitials() {
		return Chartboost.shown + MoPubInterstitial.shown;
	}

	@Test
	public void interstitialsOncePerIntervalBannerOnSettingsVideoFromLevelFifteen() {
		Device device = Ui.home();
		// The banner is taken as the first child of the adLayout view and is checked only for
		// visibility.
		View banner = ((ViewGroup) device.activity.findViewById(R.id.adLayout)).getChildAt(0);
		int before = interstitials();
		Ui.tapField(device, device.screen(), "settingBtn");
		assertTrue(device.waitFor(() -> device.screen() instanceof SettingsScreen, 5));
		assertEquals(before + 1, interstitials());
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The half-second pauses let each screen transition settle before the next key press or
		// tap.
		device.waitSeconds(0.5);
		device.back();
		assertTrue(device.waitFor(() -> device.screen() instanceof HomeScreen, 5));
		assertNotEquals(View.VISIBLE, banner.getVisibility());

		device.waitSeconds(0.5);
		Ui.tapField(device, device.screen(), "challengeButton");
		assertTrue(device.waitFor(() -> device.screen() instanceof MapScreen, 5));
		device.waitSeconds(0.5);
		device.back();
		assertTrue(device.waitFor(() -> device.screen() instanceof HomeScreen, 5));
		assertEquals("asked again within the interval: not shown", before + 1, interstitials());

		device.waitSeconds(0.5);
		Ui.openLevel(device, 15);
		Ui.playToWin(device);
		assertEquals(0, UnityAds.shown);
		Ui.tapField(device, device.popUp(WinPopUp.class), "replayButton");
		assertTrue(device.waitFor(() -> device.popUp(WinPopUp.class) == null, 5));
		Ui.playToWin(device);
		assertEquals("the second level from 15 on shows a video", 1, UnityAds.shown);
	}
}
