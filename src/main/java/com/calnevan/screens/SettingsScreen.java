/*
 * Settings screen with sound and notification on/off switches and, once the SDK is ready, a
 * Facebook logout button. The constructor lays out the header, the optional back button, the title
 * and the switches, then wires their touch listeners. Each switch reads and writes its setting
 * through CloudSynchronizer and swaps its texture to match. render adds the logout button on the
 * first frame in which game.isSdkInitialized() is true. Back presses return home through
 * ScreenManager unless ScreenManager's ignore flag is set.
 */
package com.calnevan.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.settings.AppSettings;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.Assets.SocialAssets;
import com.calnevan.audio.AudioManager;
import com.calnevan.cloudsync.CloudSynchronizer;
import com.calnevan.facebook.FbHandler;
import com.calnevan.facebook.PopUpManager;
import com.calnevan.game.SpiceGame;
import com.calnevan.ui.SpiceButton;
import com.calnevan.ui.SpiceGraphicsUtils;
import com.calnevan.ui.SpiceUIUtils;

public class SettingsScreen extends BasicScreen {

	/**
	 * Created by the first getInstance call; later calls return it and ignore their arguments.
	 */
	private static SettingsScreen instance;
	SmartModel backButton;
	SpiceButton notificationOnOffButton;
	SpiceButton soundOnOffButton;
	SpiceButton fbLogoutButton;
	private EmptyAbstractActorLight header;
	SpiceGame game;
	/**
	 * Becomes true on the first render that sees an initialized SDK, so AddFBButtonIfPossible runs
	 * at most once.
	 */
	boolean hasAddedFB = false;
	private boolean logOutButtonShown;

	public SettingsScreen(SpiceGame simpleWordCrossGameBySD, String screenName) {
		super(simpleWordCrossGameBySD, screenName);
		this.game = simpleWordCrossGameBySD;
		setBackgroundTexture(CommonAssets.backGroundTexture);
		// setUpScreenElements reads game, so the field must be assigned before this call.
		setUpScreenElements();
	}

	public static SettingsScreen getInstance(
			SpiceGame simpleWordCrossGameBySD, String screenName) {
		if (instance == null) {
			instance = new SettingsScreen(simpleWordCrossGameBySD, screenName);
		}
		return instance;
	}

	private void addBackButton() {
		// Calls keyBackPressed, so the on-screen back button behaves like the device back key;
		// returning true marks the action finished.
		final Action HomeAction = new Action() {

			@Override
			public boolean act(float delta) {
				keyBackPressed();
				return true;
			}

		};
		// Placed at 5% of screen width and centred vertically in the header. For example, with H =
		// 800 the header sits at y 712 with height 96; a 40-pixel texture at ratio 1 gives y = 712
		// + (96 − 40) / 2 = 740.
		SmartModel backButton = SpiceGraphicsUtils.getSmartImageWithPostion(
				(CommonAssets.backButtonTexture),
				AppSettings.SCREEN_W * 0.05f, header.getY()
						+ (header.getHeight() - CommonAssets.backButtonTexture
								.getRegionHeight()
								* AppSettings.getWorldSizeRatio()) / 2f,
				HomeAction);
		getStage().addActor(backButton);
	}

	void addBannerAd() {
		if (game.getSdkObject() != null
				&& game.getSdkObject().getAdsHandler() != null)
			game.getSdkObject().getAdsHandler()
					.showAdds(12, 14);
	}

	/**
	 * Order matters: the header is placed first because the back button and title positions derive
	 * from it, and both switches must exist before addButtonListeners attaches to them.
	 */
	private void setUpScreenElements() {
		// Add header
		header = addIcon(
				CommonAssets.category_theme_UI_frame,
				AppSettings.SCREEN_W, 0.12f * AppSettings.SCREEN_H, 0, 0.89f
						* AppSettings.SCREEN_H);
		// Add back Button
		if (game.isBackButtonEnabled())
			addBackButton();

		// Add Header Text
		Label.LabelStyle style = CommonAssets.categoryHeadingStyle;
		Label title = new Label("Settings", style);
		// Centred across the full header width and vertically within the header's height.
		title.setPosition((header.getWidth() - title.getWidth()) / 2, header.getY()
				+ (header.getHeight() - title.getHeight()) / 2);
		getStage().addActor(title);

		// Rows are laid out in quarters of screen height: sound at H/4, notification at H/2, and
		// later the logout button at 3H/4. Labels start at W/6 and switches at 3W/5.
		float soundLabelX = AppSettings.SCREEN_W / 6;
		float soundLabelY = AppSettings.SCREEN_H / 4;
		float notificationLabelX = AppSettings.SCREEN_W / 6;
		float notificationLabelY = 2 * AppSettings.SCREEN_H / 4;
		float soundOnOffButtonX = 3 * AppSettings.SCREEN_W / 5;
		float soundOnOffButtonY = AppSettings.SCREEN_H / 4;
		float notificationOnOffButtonX = 3 * AppSettings.SCREEN_W / 5;
		float notificationOnOffButtonY = 2 * AppSettings.SCREEN_H / 4;
		addLabel("Sound", soundLabelX, soundLabelY,
				CommonAssets.popUpDiscription);
		drawOnOffButton(soundOnOffButtonX, soundOnOffButtonY, "sound");
		addLabel("Notification", notificationLabelX, notificationLabelY,
				CommonAssets.popUpDiscription);
		drawOnOffButton(notificationOnOffButtonX, notificationOnOffButtonY,
				"notification");
		addButtonListeners();

	}

