/*
 * Walks through the category mode. It opens Animal, wins the first level and expects the win
 * popup's levelsButton to start the category's second level. Leaving through the exit popup
 * returns to the level list, and going back reuses the textures already loaded. It then unlocks
 * the tenth Colours level, scrolls to it and wins it. The reached level must stay at 10, and the
 * same button must start the first level of the next category.
 */
package com.calnevan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.graphics.Texture;
import com.calnevan.category.CategoryDetails;
import com.calnevan.cloudsync.CloudSynchronizer;
import com.calnevan.device.Device;
import com.calnevan.popUps.ExitPopUp;
import com.calnevan.popUps.WinPopUp;
import com.calnevan.screens.CategoryLevelScreen;
import com.calnevan.screens.CategoryScreen;
import com.calnevan.screens.ScreenManager;
import com.calnevan.wordjigsawOne.screens.GameScreen;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
	@Test
	public void aCategoryLevelIsWonAndNextPlaysTheFollowingOne() {
		Device device = Ui.home();
		Ui.tapField(device, device.screen(), "categoryButton");
		assertTrue(device.waitFor(() -> device.screen() instanceof CategoryScreen, 5));
		assertTrue(device.labels().contains("Sports and Games"));
		// Taps land on device.stage(), so it has to be the stage ScreenManager is currently
		// showing.
		assertSame(device.stage(), ScreenManager.getCurrentStage());
		device.tap(Ui.label(device.stage().getRoot(), "Animal").getParent());
		assertTrue(device.waitFor(() -> device.screen() instanceof CategoryLevelScreen, 5));
		assertSame(device.stage(), ScreenManager.getCurrentStage());
		device.waitSeconds(0.5);
		device.tap(Ui.label(device.stage().getRoot(), "Level 1").getParent());
		assertTrue(device.describe(), device.waitFor(() -> device.screen() instanceof GameScreen, 5));
		// generateLevelNo(category, level) encodes the pair into the single number the game screen
		// reports.
		assertEquals(CategoryDetails.generateLevelNo(1, 1), ScreenManager.getCurrentGameScreen().getLevel());
		Ui.playToWin(device);

		Ui.tapField(device, device.popUp(WinPopUp.class), "levelsButton");
		assertTrue(device.waitFor(() -> device.screen() instanceof GameScreen
				&& ScreenManager.getCurrentGameScreen().getLevel() == CategoryDetails.generateLevelNo(1, 2), 5));
		device.waitSeconds(0.6);
		device.back();
		assertTrue(device.waitFor(() -> device.popUp(ExitPopUp.class) != null, 3));
		device.waitSeconds(0.6);
		Ui.tapField(device, device.popUp(ExitPopUp.class), "leaveButton");
		assertTrue(device.describe(), device.waitFor(() -> device.screen() instanceof CategoryLevelScreen, 5));
		device.waitSeconds(0.6);
		// Counts managed textures before going back; an equal count afterwards shows that the
		// category screen created no new ones.
		int textures = Texture.getNumManagedTextures();
		device.back();
		assertTrue(device.describe(), device.waitFor(() -> device.screen() instanceof CategoryScreen, 5));
		assertEquals("the category icons are not loaded again", textures, Texture.getNumManagedTextures());
		device.waitSeconds(0.6);

		int lastColour = CategoryDetails.generateLevelNo(3, 10);
		// Sets the reached level directly, which opens Colours level 10 without playing levels 1
		// to 9.
		CloudSynchronizer.getInstance().setCategoryLevelReached(lastColour);
		device.tap(Ui.label(device.stage().getRoot(), "Colours").getParent());
		assertTrue(device.waitFor(() -> device.screen() instanceof CategoryLevelScreen, 5));
		device.waitSeconds(0.5);
		device.drag(360, 1000, 360, 200); // scrolls the list down to its last level
		device.waitSeconds(1.5);
		// After scrolling, the row's stage position is converted to screen coordinates and tapped
		// there.
		com.badlogic.gdx.math.Vector2 at = device.screenPosition(Ui.label(device.stage().getRoot(), "Level 10").getParent());
		device.tap(at.x, at.y);
		assertTrue(device.describe(), device.waitFor(() -> device.screen() instanceof GameScreen, 5));
		assertEquals(lastColour, ScreenManager.getCurrentGameScreen().getLevel());
		Ui.playToWin(device);
		assertEquals("the category's end: its reached level stays", 10, CloudSynchronizer.getInstance().getCategoryLevelReached(3));
		Ui.tapField(device, device.popUp(WinPopUp.class), "levelsButton");
		assertTrue(device.waitFor(() -> device.screen() instanceof GameScreen
				&& ScreenManager.getCurrentGameScreen().getLevel() == CategoryDetails.generateLevelNo(4, 1), 5));
	}
}
