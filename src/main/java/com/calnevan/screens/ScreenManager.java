/*
 * Static controller that switches the game between the splash, home, game, settings and level
 * screens, all through the SpiceGame passed to setUp, which must run before any load method. Each
 * load method moves currentScreen into previousScreen, sets the new name and logs the change. It
 * then passes a screen to game.setScreen and shows or hides the Google +1 button, the SessionM
 * icon and banner ads to suit that screen. Home and settings are fetched through getInstance,
 * while game and level screens are built anew on each load and kept in currentGameScreen and
 * levelScreen, which getCurrentStage picks between by matching currentScreen.
 */
package com.calnevan.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.cloudsync.CloudSynchronizer;
import com.calnevan.facebook.PopUpManager;
import com.calnevan.game.SpiceGame;
import com.calnevan.logging.MISLogger;
import com.calnevan.sdk.interfaces.GooglePlusOneInterface;
import com.calnevan.utils.MyDate;

/**
 * Controller class for screen flows
 */
public abstract class ScreenManager {

	public static float splashTime = 5;
	// Screen names
	public static String splashScreenName = "Splash_screen";
	public static String homeScreenName = "Home_screen";
	public static String gameScreenName = "Game_screen";
	public static String levelScreenName = "Levels_screen";
	public static String MaplevelScreenName = "MapLevels_screen";
	public static String settingsScreenName = "Settings_screen";
	private static String categoryLevelScreenName = "CategoryLevel_screen";
	private static String dailyLevelScreen = "dailyLevel_screen";

	/**
	 * Name of the screen now shown; the load methods set it to one of the name constants, and
	 * getCurrentStage and the lives check in loadGameScreen compare against those names.
	 */
	private static String currentScreen;
	private static String previousScreen;
	static Stage stage;
	private static SpiceGameScreen currentGameScreen;
	protected static SpiceGame game;
	private static InputProcessor gameScreenInputProcessor;
	/**
	 * Most recent level-selection screen, replaced by loadLevelsScreen, loadCategoryLevelScreen or
	 * loadDailyLevelsScreen; getCurrentStage reads its stage for any of the four level names.
	 */
	private static BasicScreen levelScreen;

	/**
	 * Reset to -1 by setUp; otherwise only read and written through its accessors.
	 */
	private static long lastKeyBackTime;

	/**
	 * When true, SettingsScreen.keyBackPressed does not return to the home screen.
	 */
	private static boolean ignoreKeyBackEvent;

	private static boolean autoFbLoginDone;

	public static SpiceGameScreen getCurrentGameScreen() {
		return currentGameScreen;
	}

	public static void setCurrentGameScreen(SpiceGameScreen currentGameScreen) {
		ScreenManager.currentGameScreen = currentGameScreen;
	}

	public static long getLastKeyBackTime() {
		return lastKeyBackTime;
	}

	public static void setLastKeyBackTime(long lastKeyBackTime) {
		ScreenManager.lastKeyBackTime = lastKeyBackTime;
	}

	/**
	 * Must run before any load method, since each one dereferences game.
	 */
	public static void setUp(SpiceGame simpleWordCrossGameBySD) {
		game = simpleWordCrossGameBySD;
		lastKeyBackTime = -1;
	}

	/**
	 * Home, game, settings and the level screens (grid, map, category, a category's levels and
	 * daily) refresh the cached stage. For the splash screen this returns whatever stage was cached
	 * last, which is null if none was.
	 */
	public static Stage getCurrentStage() {
		// currentScreen must already be set by a load method; the game, settings and grid names
		// are matched here by literal strings that equal their constants.
		if (currentScreen.equals(homeScreenName))
			stage = HomeScreen.getInstance(game, homeScreenName).getStage();
		else if (currentScreen.equals("Game_screen"))
			stage = getCurrentGameScreen().getStage();
		else if (currentScreen.equals("Settings_screen"))
			stage = SettingsScreen.getInstance(game, settingsScreenName)
					.getStage();
		else if (currentScreen.equals("Levels_screen")
				|| currentScreen.equals(MaplevelScreenName)
				|| currentScreen.equals(categoryLevelScreenName) || currentScreen.equals(dailyLevelScreen))
			stage = levelScreen.getStage();
		return stage;
	}

