/*
 * Checks the remove-ads purchase. With the default billing helper the purchase fails, a failure
 * message shows and ads stay on. After a helper that reports success is swapped in, ads go off,
 * the button hides, and the flag is stored in the cloud and locally. Two relaunches show the flag
 * survives and that the cloud value alone restores the local one.
 */
package com.calnevan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.calnevan.biller.impl.SpiceIabhelper;
import com.calnevan.cloudsync.CloudSynchronizer;
import com.calnevan.device.Device;
import com.calnevan.device.NoGL;
import com.calnevan.game.SpiceGame;
import com.calnevan.inapp.IabResult;
import com.calnevan.inapp.Purchase;
import com.calnevan.popUps.MessagePopUp;
import com.calnevan.store.PersistenceData;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {
	/** Test only: a billing helper whose purchases are paid. */
	static class PaidIabHelper extends SpiceIabhelper {
		PaidIabHelper(Activity activity) {
			super(activity, "");
		}

		@Override
		public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
			// Calls the listener at once with an OK result and a purchase of the requested sku, so
			// the game's success path runs synchronously.
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "paid"), new Purchase(sku));
		}
	}

	private static boolean adsOn(Device device) {
		return ((SpiceGame) device.game()).getSdkObject().getAdsHandler().isAdsEnabled();
	}

	@Test
	public void unpaidFailsThenPaidTurnsAdsOffForGood() {
		Device device = Ui.home();
		Actor noAds = Ui.tapField(device, device.screen(), "noAdsBtn");
		assertTrue(device.describe(), device.waitFor(() -> device.popUp(MessagePopUp.class) != null, 5));
		assertTrue(device.labels().toString(), device.labels().contains("Purchase Failed\n Try again later"));
		assertTrue(adsOn(device));
		assertTrue(noAds.isVisible());
		device.popUp(MessagePopUp.class).remove();

		Object biller = ((SpiceGame) device.game()).getBiller();
		try {
			// Only the biller's mHelper is replaced, through reflection; the activity keeps its
			// own helper.
			java.lang.reflect.Field helper = biller.getClass().getDeclaredField("mHelper");
			helper.setAccessible(true);
			helper.set(biller, new PaidIabHelper(device.activity));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		device.waitSeconds(0.5);
		device.tap(noAds);
		assertTrue(device.waitFor(() -> !adsOn(device), 5));
		device.waitSeconds(0.2);
		assertFalse(noAds.isVisible());
		assertEquals("true", CloudSynchronizer.getInstance().fetch("NO_ADS"));
		assertEquals("true", PersistenceData.getInstance().getString("NO_ADS_PERSISTENCE", "false"));

		device.destroy();
		// A new Device on a new NoGL backend starts the app again, while stored and cloud values
		// outlive the destroyed one.
		Device again = Device.launch(NoGL.create());
		again.waitSeconds(1);
		assertFalse("still off on the next start", adsOn(again));

		// With the local flag reset, the cloud NO_ADS is the only source left, so the third start
		// shows it is read and written back locally.
		PersistenceData.getInstance().setString("NO_ADS_PERSISTENCE", "false");
		again.destroy();
		Device third = Device.launch(NoGL.create());
		third.waitSeconds(1);
		assertFalse("the cloud value alone turns them off", adsOn(third));
		assertEquals("true", PersistenceData.getInstance().getString("NO_ADS_PERSISTENCE", "false"));
	}
}
