/*
 * Shows the levels of one category as a vertical scrolling list inside a frame. Above it are a
 * header bar with a title, an optional back button, and a tab showing the category name. Tapping a
 * level shakes it and, when the cloud-synced progress says that level is unlocked, loads its game
 * screen. Back presses, from the key or the header button, return to the levels screen unless the
 * shared debounce flag marks them as repeats.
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
import com.calnevan.category.CategoryLevelItem;
import com.calnevan.cloudsync.CloudSynchronizer;
import com.calnevan.effects.EffectsClass;
import com.calnevan.game.SpiceGame;
import com.calnevan.ui.SpiceGraphicsUtils;

public class CategoryLevelScreen extends BasicScreen {

    private Group mainContainer;
    private int categoryNo;
    private EmptyAbstractActorLight bgFrame;
    private EmptyAbstractActorLight header;


    /**
     * categoryNo must be set before initializeScreen runs, since the list and the heading are
     * built from it.
     */
    public CategoryLevelScreen(SpiceGame game, String categoryLevelScreenName, TextureRegion backGroundTexture, int categoryIndex) {
        super(game, categoryLevelScreenName, backGroundTexture);
        categoryNo = categoryIndex;
        initializeScreen();
    }

    private void addBackButton() {
        Action HomeAction = new Action() {
            @Override
            public boolean act(float delta) {
                keyBackPressed();
                return true;
            }
        };
        // The button sits at 5% of the screen width and is centred vertically in the header, using
        // the texture height scaled by the world size ratio. Its action goes through
        // keyBackPressed, so the button gets the same debounce as the hardware key.
        SmartModel backButton = SpiceGraphicsUtils.getSmartImageWithPostion(CommonAssets.backButtonTexture, AppSettings.SCREEN_W * 0.05f, header.getY() + (header.getHeight() - CommonAssets.backButtonTexture.getRegionHeight() * AppSettings.getWorldSizeRatio()) / 2f, HomeAction);
        getStage().addActor(backButton);
    }


    private void initializeScreen() {

        // The header is built first because the back button and title positions are read from it.
        // It covers the full width and 12% of the screen height, starting at 89% upward.
        header = addIcon(CommonAssets.category_theme_UI_frame, AppSettings.SCREEN_W, 0.12f * AppSettings.SCREEN_H,
                0, AppSettings.SCREEN_H * 0.89f);

        if (((SpiceGame) game).isBackButtonEnabled()) {
            addBackButton();
        }

        Label.LabelStyle labelStyle = CommonAssets.categoryHeadingStyle;
        Label title = new Label("Select Level", labelStyle);

        title.setPosition((header.getWidth() - title.getWidth()) / 2f, header.getY() + (header.getHeight() - title.getHeight()) / 2f);

        getStage().addActor(title);

        //add background
        bgFrame = new EmptyAbstractActorLight(AppSettings.SCREEN_W * 0.9f, 10, false);
        // The frame exists before addCategories because the list takes its width from it. Its real
        // height and position are set only after the list has been measured.
        bgFrame.setTextureRegion(CommonAssets.category_category_frame, true);
        getStage().addActor(bgFrame);

        mainContainer = new Group();
        addCategories();
        // Frame height is the list height capped at 70% of the screen, with the frame's top edge
        // fixed at 80%. On a 1280-high screen, a 500-high list gives a 500-high frame starting at
        // y 524, while a 1200-high list is capped at 896 and scrolls.
        float frameHeight = Math.min(AppSettings.SCREEN_H * 0.7f, mainContainer.getHeight());
        bgFrame.setBounds(AppSettings.SCREEN_W * 0.05f, AppSettings.SCREEN_H * 0.8f - frameHeight, AppSettings.SCREEN_W * 0.9f, frameHeight);

        // The scroll pane takes the frame's bounds, so the list scrolls within the frame.
        ScrollPane scrollPane = new ScrollPane(mainContainer);
        scrollPane.setBounds(bgFrame.getX(), bgFrame.getY(), bgFrame.getWidth(), bgFrame.getHeight());
        getStage().addActor(scrollPane);

        // add category heading item


        EmptyAbstractActorLight catHeader = new EmptyAbstractActorLight(CommonAssets.category_category_head.getRegionWidth(), CommonAssets.category_category_head.getRegionHeight(), true);
        catHeader.setTextureRegion(CommonAssets.category_category_head, true);
        // The category tab sits on the frame's top edge, 8% of the frame width in from its left
        // side.
        catHeader.setPosition(bgFrame.getX() + bgFrame.getWidth() * 0.08f, bgFrame.getY() + bgFrame.getHeight());
        getStage().addActor(catHeader);

        labelStyle = CommonAssets.categoryTitleStyle;
        Label heading = new Label(CategoryDetails.getCategoryName(categoryNo), labelStyle);
        heading.setPosition(catHeader.getX() + (catHeader.getWidth() - heading.getWidth()) / 2f,
                catHeader.getY() + (catHeader.getHeight() - heading.getHeight()) / 2f);
        getStage().addActor(heading);
    }

    /**
     * Items are stacked bottom-up from the last level to the first, each placed at the container's
     * current height, which then grows by the item height. With three levels, padding p and item
     * height h, level 3 sits at p, level 2 at p+h and level 1 at p+2h, for a total height of
     * 2p+3h, so level 1 ends up on top.
     */
    private void addCategories() {
        mainContainer.setSize(bgFrame.getWidth(), CategoryItem.extraPadding);
        int itemNo = CategoryDetails.getLevelListForCategory(categoryNo).length - 1;
        for (int i = itemNo; i >= 0; i--) {
            // Item indices are 1-based.
            final CategoryLevelItem item = new CategoryLevelItem(categoryNo, i + 1);

            addTouchListener(item);

            item.setPosition((bgFrame.getWidth() - item.getWidth()) / 2f, mainContainer.getHeight());
            mainContainer.addActor(item);
            mainContainer.setSize(bgFrame.getWidth(), mainContainer.getHeight() + item.getHeight());
        }

        mainContainer.setSize(bgFrame.getWidth(), mainContainer.getHeight() + CategoryItem.extraPadding);
    }

    private void addTouchListener(final CategoryLevelItem item) {
        item.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                Action touchAction = new Action() {
                    @Override
                    public boolean act(float delta) {
                        // A reached value of -1 unlocks only item 1. Otherwise every item up to
                        // and including the reached level opens; for example, reached 4 opens
                        // items 1 to 4, and a tap on item 5 does nothing.
                        int currentLevel = CloudSynchronizer.getInstance().getCategoryLevelReached(categoryNo);
                        if (((currentLevel != -1) && (item.getItemIndex() <= currentLevel)) ||
                                (currentLevel == -1) && (item.getItemIndex() == 1)) {
                            ScreenManager.loadGameScreen(CategoryDetails.generateLevelNo(categoryNo, item.getItemIndex()));
                        }
                        return true;
                    }
                };
                // The centre origin makes the shake scale around the item's middle. The unlock
                // check lives in touchAction, which is handed to the shake effect.
                item.setOrigin(item.getWidth() / 2f, item.getHeight() / 2f);
                EffectsClass.create_Shake_BTN(item, 1.2f, 1.2f, 1, 0f, 0.05f, touchAction);
            }
        });
    }

    @Override
    public void keyBackPressed() {
        super.keyBackPressed();

        // The flag is read after super.keyBackPressed has updated it for this press.
        if(!ScreenManager.isIgnoreKeyBackEvent()) {
            ScreenManager.loadLevelsScreen();
        }

    }

}
