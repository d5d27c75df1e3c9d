/*
 * Builds the main menu as one shared instance: a slowly spinning rays image behind the game title,
 * buttons that lead to the map or category level lists, the daily levels, settings, and a purchase
 * that removes ads. Each button carries a scene2d Action that asks ScreenManager to switch screens
 * or calls into the game object. Once the game reports its SDK initialised, the next render adds a
 * Facebook connect button when social features are on. Every frame off iOS, the no-ads button is
 * hidden once ads are disabled.
 */
package com.calnevan.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.settings.AppSettings;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.Assets.SocialAssets;
import com.calnevan.audio.AudioManager;
import com.calnevan.biller.PurchaseFinishedListener;
import com.calnevan.facebook.FbHandler;
import com.calnevan.facebook.PopUpManager;
import com.calnevan.game.SpiceGame;
import com.calnevan.inapp.popUps.InAppPopUpManager;
import com.calnevan.ui.SpiceGraphicsUtils;

public class HomeScreen extends BasicScreen {

    private SmartModel challengeButton, categoryButton,dailyButton;
    private SmartModel settingBtn;
    boolean hasAddedFB = false;
    SpiceGame game;
    /**
     * Holds the one instance built by getInstance; every later call returns it.
     */
    private static HomeScreen homeScreenInstance;
    boolean connectWithFBButtonAdded;
    private SmartModel noAdsBtn;
    private SmartModel connectWithFbButton;

    private boolean acceptPopUpShown;

    /**
     * Private, so instances come only through getInstance; starts the music, lays out the title
     * and then builds the buttons.
     */
    private HomeScreen(SpiceGame game, String screenName, TextureRegion texture) {
        super(game, screenName, texture);

        this.game = game;

        if (game.getSdkObject() != null && game.getSdkObject().getGamesSDK() != null)
        {
            connectWithFBButtonAdded = false;
        }
        enableSound();

        // 800 is a target-layout height; like the other positions here it is multiplied by the
        // world size ratio.
        float yPos = 800;
        float x = AppSettings.SCREEN_W / 2 - (CommonAssets.gameTitleRays.getRegionWidth() * AppSettings.getWorldSizeRatio()) / 2;
        // Centres the rays on the title vertically: title bottom plus half the title height, minus
        // half the rays height. With ratio 1, a 200-high title and 600-high rays, y = 800 + 100 -
        // 300 = 600, so both centres sit at 900.
        float y = AppSettings.getWorldSizeRatio() * yPos + (CommonAssets.gameTitleTexture.getRegionHeight() * AppSettings.getWorldSizeRatio())  / 2 - (CommonAssets.gameTitleRays.getRegionHeight() * AppSettings.getWorldSizeRatio()) / 2;

        EmptyAbstractActorLight rays = addIcon(CommonAssets.gameTitleRays,x,y);
        // A centred origin makes the rays spin in place instead of around their bottom-left
        // corner.
        rays.setOrigin(rays.getWidth()/2, rays.getHeight()/2);
        // 1800 degrees over 300 seconds is 6 degrees a second, one full turn a minute, repeated
        // forever.
        rays.addAction(Actions.forever(Actions.rotateBy(1800f, 300f)));


        x = AppSettings.SCREEN_W / 2 - (CommonAssets.gameTitleTexture.getRegionWidth() * AppSettings.getWorldSizeRatio()) / 2;
        y = yPos * AppSettings.getWorldSizeRatio();
        addIcon(CommonAssets.gameTitleTexture, x, y);

        setUpHomeScreenButtons();
        setAcceptPopUpShown(false);
        


    }


    private void enableSound() {
        AudioManager.getInstance().playMusic();
    }

    /**
     * Only the first call constructs the screen, and casts the game to SpiceGame; later calls
     * ignore both arguments.
     */
    public static HomeScreen getInstance(Game game, String screenName) {
        if (homeScreenInstance == null)
            homeScreenInstance = new HomeScreen((SpiceGame) game, screenName,
                    CommonAssets.backGroundTexture);
        return homeScreenInstance;
    }