	/**
	 * Both listeners act on touchUp, so each release flips the setting once.
	 */
	private void addButtonListeners() {
		EventListener soundOnOffButtonListener = new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				toggleSound();
			}

		};
		soundOnOffButton.addListener(soundOnOffButtonListener);

		EventListener notificationOnOffButtonListener = new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				toggleNotification();
			}

		};
		notificationOnOffButton.addListener(notificationOnOffButtonListener);
	}

	/**
	 * Attached only when social features are enabled; the progress popup opens before
	 * FbHandler.doFBLogout is called.
	 */
	private void addFBLogoutButtonListener() {
		if (game.isSocialEnabled()) {
			ActorGestureListener listener = new ActorGestureListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					PopUpManager.getInstance().showProgressPopUp();
					FbHandler.doFBLogout(game);
				}
			};
			fbLogoutButton.addListener(listener);
		}
	}

	public void hideLogoutButton() {
		if (fbLogoutButton != null) {
			fbLogoutButton.setVisible(false);
		}
	}

	private void drawOnOffButton(float onOffButtonX, float onOffButtonY,
			String buttonType) {
		// The starting texture mirrors the stored setting; for any other buttonType the state
		// stays false and no field is assigned.
		boolean buttonState = false;
		TextureRegion buttonTexture;
		if (buttonType == "notification") {
			buttonState = CloudSynchronizer.getInstance()
					.isNotificationEnabled();
		} else if (buttonType == "sound") {
			buttonState = CloudSynchronizer.getInstance().isSoundEnabled();
		}
		if (buttonState) {
			buttonTexture = CommonAssets.onButtonTexture;
		} else {
			buttonTexture = CommonAssets.offButtonTexture;
		}
		if (buttonType == "notification") {
			notificationOnOffButton = addButton(buttonTexture, onOffButtonX,
					onOffButtonY);

		} else if (buttonType == "sound") {
			soundOnOffButton = addButton(buttonTexture, onOffButtonX,
					onOffButtonY);

		}
	}

	/**
	 * The stored flag, not the current texture, decides the new state: its inverse is written back
	 * and the matching texture is set.
	 */
	protected void toggleNotification() {
		boolean isNotifEnabled = CloudSynchronizer.getInstance()
				.isNotificationEnabled();
		if (isNotifEnabled) {
			CloudSynchronizer.getInstance().setNotificationEnabled(false);
			notificationOnOffButton.setTextureRegion(
					CommonAssets.offButtonTexture, true);
		} else {
			CloudSynchronizer.getInstance().setNotificationEnabled(true);
			notificationOnOffButton.setTextureRegion(
					CommonAssets.onButtonTexture, true);
		}
	}

	/**
	 * Besides the flag and the texture, music stops or starts right away, so the change is heard
	 * without leaving the screen.
	 */
	protected void toggleSound() {
		boolean isSoundEnabled = CloudSynchronizer.getInstance()
				.isSoundEnabled();
		if (isSoundEnabled) {
			CloudSynchronizer.getInstance().setSoundEnabled(false);
			AudioManager.getInstance().stopMusic();
			soundOnOffButton.setTextureRegion(CommonAssets.offButtonTexture,
					true);
		} else {
			CloudSynchronizer.getInstance().setSoundEnabled(true);
			AudioManager.getInstance().playMusic();
			soundOnOffButton.setTextureRegion(CommonAssets.onButtonTexture,
					true);
		}
	}

	@Override
	public void keyBackPressed() {
		// Base handling runs first; the return home is skipped while ScreenManager's ignore flag
		// is set.
		super.keyBackPressed();
		if (!ScreenManager.isIgnoreKeyBackEvent())
			ScreenManager.loadHomeScreen();
	}

	public void showLogoutButton() {
		if (fbLogoutButton != null) {
			fbLogoutButton.setVisible(true);
		}

	}

	/**
	 * Hides the button only when the SDK reports that the current user is not Facebook-connected;
	 * if the SDK object or its games SDK is absent, the button stays visible.
	 */
	private void makeLogoutButtonInvisibleIfNeeded() {
		if (game.getSdkObject() != null
				&& game.getSdkObject().getGamesSDK() != null) {
			boolean fbConnected = game.getSdkObject().getGamesSDK()
					.getCurrentGameUser().isUserFbConnected();
			if (!(fbConnected)) {
				if (fbLogoutButton != null) {
					fbLogoutButton.setVisible(false);
					logOutButtonShown = false;
				}
			}
		}
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		// Checked every frame until the SDK is initialized, because
		// makeLogoutButtonInvisibleIfNeeded reads the SDK's current user.
		if (!hasAddedFB && game != null && game.isSdkInitialized()) {
				AddFBButtonIfPossible();
				// Set even when social features are off, so in that case the button is never added
				// later.
				hasAddedFB = true;
		}
	}

	private void AddFBButtonIfPossible() {
		if (game.isSocialEnabled()) {
			TextureRegion fbLogoutButtonTexture = SocialAssets.logoutFBButtonTexture;
			// Centred horizontally as W/2 minus half the texture width converted to device size.
			// The halving is integer division, so a 201-pixel region counts as 100; with W = 480
			// and a 1:1 conversion, x = 240 − 100 = 140.
			float fbButtonX = AppSettings.SCREEN_W
					/ 2
					- SpiceUIUtils.convertFromTargetToActualDevice(fbLogoutButtonTexture.getRegionWidth() / 2);
			float fbButtonY = (3 * AppSettings.SCREEN_H / 4);
			fbLogoutButton = addButton(fbLogoutButtonTexture, fbButtonX,
					fbButtonY);
			makeLogoutButtonInvisibleIfNeeded();
			addFBLogoutButtonListener();
		}
	}
}
