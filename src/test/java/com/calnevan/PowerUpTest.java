/*
 * Uses three level-2 power-ups in order, each leaving state the next step relies on. Show Word
 * puts one of the level's words in the hint label. Magnet first fails for lack of coins and opens
 * the coin popup, then after a top-up of 250 costs 200 and turns the magnet on. Ask a Friend
 * starts a share chooser carrying a PNG file.
 */
package com.calnevan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.calnevan.device.Device;
import com.calnevan.inapp.SpiceCoinStore;
import com.calnevan.inapp.popUps.GetCoinsPopUp;
import com.calnevan.wordjigsawOne.game.WordBonanzaGame;
import com.calnevan.wordjigsawOne.object.Dynamics;
import com.calnevan.wordjigsawOne.screens.GameScreen;

@RunWith(RobolectricTestRunner.class)
public class PowerUpTest {
	@Test
	public void showWordMagnetGetCoinsAndAskAFriend() {
		Device device = Ui.home();
		Ui.openLevel(device, 2);
		GameScreen level = Ui.start(device);

		Ui.tapField(device, level, "hintIcon");
		device.waitSeconds(0.7);
		Ui.tapField(device, level, "hintWord");
		assertTrue(device.labels().toString(), device.labels().contains("Show Word"));
		device.tap(Ui.label(device.stage().getRoot(), "Enable"));
		String hint = Ui.<Label>field(level, "discription").getText().toString();
		assertTrue(hint, hint.startsWith("Try finding : "));
		// The prefix "Try finding : " is 14 characters, so substring(14) is the bare word; passing
		// false makes the libGDX Array compare with equals rather than identity.
		assertTrue(((WordBonanzaGame) device.game()).blockCreater.wordList.contains(hint.substring(14), false));

		int coins = SpiceCoinStore.getInstance().getCoinBalance();
		assertTrue(coins <= 200);
		Ui.tapField(device, level, "hintMagnet");
		device.tap(Ui.label(device.stage().getRoot(), "Get Coins"));
		assertTrue(device.waitFor(() -> device.popUp(GetCoinsPopUp.class) != null, 3));
		device.popUp(GetCoinsPopUp.class).remove();

		SpiceCoinStore.getInstance().addCoins(250);
		Ui.tapField(device, level, "hintMagnet");
		device.tap(Ui.label(device.stage().getRoot(), "200"));
		assertEquals("Magnet Enabled", Ui.<Label>field(level, "discription").getText().toString());
		assertTrue(Ui.<Dynamics>field(level, "dynamics").isBasicEnabled());
		// Adding 250 and paying 200 leaves the starting balance plus 50.
		assertEquals(coins + 50, SpiceCoinStore.getInstance().getCoinBalance());

		Ui.tapField(device, level, "hintShare");
		device.waitSeconds(1);
		Intent chooser = shadowOf(device.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/png", share.getType());
		assertTrue(new java.io.File(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().substring(8)).isFile());
	}
}