	/** Loads the home screen. */
	public static void loadHomeScreen() {
		// previousScreen is dereferenced just below, so a load method must have set currentScreen
		// before this call.
		previousScreen = currentScreen;
		currentScreen = homeScreenName;
		// An interstitial shows only when coming back from the grid or map level screen, not from
		// the category, daily, settings or game screens.
		if ((previousScreen.equals(levelScreenName) || previousScreen
				.equals(MaplevelScreenName))) {
			if (game.getSdkObject() != null
					&& game.getSdkObject().getAdsHandler() != null)
				game.getSdkObject().getAdsHandler().showInterstitial();
		}
		MISLogger.logScreenChange(previousScreen, currentScreen);
		game.setScreen(HomeScreen.getInstance(game, homeScreenName));
		// Input is routed to the home stage explicitly here; the game and level loads set no input
		// processor in this class.
		Gdx.input.setInputProcessor(HomeScreen.getInstance(game, homeScreenName).getStage());
		showGooglePlusOneButton();
		showSessionMButton();
		hideBannerAd();
	}

	private static void showSessionMButton() {
		if (game.getSessionMInterface() != null) {
			game.getSessionMInterface().showIcon(true);
		}
	}

	/** Loads the splash screen. */
	public static void loadSplashScreen() {
		previousScreen = currentScreen;
		currentScreen = splashScreenName;
		MISLogger.logScreenChange(previousScreen, currentScreen);
		game.setScreen(new SpiceSplashScreen(game, splashScreenName));
		hideGooglePlusOneButton();
		hideSessionMButton();
		hideBannerAd();
	}

	private static void hideSessionMButton() {
		if (game.getSessionMInterface() != null) {
			game.getSessionMInterface().showIcon(false);
		}
	}

	private static void hideGooglePlusOneButton() {
		GooglePlusOneInterface googleplusobj = game.getGooglePlusOneObject();
		if (googleplusobj != null) {
			googleplusobj.hideGooglePlusOneButton();
		}
	}

	private static void showGooglePlusOneButton() {
		GooglePlusOneInterface googleplusobj = game.getGooglePlusOneObject();
		if (googleplusobj != null) {
			googleplusobj.showGooglePlusOneButton();
		}
	}

	/** Loads the game screen with selected level. */
	public static void loadGameScreen(int level) {
		hideGooglePlusOneButton();
		hideSessionMButton();
		// With Facebook notifications and social features on and no lives left, no game starts.
		// For example, with 0 lives while on Game_screen, loadLevelsScreen runs first and then the
		// ask-lives popup opens; from any other screen only the popup opens.
		if (game.isFbNotificationEnabled() && game.livesUtils.getLives() <= 0
				&& game.isSocialEnabled()) {
			if (currentScreen.equals(gameScreenName)) {
				loadLevelsScreen();
			}
			PopUpManager.getInstance().showAskLivesPopUp(game);
		} else {
			previousScreen = currentScreen;
			currentScreen = gameScreenName;
			MISLogger.logScreenChange(previousScreen, currentScreen);
			currentGameScreen = game.getGameScreenFactory().createGameScreen(
					game, currentScreen, level);
			game.setScreen(currentGameScreen);
			// showGameStartPopUp runs before getStartPopup is read, and the star value set on that
			// popup comes from the cloud-synced record for this level.
			PopUpManager.getInstance().showGameStartPopUp(game, level);
			PopUpManager.getInstance()
					.getStartPopup()
					.setStar(
							CloudSynchronizer.getInstance().getStar(level));
			hideBannerAd();
		}
	}

	/** Loads the game screen with selected day challenge. */
	public static void loadGameScreen(MyDate myDate) {
		hideGooglePlusOneButton();
		hideSessionMButton();
		// Same lives gate and flow as the level overload, keyed by the day instead of a level
		// number.
		if (game.isFbNotificationEnabled() && game.livesUtils.getLives() <= 0
				&& game.isSocialEnabled()) {
			if (currentScreen.equals(gameScreenName)) {
				loadLevelsScreen();
			}
			PopUpManager.getInstance().showAskLivesPopUp(game);
		} else {
			previousScreen = currentScreen;
			currentScreen = gameScreenName;
			MISLogger.logScreenChange(previousScreen, currentScreen);
			currentGameScreen = game.getGameScreenFactory().createGameScreen(
					game, currentScreen, myDate);
			game.setScreen(currentGameScreen);
			PopUpManager.getInstance().showGameStartPopUp(game, myDate);
			PopUpManager.getInstance()
					.getStartPopup()
					.setStar(
							CloudSynchronizer.getInstance().getStar(myDate));
			hideBannerAd();
		}
	}

