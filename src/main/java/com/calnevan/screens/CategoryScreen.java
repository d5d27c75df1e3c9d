/*
 * Builds the theme-selection screen: a header frame with a centred title and an optional back
 * button, then a scrollable column of category entries drawn over a frame. The constructor runs
 * initializeScreen, which creates bgFrame before addCategories because item placement reads the
 * frame's width, and it sizes the frame only after the list has been measured. Tapping an entry
 * plays a shake effect that carries the action opening that category's level screen. The back
 * button and the hardware back key both go through keyBackPressed to reach the home screen.
 */
package com.calnevan.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.settings.AppSettings;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.category.CategoryDetails;
import com.calnevan.category.CategoryItem;
import com.calnevan.effects.EffectsClass;
import com.calnevan.game.SpiceGame;
import com.calnevan.ui.SpiceGraphicsUtils;

/**
 * Category screen - shows the list of categories.
 */

public class CategoryScreen extends BasicScreen {

    private EmptyAbstractActorLight header;
    private Group mainContainer;
    private EmptyAbstractActorLight bgFrame;
    private CategoryItem item;
    private SpiceGame game;

    /**
     * The game field is assigned before initializeScreen runs because initializeScreen reads it to
     * decide whether to add a back button.
     */
    public CategoryScreen(SpiceGame game, String maplevelScreenName, TextureRegion backgroundTexture) {
        super(game, maplevelScreenName, backgroundTexture);
        this.game = game;
        initializeScreen();
    }

    private void addBackButton() {
        Action HomeAction = new Action() {

            @Override
            public boolean act(float delta) {
                // Routing through keyBackPressed makes the on-screen button obey the same ignore
                // check as the hardware back key.
                CategoryScreen.this.keyBackPressed();
                return true;
            }
        };
        // The button is centred vertically in the header: header y plus half the gap between the
        // header height and the button height scaled by the world size ratio.
        SmartModel backButton = SpiceGraphicsUtils.getSmartImageWithPostion(CommonAssets.backButtonTexture, AppSettings.SCREEN_W * 0.05f, header.getY() + (header.getHeight() - CommonAssets.backButtonTexture.getRegionHeight() * AppSettings.getWorldSizeRatio()) / 2, HomeAction);
        getStage().addActor(backButton);
    }

    private void initializeScreen() {
        // The header spans the full width and is 12% of the screen height tall, with its bottom at
        // 89%, so it reaches 1% past the top edge.
        header = addIcon(CommonAssets.category_theme_UI_frame, AppSettings.SCREEN_W, 0.12f * AppSettings.SCREEN_H, 0, 0.89f * AppSettings.SCREEN_H);
        if (game.isBackButtonEnabled())
            addBackButton();

        Label.LabelStyle labelStyle = CommonAssets.categoryHeadingStyle;
        Label title = new Label("Select Your Theme", labelStyle);
        title.setPosition((header.getWidth() - title.getWidth()) / 2, header.getY() + (header.getHeight() - title.getHeight()) / 2);
        getStage().addActor(title);

        // The frame starts 90% of the screen wide with a height of 10; setBounds replaces both
        // once the list height is known.
        bgFrame = new EmptyAbstractActorLight(AppSettings.SCREEN_W * 0.9f, 10, false);
        bgFrame.setTextureRegion(CommonAssets.category_category_frame, true);
        getStage().addActor(bgFrame);

        mainContainer = new Group();
        addCategories();

        // The visible area is capped at 80% of the screen height, and shorter lists shrink the
        // frame while its top stays at 85%. For example, with H=800 and a 400-tall list, y = 680 -
        // 400 = 280.
        float height = Math.min(AppSettings.SCREEN_H * 0.8f, mainContainer.getHeight());
        bgFrame.setBounds(AppSettings.SCREEN_W * 0.05f, AppSettings.SCREEN_H * 0.85f - height, AppSettings.SCREEN_W * 0.9f, height);
        ScrollPane scrollPane = new ScrollPane(mainContainer);
        // The scroll pane gets the frame's exact bounds, so the list scrolls inside the drawn
        // frame.
        scrollPane.setBounds(bgFrame.getX(), bgFrame.getY(), bgFrame.getWidth(), bgFrame.getHeight());
        getStage().addActor(scrollPane);
    }

    private void addCategories() {
        String[] categories = CategoryDetails.getCategoryList();
        // The container starts as tall as the bottom padding. Each item is placed at the current
        // height, and then the height grows by that item, so items stack upward. The reverse loop
        // therefore puts categories[0] at the top. With 40 padding and 100-tall items, the last
        // category sits at y=40 and the next at y=140.
        mainContainer.setSize(bgFrame.getWidth(), CategoryItem.extraPadding);
        for (int i = categories.length - 1; i >= 0; i--) {
            // The item index is one-based (i+1). The item field is overwritten on every pass, so
            // it ends up holding the entry for categories[0].
            item = new CategoryItem(categories[i], i + 1);
            addTouchListener(item);
            item.setPosition((bgFrame.getWidth() - item.getWidth()) / 2, mainContainer.getHeight());
            mainContainer.addActor(item);
            mainContainer.setSize(bgFrame.getWidth(), mainContainer.getHeight() + item.getHeight());
        }
        // Adds matching padding above the topmost item.
        mainContainer.setSize(bgFrame.getWidth(), mainContainer.getHeight() + CategoryItem.extraPadding);
    }

    private void addTouchListener(final CategoryItem item) {
        item.addListener(new ActorGestureListener() {
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                Action touchAction = new Action() {
                    @Override
                    public boolean act(float delta) {
                        ScreenManager.loadCategoryLevelScreen(item.getItemIndex());
                        return true;
                    }
                };
                // Centring the origin makes the shake scale around the middle of the item instead
                // of its corner.
                item.setOrigin(item.getWidth() / 2, item.getHeight() / 2);
                // The screen change is handed to the effect helper as an action rather than run
                // directly in touchUp.
                EffectsClass.create_Shake_BTN(item, 1.2f, 1.2f, 1, 0, 0.05f, touchAction);
            }
        });
    }

    protected Group createLevelList(String[] levelList) {
        return null;
    }

    @Override
    public void keyBackPressed() {
        super.keyBackPressed();
        // The parent handler runs first. The home screen loads only when ScreenManager is not
        // ignoring back events.
        if (!ScreenManager.isIgnoreKeyBackEvent())
            ScreenManager.loadHomeScreen();
    }
}
