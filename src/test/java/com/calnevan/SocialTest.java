/*
 * Signs in to the local games service and plays two levels to check the social flow. Winning level
 * 1 posts the score to its board and shows the top-score popup, whose share button posts to the
 * feed. Winning level 2 shows the beaten-friend popup instead, whose share sends a request to that
 * friend.
 */
package com.calnevan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.calnevan.device.Device;
import com.calnevan.facebook.HighestScorePopUp;
import com.calnevan.facebook.ScoreBeatenPopUp;
import com.calnevan.games.impl.GamesSDKImpl;
import com.calnevan.popUps.WinPopUp;
import com.calnevan.screens.MapScreen;
import com.calnevan.screens.SpiceGameScreen;

import com.sessionm.api.ext.SessionM;

import in.spicelabs.games.LocalGamesService;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {
	/**
	 * Taps a map tile found by its number label and waits for the level to open; unlike
	 * Ui.openLevel, it leaves the level reached unchanged.
	 */
	private static void openLevel(Device device, String level) {
		device.tap(Ui.label(device.stage().getRoot(), level).getParent());
		device.waitSeconds(0.6);
	}

	@Test
	public void aTopScoreIsSharedToTheFeedAndABeatenFriendIsNotified() {
		Device device = Ui.home();
		LocalGamesService service = (LocalGamesService) GamesSDKImpl.getGamesSdk();
		Ui.signIn(device);
		Ui.tapField(device, device.screen(), "challengeButton");
		assertTrue(device.waitFor(() -> device.screen() instanceof MapScreen, 5));

		openLevel(device, "1");
		// After sign-in, level 1's screen lists friends taken from the local service.
		assertTrue(device.labels().toString(), device.labels().containsAll(java.util.Arrays.asList("Asha", "Ravi")));
		Ui.playToWin(device);
		int score = ((SpiceGameScreen) device.screen()).getScore();
		// Each level's board is keyed by LevelNumber_ followed by the level number.
		assertEquals("posted to the board", score, service.getScoreHandler().getHighScore("LevelNumber_1"));
		assertNotNull(device.describe(), device.popUp(HighestScorePopUp.class));
		assertTrue(SessionM.getInstance().actions.contains("high_score_in_a_challenge"));
		Ui.tapField(device, device.popUp(HighestScorePopUp.class), "shareOnFbButton");
		assertTrue(device.waitFor(() -> service.feedPosts.contains("Crossed Level 1 with " + score + " score"), 3));

		device.waitFor(() -> device.popUp(HighestScorePopUp.class) == null, 3);
		Ui.tapField(device, device.popUp(WinPopUp.class), "levelsButton");
		assertTrue(device.waitFor(() -> device.screen() instanceof MapScreen, 5));
		device.waitSeconds(1);
		openLevel(device, "2");
		Ui.playToWin(device);
		// On level 2 another friend still holds a higher score, so only the beaten-friend message
		// appears, not the top-score popup.
		assertNull("Meera is still ahead", device.popUp(HighestScorePopUp.class));
		assertTrue(device.labels().toString(), device.labels().contains("Congrats! \nYou have beaten \nAsha"));
		Ui.tapField(device, device.popUp(ScoreBeatenPopUp.class), "sharebutton");
		assertTrue(device.waitFor(() -> service.sentRequests.size() == 1, 3));
		assertEquals("200001", service.sentRequests.get(0).friendId);
	}
}