    public void setUpHomeScreenButtons() {

        // Returning true tells scene2d the action has finished after one run.
        Action challengeScreenAction = new Action() {

            @Override
            public boolean act(float delta) {
                // The type is set before the load call, so it is already in place when the levels
                // screen is loaded.
                game.setLevelScreenType(SpiceGame.LevelScreenType.MAP);
                ScreenManager.loadLevelsScreen();
                return true;
            }
        };


        Action categoryScreenAction = new Action() {

            @Override
            public boolean act(float delta) {

                game.setLevelScreenType(SpiceGame.LevelScreenType.CATEGORY);
                ScreenManager.loadLevelsScreen();
                return true;
            }
        };
        
        Action dailyScreenAction = new Action() {

		    @Override
		    public boolean act(float delta) {
		
		    	ScreenManager.loadDailyLevelsScreen();
		        return true;
		    }
		};


        Action SettingAction = new Action() {

            @Override
            public boolean act(float delta) {
                ScreenManager.loadSettingsScreen();
                return true;
            }
        };

        float challengeButtonX = AppSettings.SCREEN_W / 2 - (CommonAssets.challengeButtonTexture.getRegionWidth() * AppSettings.getWorldSizeRatio()) / 2;
        float challengeButtonY = 500 * AppSettings.getWorldSizeRatio();

        // The category and daily buttons are centred at one fifth and four fifths of the screen
        // width, both using the classic button's width for the offset.
        float categoryButtonX = AppSettings.SCREEN_W / 5 - (CommonAssets.classicButtonTexture.getRegionWidth() * AppSettings.getWorldSizeRatio()) / 2;
        float categoryButtonY = 400 * AppSettings.getWorldSizeRatio();
        
        float dailyButtonX = 4 * AppSettings.SCREEN_W / 5 - (CommonAssets.classicButtonTexture.getRegionWidth() * AppSettings.getWorldSizeRatio()) / 2;
        float dailyButtonY = 400 * AppSettings.getWorldSizeRatio();

        challengeButton = SpiceGraphicsUtils.getSmartImageWithPostion((CommonAssets.challengeButtonTexture),
                challengeButtonX, challengeButtonY, challengeScreenAction);
        getStage().addActor(challengeButton);

        categoryButton = SpiceGraphicsUtils.getSmartImageWithPostion((CommonAssets.classicButtonTexture),
                categoryButtonX, categoryButtonY, categoryScreenAction);
        getStage().addActor(categoryButton);

        dailyButton = SpiceGraphicsUtils.getSmartImageWithPostion((CommonAssets.dailyButtonTexture),
                dailyButtonX, dailyButtonY, dailyScreenAction);
        getStage().addActor(dailyButton);

        Action noAdsAction = new Action() {

            @Override
            public boolean act(float delta) {

                // Cancel and failure only show a pop-up; any successful purchase disables ads
                // whatever item id comes back.
                PurchaseFinishedListener purchaseFinishedListener = new PurchaseFinishedListener() {
                    @Override
                    public void cancelledPurchase() {
                        InAppPopUpManager.showCancelledPurchasePopUp();
                    }

                    @Override
                    public void successfulPurchase(String appItemId) {
                        game.disableAds();
                    }

                    @Override
                    public void failedPurchase() {
                        InAppPopUpManager.showPurchaseFailedPopUp();
                    }
                };
                // "no_ads" is the product id handed to the biller along with the listener.
                game.getBiller().startPurchase("no_ads", purchaseFinishedListener);
                return true;
            }
        };

        // No-ads and settings sit at 15% and 85% of the width on the row at 150; the Facebook
        // button later takes the middle of the same row.
        float noAdsButtonX = AppSettings.SCREEN_W * 0.15f - (CommonAssets.noAdsButtonTexture.getRegionWidth() * AppSettings.getWorldSizeRatio()) / 2;
        float noAdsButtonY = 150 * AppSettings.getWorldSizeRatio();

        float settingButtonX = AppSettings.SCREEN_W * 0.85f - (CommonAssets.settingsButtonTexture.getRegionWidth() * AppSettings.getWorldSizeRatio()) / 2;
        float settingButtonY = 150 * AppSettings.getWorldSizeRatio();


        noAdsBtn = SpiceGraphicsUtils.getSmartImageWithPostion(( CommonAssets.noAdsButtonTexture), noAdsButtonX, noAdsButtonY, noAdsAction);
        getStage().addActor(noAdsBtn);

        settingBtn = SpiceGraphicsUtils.getSmartImageWithPostion((CommonAssets.settingsButtonTexture), settingButtonX, settingButtonY, SettingAction);
        getStage().addActor(settingBtn);


        addSessionMButton();

    }

