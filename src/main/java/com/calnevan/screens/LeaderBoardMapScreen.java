/*
 * Shows the level map inside a full-screen scroll pane, with a coin balance board at the top
 * right, an optional back button and, when social and notification features are both on, a lives
 * counter with timer and a message button with a request count. The map is built for the highest
 * level reached and scaled by the world size ratio before it is wrapped in the pane. The first
 * render scrolls to the player's marker; every render then refreshes lives and timer and hides the
 * message controls once no stored requests remain.
 */
package com.calnevan.screens;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.settings.AppSettings;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.Assets.LeadearMapAssests;
import com.calnevan.Assets.SocialAssets;
import com.calnevan.facebook.FBAppRequestManager;
import com.calnevan.facebook.PopUpManager;
import com.calnevan.game.SpiceGame;
import com.calnevan.inapp.SpiceCoinStore;
import com.calnevan.leaderboard.map.ChallengeMap;
import com.calnevan.ui.SpiceButton;
import com.calnevan.ui.SpiceGraphicsUtils;
import com.calnevan.ui.SpiceUIUtils;

public class LeaderBoardMapScreen extends BasicScreen {

	SmartModel  backButton;
	SmartModel lifeIcon;
	protected ChallengeMap map;
	LivesIconGroup timerGroup ;
	/**
	 * Heights in target-device units, turned into real pixels by
	 * SpiceUIUtils.convertFromTargetToActualDevice.
	 */
	private final int LIVES_ICON_Y =  1100;
	private final int MESSAGES_ICON_Y =  980;
	private Label messageNumberLabel;
	/**
	 * Cleared after the first render so the pane centres on the player only once and the user can
	 * scroll freely afterwards.
	 */
	boolean firsttimeScroll = true;
	ScrollPane pane;
	LivesIconGroup livesGroup;
	SpiceButton messageButton;


	public LeaderBoardMapScreen(SpiceGame game, String screenName) {
		super(game, screenName);


		initMap();

		map.setScaleX(AppSettings.getWorldSizeRatio());
		map.setScaleY(AppSettings.getWorldSizeRatio());

		// The margin is 5% of the stage size times the ratio; a 720-wide stage at ratio 1 gives
		// 36. The map shrinks by it and the pane grows by it.
		float extraWid = getStage().getWidth() * (1.0f * (AppSettings.getWorldSizeRatio()) * 0.05f);
		float extraHyt = getStage().getHeight() * (1.0f*  (AppSettings.getWorldSizeRatio()) * 0.05f) ;

		// ScrollPane measures its child by size, not scale, so the size is set to the scaled
		// extent for scrolling to cover the whole scaled map.
		map.setSize(map.getScaleX() * map.getWidth() - extraWid , map.getScaleY() * map.getHeight() - extraHyt );

		pane = new ScrollPane(map);
		pane.setBounds(0, 0, getStage().getWidth(), getStage().getHeight());
		pane.setBounds(0, 0, getStage().getWidth() + extraWid, getStage().getHeight() + extraHyt);
		// With overscroll off, dragging stops hard at the map edges.
		pane.setOverscroll(false, false);
		getStage().addActor(pane);

		addCoins();


		if (game.isBackButtonEnabled())
		{
			addBackButton();
		}

		if(game.isSocialEnabled() && game.isFbNotificationEnabled())
		{
			livesGroup = new LivesIconGroup(SocialAssets.lifeIconTexture, CommonAssets.popUpLevelNo);
			livesGroup.setPosition(0, SpiceUIUtils.convertFromTargetToActualDevice(LIVES_ICON_Y));
			getStage().addActor(livesGroup);

			float messageButtonX = SpiceUIUtils.convertFromTargetToActualDevice(5);
			float messageButtonY = SpiceUIUtils.convertFromTargetToActualDevice(MESSAGES_ICON_Y);
			// The button starts hidden and is shown below only when stored requests exist.
			messageButton = addButton((SocialAssets.messageButtonTexture), messageButtonX, messageButtonY);

			addMessageButtonListener();
			messageButton.setVisible(false);

			messageNumberLabel = new Label("" , CommonAssets.popUpCoins);
			messageNumberLabel.setColor(Color.DARK_GRAY);
			messageNumberLabel.setPosition(SpiceUIUtils.convertFromTargetToActualDevice( 80), SpiceUIUtils.convertFromTargetToActualDevice(80));
			messageNumberLabel.setVisible(false);
			getStage().addActor(messageNumberLabel);

			int noOfMessages = FBAppRequestManager.getInstance().getStoredRequests().size();
			if(noOfMessages > 0)
			{
				messageNumberLabel.setText("" + noOfMessages);
				messageButton.setVisible(true);
				messageNumberLabel.setVisible(true);
			}
		}
	}

