/*
 * Wins level 1 and checks that the result is kept on the map tiles, in the cloud properties and in
 * local persistence. It then checks how the synchronizer merges values: a lower star count does
 * not replace a higher one. A higher level reached in the cloud replaces the local one and is
 * written back locally.
 */
package com.calnevan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.calnevan.Assets.LeadearMapAssests;
import com.calnevan.cloudsync.CloudSynchronizer;
import com.calnevan.constants.CloudSyncConstats;
import com.calnevan.device.Device;
import com.calnevan.games.impl.GamesSDKImpl;
import com.calnevan.inapp.SpiceCoinStore;
import com.calnevan.popUps.WinPopUp;
import com.calnevan.screens.MapScreen;
import com.calnevan.store.PersistenceData;
import com.moribitotech.mtx.AbstractActorLight;

import in.spicelabs.games.GamesUtil;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest {
	/**
	 * Compares each child's texture region by identity with the lit star region, so only actors
	 * using that very region object are counted.
	 */
	private static int litStars(Group tile) {
		int n = 0;
		for (Actor a : tile.getChildren())
			if (a instanceof AbstractActorLight && ((AbstractActorLight) a).getTextureRegion() == LeadearMapAssests.star)
				n++;
		return n;
	}

	@Test
	public void aWinIsKeptLocallyAndInTheCloudAndTheMapShowsIt() {
		Device device = Ui.home();
		Ui.tapField(device, device.screen(), "challengeButton");
		assertTrue(device.waitFor(() -> device.screen() instanceof MapScreen, 5));
		// Before the win, level 1's tile shows no lit star.
		assertEquals(0, litStars(Ui.label(device.stage().getRoot(), "1").getParent()));
		device.tap(Ui.label(device.stage().getRoot(), "1").getParent());
		Ui.playToWin(device);
		Ui.tapField(device, device.popUp(WinPopUp.class), "levelsButton");
		assertTrue(device.waitFor(() -> device.screen() instanceof MapScreen, 5));
		device.waitSeconds(1);
		Group root = device.stage().getRoot();
		assertEquals(3, litStars(Ui.label(root, "1").getParent()));
		assertTrue("level 2 opens", Ui.label(root, "2").getParent().getListeners().size > 0);
		String coins = Integer.toString(SpiceCoinStore.getInstance().getCoinBalance());
		// The map shows the balance as a label whose text is the bare number.
		assertNotNull("the kept balance on the map", Ui.label(root, coins));

		GamesUtil cloud = GamesSDKImpl.getGamesSdk().getGamesUtil();
		assertEquals("3", cloud.getPropertyString(CloudSyncConstats.STAR_PREFIX + 1));
		assertEquals(coins, cloud.getPropertyString("CoinBalance"));
		assertEquals(2, CloudSynchronizer.getInstance().getLevelReached());
		assertEquals("3", PersistenceData.getInstance().getString(CloudSyncConstats.STAR_PREFIX + 1, null));

		CloudSynchronizer.getInstance().setStar(1, 2);
		assertEquals("stars only go up", 3, CloudSynchronizer.getInstance().getStar(1));
		// The level is written straight to the cloud property, bypassing the synchronizer; reading
		// it back through the synchronizer shows the cloud value is taken and copied into local
		// persistence.
		cloud.setPropertyString(CloudSyncConstats.MAX_LEVELS_REACHED, "5");
		assertEquals("the cloud wins over the device", 5, CloudSynchronizer.getInstance().getLevelReached());
		assertEquals("5", PersistenceData.getInstance().getString(CloudSyncConstats.MAX_LEVELS_REACHED, null));
	}
}