	/**
	 * Loads the level screen matching the game's level screen type.
	 */
	public static void loadLevelsScreen() {
		hideSessionMButton();
		previousScreen = currentScreen;
		// Starts as the grid name; if the type matches none of the three branches, levelScreen
		// keeps the previous level screen object.
		currentScreen = levelScreenName;
		if (game.getLevelScreenType() == SpiceGame.LevelScreenType.GRID) {
			currentScreen = levelScreenName;
			levelScreen = new LevelsScreen(game, levelScreenName);
		} else if (game.getLevelScreenType() == SpiceGame.LevelScreenType.MAP) {
			currentScreen = MaplevelScreenName;
			levelScreen = new MapScreen(game, MaplevelScreenName);
		} else if (game.getLevelScreenType() == SpiceGame.LevelScreenType.CATEGORY) {
			currentScreen = categoryLevelScreenName;
			levelScreen = new CategoryScreen(game, categoryLevelScreenName,
					CommonAssets.backGroundTexture);
		}
		MISLogger.logScreenChange(previousScreen, currentScreen);
		game.setScreen(levelScreen);
		hideGooglePlusOneButton();
	}

	/** Loads the settings screen. */
	public static void loadSettingsScreen() {
		hideSessionMButton();
		// The interstitial shows on every entry to settings when an ads handler exists, and a
		// banner is added once the screen is set.
		if (game.getSdkObject() != null
				&& game.getSdkObject().getAdsHandler() != null)
			game.getSdkObject().getAdsHandler().showInterstitial();
		previousScreen = currentScreen;
		currentScreen = settingsScreenName;
		MISLogger.logScreenChange(previousScreen, currentScreen);
		game.setScreen(SettingsScreen.getInstance(game, settingsScreenName));
		Gdx.input.setInputProcessor(SettingsScreen.getInstance(game,
				settingsScreenName).getStage());
		hideGooglePlusOneButton();
		addBannerAd();
	}

	/** Closes the game. */
	public static void end() {
		// System.exit stops the JVM at once with status 0.
		System.exit(0);
	}

	public static boolean isIgnoreKeyBackEvent() {
		return ignoreKeyBackEvent;
	}

	public static void setIgnoreKeyBackEvent(boolean ignoreKeyBackEvent) {
		ScreenManager.ignoreKeyBackEvent = ignoreKeyBackEvent;
	}

	/**
	 * Does nothing when the SDK object or its ads handler is absent, as does hideBannerAd.
	 */
	static void addBannerAd() {
		if (game.getSdkObject() != null
				&& game.getSdkObject().getAdsHandler() != null)
			game.getSdkObject().getAdsHandler()
					.showAdds(12, 14);
	}

	static void hideBannerAd() {
		if (game.getSdkObject() != null
				&& game.getSdkObject().getAdsHandler() != null) {
			game.getSdkObject().getAdsHandler().hideAdds();
		}
	}

	public static void loadCategoryLevelScreen(int category) {
		hideSessionMButton();
		previousScreen = currentScreen;
		currentScreen = categoryLevelScreenName;
		MISLogger.logScreenChange(previousScreen, currentScreen);
		// A new screen is built on each call so that it shows the given category.
		levelScreen = new CategoryLevelScreen(game, categoryLevelScreenName,
				CommonAssets.backGroundTexture, category);
		game.setScreen(levelScreen);
		hideGooglePlusOneButton();
		addBannerAd();
	}

	public static void loadDailyLevelsScreen() {
		hideSessionMButton();
		previousScreen = currentScreen;
		// The daily name lets getCurrentStage resolve this screen through levelScreen.
		currentScreen = dailyLevelScreen;
		MISLogger.logScreenChange(previousScreen, currentScreen);
		levelScreen = new DailyLevelsScreen(game,
				levelScreenName);
		game.setScreen(levelScreen);
		hideGooglePlusOneButton();
		addBannerAd();
	}

}