	private void addCoins() {

		EmptyAbstractActorLight coin = new EmptyAbstractActorLight(LeadearMapAssests.coinIcon.getRegionWidth(), LeadearMapAssests.coinIcon.getRegionHeight(), true);
		coin.setTextureRegion(LeadearMapAssests.coinIcon, true);

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = LeadearMapAssests.leaderBoardFont.font;

		int coins = SpiceCoinStore.getInstance().getCoinBalance();

		String coinsString = Integer.toString(coins);

		Label label = new Label(coinsString, style);
		// GlyphLayout measures the balance text so the board can be sized to fit it.
		GlyphLayout bounds = new GlyphLayout(style.font, coinsString);


		// Board width is coin plus text plus 30 of padding; a 40-wide coin and 60-wide text give
		// 130. Height is the coin plus 20.
		EmptyAbstractActorLight coinBoard = new EmptyAbstractActorLight(coin.getWidth() + bounds.width + 30, coin.getHeight() + 20, false);
		coinBoard.setTextureRegion(LeadearMapAssests.coinBoard, true);
		getStage().addActor(coinBoard);
		// Right-aligned against the stage edge, at 90% of the screen height.
		coinBoard.setPosition(getStage().getWidth() - coinBoard.getWidth() , AppSettings.SCREEN_H * 0.9f);

		getStage().addActor(coin);

		// The coin sits 10 in from the board's left and is centred in the band from 7.8% of the
		// board height to its top; the label below is centred in the band from the bottom to
		// 92.2%.
		coin.setPosition(coinBoard.getX() + 10, coinBoard.getY()  + (0.07800001f * coinBoard.getHeight()) + (coinBoard.getHeight() * 0.922f - coin.getHeight())/2);

		getStage().addActor(label);

		label.setPosition(coin.getX() + coin.getWidth() + 10, coinBoard.getY() + (coinBoard.getHeight() * 0.922f - bounds.height)/2);

	}

	void addBackButton() {
		// Loads the home screen, then clears the button's actions and returns false so the action
		// does not run again.
		Action HomeAction = new Action() {

			@Override
			public boolean act(float delta) {
				ScreenManager.loadHomeScreen();
				backButton.clearActions();
				return false;
			}
		};

		backButton = SpiceGraphicsUtils.getShakeButton((CommonAssets.backButtonTexture), HomeAction);
		backButton.setPosition(0,  getStage().getHeight() - backButton.getHeight());
		getStage().addActor(backButton);
	}

	private void initMap() {
		// The map is built for the highest level reached and then plays the move from the previous
		// level to the next.
		map = new ChallengeMap(((SpiceGame) game).getMaxLevelReached(), (SpiceGame) game);
		map.animateUserFromPreviousLevelToNextLevel();
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		if (pane != null && firsttimeScroll){

			// A target box half the stage wide and a tenth high, centred on both axes, puts the
			// player's scaled position in the middle of the view; updateVisualScroll then jumps
			// there at once instead of animating.
			pane.scrollTo(map.getUserPositionX() * map.getScaleX(), map.getUserPositionY()   * map.getScaleY(), getStage().getWidth() * 0.5f, getStage().getHeight() *0.1f  , true, true);
			pane.updateVisualScroll();
			firsttimeScroll = false;
		}

		// The message button and lives group are only created under this same condition, so
		// checking it keeps the updates below off null fields.
		if(((SpiceGame) game).isSocialEnabled() && ((SpiceGame) game).isFbNotificationEnabled())
		{
			updateTheTimer();
			displayLives();

			// Only hides; nothing in this class shows the controls again once the count drops to
			// zero.
			if(FBAppRequestManager.getInstance().getStoredRequests().size() == 0)
			{
				messageButton.setVisible(false);
				messageNumberLabel.setVisible(false);
			}
		}



	}

	private void updateTheTimer() {

		livesGroup.updateTimer(((SpiceGame) game).livesUtils.getCurrentFormatedTime());
	}



	private void displayLives() {

		String lives = Integer.toString(((SpiceGame) game).livesUtils.getLives());
		livesGroup.updateLives(lives);

	}


	@Override
	public void keyBackPressed() {
		super.keyBackPressed();
		if (!ScreenManager.isIgnoreKeyBackEvent()) {

			// With social notifications on, an open ask-life pop-up closes first, then an
			// accept-request pop-up, and only then does back return home.
			if(((SpiceGame) game).isSocialEnabled() && ((SpiceGame) game).isFbNotificationEnabled())
			{
				if (PopUpManager.getInstance().isAskLifePopUpShown())

					PopUpManager.getInstance().closeAskLifePopUp();
				else if(PopUpManager.getInstance().isAcceptRequestPopUpShown())
					PopUpManager.getInstance().closeAcceptRequestPopUp();
				else
					ScreenManager.loadHomeScreen();

			}else {
				ScreenManager.loadHomeScreen();

			}
		}
	}


	private void addMessageButtonListener() {
		messageButton.addListener(new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

				// Releasing a touch on the message button opens the accept-request pop-up for the
				// game.
				PopUpManager.getInstance().showAcceptRequestPopUp((SpiceGame) game);

			}
		});}
}