    private void addSessionMButton()
    {
        float buttonX = AppSettings.SCREEN_W / 2 - (CommonAssets.noAdsButtonTexture.getRegionWidth() * AppSettings.getWorldSizeRatio()) / 2;
        float buttonY = 1100 * AppSettings.getWorldSizeRatio();
        // Running this action opens the portal through the game's interface.
        Action HomeAction = new Action() {

            @Override
            public boolean act(float delta) {
                game.getSessionMInterface().openPortal();
                return true;
            }
        };
    }

    /**
     * Does nothing unless social features are enabled; the flag connectWithFBButtonAdded tracks
     * whether a visible connect button is in place.
     */
    private void AddFBButtonIfPossible() {

        if(game.isSocialEnabled())
        {
            Action fbButtonListener = new Action() {

                @Override
                public boolean act(float delta) {
                    // Returning false keeps the action alive, so clearing the button's actions
                    // right after the login call is what stops it from running again.
                    FbHandler.loginWithfb(game, 0);
                    connectWithFbButton.clearActions();
                    return false;
                }
            };

            // SCREEN_W * 2 / 4 is the horizontal centre, on the same row as the no-ads and
            // settings buttons.
            float fbButtonX = AppSettings.SCREEN_W * 2 / 4 - (CommonAssets.fbButtonTexture.getRegionWidth() * AppSettings.getWorldSizeRatio()) / 2;
            float fbButtonY = 150 * AppSettings.getWorldSizeRatio();

            connectWithFbButton = SpiceGraphicsUtils.getSmartImageWithPostion((SocialAssets.connectFBButtonTexture),
                    fbButtonX, fbButtonY, fbButtonListener);

            connectWithFBButtonAdded = true;

            getStage().addActor(connectWithFbButton);

            // The user's connection can only be checked when both SDK objects exist; a connected
            // user gets the button hidden and the flag reset.
            if (game.getSdkObject() != null && game.getSdkObject().getGamesSDK() != null)
            {
                boolean fbConnected = game.getSdkObject().getGamesSDK().getCurrentGameUser().isUserFbConnected();

                if(fbConnected)
                {
                    connectWithFbButton.setVisible(false);
                    connectWithFBButtonAdded = false;
                }
            }
        }
    }

    /**
     * Nothing happens while ScreenManager says to ignore the back key; an open accept-request
     * pop-up is closed first, otherwise ScreenManager.end is called.
     */
    @Override
    public void keyBackPressed() {
        super.keyBackPressed();
        if (!ScreenManager.isIgnoreKeyBackEvent()) {
            if (PopUpManager.getInstance().isAcceptRequestPopUpShown())
                PopUpManager.getInstance().closeAcceptRequestPopUp();
            else {
                ScreenManager.end();
            }
        }
    }

    /**
     * The connect button exists only after AddFBButtonIfPossible ran with social features on;
     * before that the field is null.
     */
    public void showLoginButton() {
        connectWithFbButton.setVisible(true);
    }

    public void hideLoginButton() {
        connectWithFbButton.setVisible(false);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // The check repeats every frame until the SDK is initialised, and hasAddedFB then keeps
        // the button from being added twice.
        if (!hasAddedFB && game != null){
            if (game.isSdkInitialized()) {
                AddFBButtonIfPossible();
                hasAddedFB = true;
            }
        }
        Gdx.input.isKeyPressed(64);
        // On iOS the no-ads button stays visible even when ads are off.
        if(Gdx.app.getType() != Application.ApplicationType.iOS){
            if (!game.isAdsEnabled()) {
                hideAdsButton();
            }
        }

    }

    public boolean isAcceptPopUpShown() {
        return acceptPopUpShown;
    }

    /**
     * Only stores the flag; the constructor starts it at false.
     */
    public void setAcceptPopUpShown(boolean acceptPopUpShown) {
        this.acceptPopUpShown = acceptPopUpShown;
    }

    /**
     * Called every frame while ads are disabled; hiding an already hidden button has no further
     * effect.
     */
    public void hideAdsButton() {
        noAdsBtn.setVisible(false);
    }

}
