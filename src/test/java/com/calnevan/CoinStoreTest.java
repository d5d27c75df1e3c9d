/*
 * Checks the coin store reached from the map. The packs show their billing prices and a Free
 * option. A failed purchase leaves the balance unchanged and closes the store. Free coins go
 * through a share popup: the first sign-in is cancelled, and the second welcomes the player and
 * credits 15 coins for three friends.
 */
package com.calnevan;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.calnevan.device.Device;
import com.calnevan.facebook.ShareAppPopUp;
import com.calnevan.facebook.WelcomeFBUserPopUp;
import com.calnevan.inapp.SpiceCoinStore;
import com.calnevan.inapp.popUps.GetCoinsPopUp;
import com.calnevan.popUps.MessagePopUp;
import com.calnevan.popUps.ProgressPopUp;
import com.calnevan.screens.MapScreen;

import in.spicelabs.games.LocalGamesService;

@RunWith(RobolectricTestRunner.class)
public class CoinStoreTest {
	@Test
	public void packsShowPricesBuyingFailsAndSharingSignsInAndGivesFiveCoinsAFriend() {
		Device device = Ui.home();
		// Starting from 20 coins lets the balance label be found by its text and makes the later
		// 35 a plain sum of 20 and 15.
		SpiceCoinStore.getInstance().addCoins(20);
		Ui.tapField(device, device.screen(), "challengeButton");
		assertTrue(device.waitFor(() -> device.screen() instanceof MapScreen, 5));
		device.waitSeconds(1);
		Label balance = Ui.label(device.stage().getRoot(), "20");
		// The coin icon is taken to be the stage actor just before the balance label, so this
		// lookup breaks if the map adds actors between them.
		Actor coin = device.stage().getActors().get(device.stage().getActors().indexOf(balance, true) - 1);
		device.tap(coin);
		assertTrue(device.waitFor(() -> device.popUp(GetCoinsPopUp.class) != null, 3));
		device.waitSeconds(0.6);
		assertTrue(device.labels().toString(), device.labels().containsAll(Arrays.asList("$0.99", "$1.99", "$4.99", "Free")));
		GetCoinsPopUp store = device.popUp(GetCoinsPopUp.class);
		assertEquals("20", Ui.<Label>field(store, "coinsLabel").getText().toString());

		Ui.tapField(device, store, "oneDollarButton");
		assertTrue(device.waitFor(() -> device.labels().contains("Purchase Failed\n Try again later"), 3));
		assertEquals(20, SpiceCoinStore.getInstance().getCoinBalance());
		assertTrue("the store closes", device.waitFor(() -> device.popUp(GetCoinsPopUp.class) == null, 3));
		// The failure message stays on stage, so it is removed by hand before the next tap.
		device.popUp(MessagePopUp.class).remove();

		device.waitSeconds(0.5);
		device.tap(coin);
		assertTrue(device.waitFor(() -> device.popUp(GetCoinsPopUp.class) != null, 3));
		device.waitSeconds(0.6);
		GetCoinsPopUp again = device.popUp(GetCoinsPopUp.class);
		Ui.tapField(device, again, "freeCoinButton");
		assertTrue(device.waitFor(() -> device.popUp(ShareAppPopUp.class) != null, 3));
		device.waitSeconds(0.6);
		ShareAppPopUp share = device.popUp(ShareAppPopUp.class);
		// Makes the next sign-in fail, to check the login-failed message and that no progress
		// popup is left behind.
		LocalGamesService.cancelNextLogin = true;
		Ui.tapField(device, share, "shareOnFbButton");
		assertTrue(device.describe(), device.waitFor(() -> device.labels().contains("Facebook login failed!"), 3));
		assertTrue("no progress popup left", device.waitFor(() -> device.popUp(ProgressPopUp.class) == null, 2));
		device.popUp(MessagePopUp.class).remove();
		device.waitSeconds(0.5);

		Ui.tapField(device, share, "shareOnFbButton");
		assertTrue(device.describe(), device.waitFor(() -> device.popUp(WelcomeFBUserPopUp.class) != null, 3));
		assertTrue(device.describe(), device.waitFor(() -> device.labels().contains("Enjoy your 15 free coins. :)\nShare more to earn more."), 3));
		assertEquals("three friends reached", 35, SpiceCoinStore.getInstance().getCoinBalance());
		// The store opened second must show the new balance in its own label without being
		// reopened.
		assertEquals("35", Ui.<Label>field(again, "coinsLabel").getText().toString());
	}
}
