/*
 * Splash screen that grows a loading bar across the screen and then hands off to the home screen.
 * About half a second in, render() loads all assets synchronously in one frame. After one second,
 * once assets are loaded and the SDK is ready, cloud sync is off, or MaxWaitTime has passed, a
 * one-time block runs. It attempts Facebook login, records first-install state, and starts the
 * second half of the bar animation. When that animation ends, it initializes the in-app stores,
 * retries the login if needed, and loads the home screen.
 */
package com.calnevan.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;
import com.calnevan.Assets.AssetsLoader;
import com.calnevan.Assets.SplashAssets;
import com.calnevan.cloudsync.CloudSynchronizer;
import com.calnevan.facebook.FbHandler;
import com.calnevan.game.SpiceGame;
import com.calnevan.inapp.SpiceCoinStore;
import com.calnevan.inapp.SpiceGameStore;
import com.calnevan.inapp.VirtualStore;
import com.calnevan.store.PersistenceData;
import com.calnevan.ui.SpiceUIUtils;
import com.calnevan.utils.SpiceStringUtils;
import com.calnevan.utils.SpiceUtils;

import in.spicelabs.logger.SpiceLoggerAgent;

public class SpiceSplashScreen extends BasicScreen {

    private int animIndex;
    private Timer timer;
    private EmptyAbstractActorLight anim;
    /**
     * Guards the hand-off block in render() so it runs once.
     */
    boolean spiceLoad = false;
    /**
     * Result of the immediate Facebook login; loadAction retries only if it is false.
     */
    boolean connectionAttempted = false;
    Image darkGreenLineImage;
    Image greenLineImage;
    /**
     * Stays -1 until checked; 1 means connected.
     */
    int isUserFbConnected = -1;
    int MaxWaitTime;


    public SpiceSplashScreen(Game game, String screenName) {
        super(game, screenName, SplashAssets.splashBg);
        this.setSecondsTime(0);
        MaxWaitTime = 10;
        // The key defaults to true, so the first launch waits up to 50 seconds for the SDK; it is
        // set false during the hand-off.
        Boolean FirstInstall = PersistenceData.getInstance().getBoolean("FirstInstall",true);
        if(FirstInstall){
            MaxWaitTime = 50;
        }
        greenLineImage = new Image(SplashAssets.loadingTexture);
        greenLineImage.setPosition(0, SpiceUIUtils.convertFromTargetToActualDevice(262));
        greenLineImage.setSize(SpiceUIUtils.convertFromTargetToActualDevice(6), SpiceUIUtils.convertFromTargetToActualDevice(7));
        this.getStage().addActor(greenLineImage);
        // scaleBy adds to the scale. For a bar of width w, the scale becomes 1 + W/(2w), giving a
        // width of w + W/2: roughly half the screen width W after the first half of splashTime.
        // The identical action in render() adds the other half.
        greenLineImage.addAction(Actions.sequence(Actions.scaleBy(AppSettings.SCREEN_W / (greenLineImage.getWidth() * 2), 0, ScreenManager.splashTime / 2)));

    }


    private void startAnimThread() {

        new Thread(new Runnable() {
            private float timeGap = 0.07f;

            @Override
            public void run() {
                timer = new Timer();
                timer.scheduleTask(new Timer.Task() {
                    @Override
                    public void run() {
                        // The timer fires every 0.07 s, and the frame change is posted to the
                        // render thread; the index wraps modulo the frame count.
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                animIndex = (animIndex + 1) % SplashAssets.animFrames.length;
                                anim.setTextureRegion(SplashAssets.animFrames[animIndex], true);
                            }
                        });
                    }
                }, timeGap, timeGap);
            }
        }).start();
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // The one-second minimum and the asset flag ensure the asset load below has finished
        // before the hand-off starts.
        if(getSecondsTime()>1.0f && AssetsLoader.isAssetLoadComplete && (((SpiceGame) game).isSdkInitialized() || !((SpiceGame) game).isCloudSyncOn() || getSecondsTime() > MaxWaitTime) && !spiceLoad)
        {
            if(((SpiceGame)game).isSocialEnabled())
            {
                isUserFbConnected=FbHandler.isUserFBConnected((SpiceGame)game);
                if(isUserFbConnected==1)
                {
                    // The login is tried immediately so it can proceed while the bar animation
                    // finishes.
                    connectionAttempted = FbHandler.loginWithfb(((SpiceGame)game),-1);
                }
            }
            // Appended after the second scale step, so the stores are initialized and the home
            // screen loads only when the bar is full.
            Action loadAction = new Action() {
                @Override
                public boolean act(float delta) {
                    if(((SpiceGame)game).isInAppEnabled()) {
                        VirtualStore.getInstance().initialize((SpiceGame) game);
                        SpiceGameStore.getInstance().initialize((SpiceGame)game);
                        SpiceCoinStore.getInstance().initialize((SpiceGame)game);
                    }
                    if(((SpiceGame)game).isSocialEnabled() && !connectionAttempted && isUserFbConnected==1){
                        FbHandler.loginWithfb(((SpiceGame)game),-1);
                    }

                    ScreenManager.loadHomeScreen();
                    return false;
                }
            };
            // An uninitialized SDK here means the wait timed out or cloud sync is off; this is
            // logged with the seconds waited.
            if(!((SpiceGame)game).isSdkInitialized()){
                if(SpiceLoggerAgent.store!=null){
                    SpiceLoggerAgent.logCustomEvent("Sdk_NOT_Intialized","TimeWaited="+getSecondsTime());
                }

            }
            else if(CloudSynchronizer.getInstance().fetch("NOTIFICATION_PERCENTAGE")==null){
                // Seeds a random value between 1 and 1000 once per cloud store, only when the key
                // is missing.
                CloudSynchronizer.getInstance().push("NOTIFICATION_PERCENTAGE", SpiceStringUtils.getNStringForInt(SpiceUtils.getRandomNumberBetweenRange(1,1000),4));
            }
            PersistenceData.getInstance().setBoolean("FirstInstall",false);
            if(greenLineImage!=null)
                greenLineImage.addAction(Actions.sequence(Actions.scaleBy(AppSettings.SCREEN_W / (greenLineImage.getWidth() * 2), 0, ScreenManager.splashTime / 2),loadAction));
            SettingsScreen.getInstance((SpiceGame)game,ScreenManager.settingsScreenName);
            spiceLoad = true;
        }
        // Loading runs in one frame on the render thread, and the flag is set only after
        // loadAllAssets returns.
        if(getSecondsTime()>0.5 && !AssetsLoader.isAssetLoadComplete)
        {
            AssetsLoader.getInstance(this.game).loadAllAssets();
            AssetsLoader.isAssetLoadComplete = true;
        }
    }
}
