/*
 * Plays level 2 through real drags to check the board rules. A dragged piece is clamped to the
 * board and snapped to a row, and pieces whose letters spell a word merge into one group. No win
 * is shown while a piece is off the board, and the star count and score follow the elapsed time.
 */
package com.calnevan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.math.Vector2;
import com.calnevan.device.Device;
import com.calnevan.popUps.WinPopUp;
import com.calnevan.wordjigsawOne.game.WordBonanzaGame;
import com.calnevan.wordjigsawOne.screens.GameScreen;
import com.calnevan.wordjigsawOne.ui.Block;
import com.calnevan.wordjigsawOne.ui.BlockGroup;

@RunWith(RobolectricTestRunner.class)
public class LevelRulesTest {
	@Test
	public void dropsSnapAndStayOnTheBoardWordsJoinTheWinWaitsAndStarsFollowTheTime() {
		Device device = Ui.home();
		Ui.openLevel(device, 2);
		GameScreen level = Ui.start(device);

		WordBonanzaGame game = (WordBonanzaGame) device.game();
		BlockGroup piece = game.blockCreater.getBlockGroups().values().iterator().next();
		Vector2 from = device.screenPosition(piece.getBlocks().get(0));
		// A 2000-pixel move overshoots any board, so the resting x can only be the clamp value,
		// not the drop point.
		device.drag(from.x, from.y, from.x + 2000, from.y - 250);
		device.waitSeconds(0.4);
		assertEquals("clamped at the right edge", game.width - piece.getWidth(), piece.getX(), 0.01);
		// A zero remainder means y is a whole multiple of the row height.
		assertEquals("snapped to a row", 0, piece.getY() % game.blockButtonFinal_Height, 0.01);
		from = device.screenPosition(piece.getBlocks().get(0));
		// Screen y runs opposite to stage y (Ui.placePieces drags by -dy for the same reason), so
		// +2000 pushes the piece below the board and the lower-margin clamp applies together with
		// the left one.
		device.drag(from.x, from.y, from.x - 2000, from.y + 2000);
		device.waitSeconds(0.4);
		assertEquals("clamped at the left edge", 0, piece.getX(), 0.01);
		assertEquals("clamped at the lower margin", game.lowerMargin, piece.getY(), 0.01);

		Ui.placePieces(device, 2);
		device.waitSeconds(0.5);
		// Once the first two pieces in key order are home, their letters spell dog and they merge,
		// which leaves the two groups the assertion expects.
		assertEquals("D O and G spell dog: joined", 2, game.blockCreater.getBlockGroups().size());
		for (BlockGroup g : game.blockCreater.getBlockGroups().values())
			for (Block b : g.getBlocks())
				assertTrue(b.getOriginalText() + " lies inside its piece", b.getX() + b.getWidth() <= g.getWidth() && b.getY() + b.getHeight() <= g.getHeight());
		assertNull("a piece is still off the board", device.popUp(WinPopUp.class));

		// A zero 3-star limit makes any finish time too slow for 3 stars, which forces the 2-star
		// branch checked below.
		game.blockCreater.secondsToAchieve3Stars = 0;
		Ui.placeAllPieces(device);
		assertTrue(device.describe(), device.waitFor(() -> device.popUp(WinPopUp.class) != null, 10));
		float t = level.getSecondsTime();
		float t2 = game.blockCreater.secondsToAchieve2Stars, t1 = game.blockCreater.secondsToAchieve1Stars;
		assertEquals("past the 3-star limit: 2 stars", 2, Ui.<Integer>field(level, "currentStar").intValue());
		// The expected score is 2000, plus 20 per second left under the 2-star limit, plus 10 per
		// second between the 2- and 1-star limits. For example, t=30, t2=60 and t1=90 give
		// 2000+600+300=2900; the tolerance of 1 absorbs float rounding.
		assertEquals(2000 + (int) ((t2 - t) * 20 + (t1 - t2) * 10), level.getScore(), 1);
	}
}
