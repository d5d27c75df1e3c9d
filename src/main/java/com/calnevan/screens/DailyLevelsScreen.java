/*
 * Builds the daily-game screen: the same header, title and optional back button as the theme
 * screen, above a scrollable column with one DateLevelItem per date returned by
 * MyDate.getPreviousDates(30). The frame is sized only after addCategories has measured the
 * column, so bgFrame must exist first, since its width sets the container width and centres each
 * row. Tapping a row plays the shake effect; its action opens the game screen for that date when
 * persisted data exists, and otherwise asks the row to retry its download. Back navigation goes
 * through keyBackPressed to the home screen.
 */
package com.calnevan.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.settings.AppSettings;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.category.CategoryItem;
import com.calnevan.effects.EffectsClass;
import com.calnevan.game.SpiceGame;
import com.calnevan.store.PersistenceData;
import com.calnevan.ui.SpiceGraphicsUtils;
import com.calnevan.utils.MyDate;

public class DailyLevelsScreen extends BasicScreen {

    private EmptyAbstractActorLight header;
    private Group mainContainer;
    private EmptyAbstractActorLight bgFrame;

    public DailyLevelsScreen(Game game, String maplevelScreenName) {
        super(game, maplevelScreenName);
        // This constructor takes no texture, so the shared background is set after the parent
        // constructor returns.
        super.setBackgroundTexture(CommonAssets.backGroundTexture);
        initializeScreen();
    }

    private void addBackButton() {
        Action HomeAction = new Action() {

            @Override
            public boolean act(float delta) {
                DailyLevelsScreen.this.keyBackPressed();
                return true;
            }
        };
        SmartModel backButton = SpiceGraphicsUtils.getSmartImageWithPostion(CommonAssets.backButtonTexture, AppSettings.SCREEN_W * 0.05f, header.getY() + (header.getHeight() - CommonAssets.backButtonTexture.getRegionHeight() * AppSettings.getWorldSizeRatio()) / 2, HomeAction);
        getStage().addActor(backButton);
    }

    private void initializeScreen() {
        header = addIcon(CommonAssets.category_theme_UI_frame, AppSettings.SCREEN_W, 0.12f * AppSettings.SCREEN_H, 0, 0.89f * AppSettings.SCREEN_H);
        // The inherited game reference is cast to SpiceGame to read the back-button setting, so
        // this screen needs a SpiceGame instance.
        if (((SpiceGame) game).isBackButtonEnabled())
            addBackButton();

        Label.LabelStyle labelStyle = CommonAssets.categoryHeadingStyle;
        Label title = new Label("Select Daily Game", labelStyle);
        title.setPosition((header.getWidth() - title.getWidth()) / 2, header.getY() + (header.getHeight() - title.getHeight()) / 2);
        getStage().addActor(title);

        bgFrame = new EmptyAbstractActorLight(AppSettings.SCREEN_W * 0.9f, 10, false);
        bgFrame.setTextureRegion(CommonAssets.category_category_frame, true);
        getStage().addActor(bgFrame);

        mainContainer = new Group();
        addCategories();

        // The list is capped at 70% of the screen height with its top at 80%, making it shorter
        // and lower than the theme screen's 80%/85%.
        float height = Math.min(AppSettings.SCREEN_H * 0.7f, mainContainer.getHeight());
        bgFrame.setBounds(AppSettings.SCREEN_W * 0.05f, AppSettings.SCREEN_H * 0.80f - height, AppSettings.SCREEN_W * 0.9f, height);
        ScrollPane scrollPane = new ScrollPane(mainContainer);
        scrollPane.setBounds(bgFrame.getX(), bgFrame.getY(), bgFrame.getWidth(), bgFrame.getHeight());
        getStage().addActor(scrollPane);
    }

    private void addCategories() {
        // The reverse loop places each date at the current container height, so dates.get(0) ends
        // up as the topmost row, with CategoryItem's padding below and above.
        Array<MyDate> dates = MyDate.getPreviousDates(30);
        mainContainer.setSize(bgFrame.getWidth(), CategoryItem.extraPadding);
        for (int i = dates.size - 1; i >= 0; i--) {
            DateLevelItem levelItem = new DateLevelItem(dates.get(i));
            addTouchListener(levelItem);
            levelItem.setPosition((bgFrame.getWidth() - levelItem.getWidth()) / 2, mainContainer.getHeight());
            mainContainer.addActor(levelItem);
            mainContainer.setSize(bgFrame.getWidth(), mainContainer.getHeight() + levelItem.getHeight());
        }
        // Adds matching padding above the topmost date row.
        mainContainer.setSize(bgFrame.getWidth(), mainContainer.getHeight() + CategoryItem.extraPadding);
    }

    private void addTouchListener(final DateLevelItem item) {
        item.addListener(new ActorGestureListener() {
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                Action touchAction = new Action() {
                    @Override
                    public boolean act(float delta) {
                        // Persistence is checked at tap time because the row's download may have
                        // finished or failed since it was built. reloadData does nothing while a
                        // load is still running.
                        if (!PersistenceData.getInstance().isDataExistsForDate(item.getDate())) {
                            item.reloadData();
                        } else {
                            ScreenManager.loadGameScreen(item.getDate());
                        }
                        return true;
                    }
                };
                // Centring the origin makes the shake scale around the middle of the row.
                item.setOrigin(item.getWidth() / 2, item.getHeight() / 2);
                EffectsClass.create_Shake_BTN(item, 1.2f, 1.2f, 1, 0, 0.05f, touchAction);
            }
        });
    }

    @Override
    public void keyBackPressed() {
        // The parent handler runs first. The home screen loads only when ScreenManager is not
        // ignoring back events.
        super.keyBackPressed();
        if (!ScreenManager.isIgnoreKeyBackEvent())
            ScreenManager.loadHomeScreen();
    }
}
