/*
 * Opens level 1 from the map and wins it, then checks the effects of the win. The next level is
 * unlocked, coins are credited, the screen and game events reach the logger, and a win action is
 * recorded.
 */
package com.calnevan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.calnevan.device.Device;
import com.calnevan.game.SpiceGame;
import com.calnevan.popUps.WinPopUp;
import com.calnevan.screens.MapScreen;
import com.calnevan.wordjigsawOne.screens.GameScreen;
import com.calnevan.wordjigsawOne.game.WordBonanzaGame;
import com.calnevan.inapp.SpiceCoinStore;
import com.sessionm.api.ext.SessionM;
import in.spicelabs.logger.SpiceLoggerAgent;

@RunWith(RobolectricTestRunner.class)
public class PlayLevelTest {
	@Test
	public void tutorialLevelIsWonAndTheNextOpens() {
		Device device = Ui.home();
		Ui.tapField(device, device.screen(), "challengeButton");
		assertTrue(device.waitFor(() -> device.screen() instanceof MapScreen, 5));
		// A tile's label sits inside the tile group, and a locked tile carries no click listeners.
		assertEquals("level 2 is locked", 0, Ui.label(device.stage().getRoot(), "2").getParent().getListeners().size);
		device.tap(Ui.label(device.stage().getRoot(), "1").getParent());
		assertTrue(device.screen() instanceof GameScreen);
		device.waitSeconds(0.6);
		// The on-screen labels serve as the failure message, so a failed assertion shows what was
		// actually displayed.
		assertTrue(device.labels().toString(), device.labels().contains("Level 1"));
		Ui.start(device);

		int coins = SpiceCoinStore.getInstance().getCoinBalance();
		Ui.placeAllPieces(device);
		assertTrue(device.describe(), device.waitFor(() -> device.popUp(WinPopUp.class) != null, 10));
		SpiceGame game = (SpiceGame) device.game();
		assertEquals(2, game.getMaxLevelReached());
		// The message reads words x stars: with 3 stars, a 4-word level adds 12 coins to the
		// balance read before play.
		assertEquals("words x stars", coins + ((WordBonanzaGame) game).blockCreater.wordList.size * 3, SpiceCoinStore.getInstance().getCoinBalance());
		String log = SpiceLoggerAgent.events.toString();
		assertTrue(log, log.contains("-to:Game_screen") && log.contains("Game_Start:") && log.contains("Game_End:result:true"));
		assertTrue(SessionM.getInstance().actions.contains("win"));
	}
}
