/*
 * Loads the shared UI graphics and label fonts into public static fields that screens read
 * directly. Images come from six texture atlases, each created on first use by its getter and then
 * cached, plus standalone textures for the level map. loadImages fills the home, button,
 * level-map, popup and category regions, while the levels regions need a separate loadLevelsAssets
 * call. loadFont builds one LabelStyle per text role, each with its own scaled, linearly filtered
 * BitmapFont. Fields stay null until the method that sets them has run, and a region name missing
 * from its atlas leaves its field null.
 */
package com.calnevan.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * getInstance hands out a shared instance that carries no instance data; it serves as the
 * AssetsInterface entry the loader calls, while every asset lives in static fields.
 */
public class CommonAssets implements AssetsInterface {

    /**
     * Internal-storage paths opened by the atlas getters; each atlas file also names its page
     * images, which TextureAtlas loads alongside it.
     */
    private static final String FILE_BG_ATLAS = "common/bg.atlas";
    private static final String FILE_CATEGORY_ATLAS = "common/category.atlas";
    private static final String FILE_BUTTONS_ATLAS = "common/buttons.atlas";
    private static final String FILE_HOME_ATLAS = "common/home.atlas";
    private static final String FILE_LEVEL_ATLAS = "common/levels.atlas";
    private static final String FILE_POPUPS_ATLAS = "common/popups.atlas";

    private static CommonAssets instance;

    /**
     * Set by loadHomeScreenAssets, loadButtonAssets and loadPopUpAssets; typed as TextureRegion
     * even though findRegion returns AtlasRegion, a subclass.
     */
    public static TextureRegion YellowStar;
    public static TextureRegion backButtonTexture;
    public static TextureRegion nextButtonTexture;
    public static TextureRegion replayButtonTexture;
    public static TextureRegion levelButtonTexture;
    public static TextureRegion leaveButtonTexture;
    public static TextureRegion playOnButtonTexture;
    public static TextureRegion onButtonTexture;
    public static TextureRegion offButtonTexture;
    public static TextureRegion laterButtonTexture;
    public static TextureRegion shareButtonTexture;
    public static TextureRegion closeButtonTexture;
    public static TextureRegion backGroundTexture;
    public static TextureRegion playButtonTexture;
    /**
     * AtlasRegion-typed fields keep atlas details such as the region's name and original size,
     * which a plain TextureRegion field does not expose.
     */
    public static TextureAtlas.AtlasRegion winPopupRays;
    public static TextureAtlas.AtlasRegion giftPopupRays;
    public static TextureAtlas.AtlasRegion levelMsgBg;
    public static TextureAtlas.AtlasRegion dailyButtonTexture;
    public static TextureAtlas.AtlasRegion dailyPacksButtonTexture;
    public static TextureAtlas.AtlasRegion challengeButtonTexture;
    public static TextureAtlas.AtlasRegion classicButtonTexture;
    public static TextureRegion helpButtonTexture;
    public static TextureRegion settingsButtonTexture;
    public static TextureRegion fbButtonTexture;

    /**
     * Popup boards and backgrounds, filled from popups.atlas by loadPopUpAssets.
     */
    public static TextureRegion popUpBlackBgTexture;
    public static TextureRegion popUpBoardTexture;
    public static TextureRegion popUpBoardBigTexture;

    public static TextureRegion coinBoardTexture;
    public static TextureRegion blackStar;

    public static TextureRegion giftPopupBg;
    public static TextureRegion feedbackButtonTexture;
    public static TextureRegion noAdsButtonTexture;

    public static TextureRegion gameTitleTexture;
    public static TextureAtlas.AtlasRegion gameTitleRays;

    //Level Assets
    public static TextureRegion img_new_level_bg;
    /**
     * These img_ fields are set only by loadLevelsAssets, which loadImages does not call.
     */
    public static TextureRegion img_new_level_locked_image;
    public static TextureRegion img_new_level_unlocked_image;
    public static TextureRegion img_level_dot_next;
    public static TextureRegion img_level_dot_selected;
    public static TextureRegion img_obj_text_Levels;

    /**
     * Cached atlases, null until their getter first runs; after that every region lookup reuses
     * the same atlas and its page textures.
     */
    public static TextureAtlas backGroundAtlas;
    public static TextureAtlas buttonsAtlas;
    /**
     * Private, unlike the other atlases, so outside code reaches it only through getCategoryAtlas,
     * which loads it when still null.
     */
    private static TextureAtlas categoryAtlas;
    public static TextureAtlas levelsAtlas;
    public static TextureAtlas homeAtlas;
    public static TextureAtlas popUpsAtlas;

    //    Level Map BG Assets
    public static TextureRegion level_bg;
    /**
     * Standalone textures filled by loadLevelMapAssets, each backed by its own Texture rather than
     * an atlas page.
     */
    public static TextureRegion level_hidden_block;
    public static TextureRegion level_invisible_block;

    /**
     * Label styles filled by loadFont; each gets its own font object even where two styles read
     * the same .fnt file.
     */
    public static Label.LabelStyle popUpCoins;

    public static Label.LabelStyle inAppItemName;
    public static Label.LabelStyle inAppItemDescription;
    public static Label.LabelStyle inAppBuyLabel;
    public static Label.LabelStyle inAppCoins;
    public static Label.LabelStyle inAppBuyCount;
    private static boolean levelScreenLoaded = false;

    public static Label.LabelStyle popUpLevelNo;
    public static Label.LabelStyle popUpScore;
    public static Label.LabelStyle popUpDiscription;
    public static Label.LabelStyle popUpExit;
    public static Label.LabelStyle popUpObjective;
    /**
     * More level-map block textures, also filled by loadLevelMapAssets.
     */
    public static TextureRegion level_nogrid_block;
    public static TextureRegion level_normal_block;
    public static TextureRegion level_focus_block;
    public static TextureRegion level_locked_block;
    public static Label.LabelStyle categoryHeadingStyle;
    public static Label.LabelStyle categoryTitleStyle;
    public static Label.LabelStyle popUpConnectFb;
    public static Label.LabelStyle categoryStyle;
    public static Label.LabelStyle categoryStyleLocked;
    public static Label.LabelStyle mapLevelStyle;
    public static TextureAtlas.AtlasRegion category_categ_board;
    public static TextureAtlas.AtlasRegion category_current_level_board;
    public static TextureAtlas.AtlasRegion category_current_level_board_locked;
    public static TextureAtlas.AtlasRegion category_level_board;
    public static TextureAtlas.AtlasRegion category_lock;
    public static TextureAtlas.AtlasRegion category_profile_pic;
    public static TextureAtlas.AtlasRegion category_selected_categ_board;
    public static TextureAtlas.AtlasRegion category_star;
    public static TextureAtlas.AtlasRegion category_star_disabled;
    public static TextureAtlas.AtlasRegion category_category_frame;
    public static TextureAtlas.AtlasRegion category_theme_UI_frame;
    public static TextureAtlas.AtlasRegion category_category_head;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static CommonAssets getInstance() {
        if (instance == null) {
            instance = new CommonAssets();
        }
        return instance;
    }

    /**
     * Loads the atlas on the first call and returns the cached one afterwards, so later lookups
     * cost only a null check; like every getter here it creates textures, so it needs a live
     * libGDX graphics context.
     */
    public static TextureAtlas getLevelsAtlas() {
        if (levelsAtlas == null) {
            levelsAtlas = new TextureAtlas(Gdx.files.internal(FILE_LEVEL_ATLAS));
        }
        return levelsAtlas;
    }

    public static TextureAtlas getCategoryAtlas() {
        if (categoryAtlas == null) {
            categoryAtlas = new TextureAtlas(Gdx.files.internal(FILE_CATEGORY_ATLAS));
        }
        return categoryAtlas;
    }

    public static TextureAtlas getButtonsAtlas() {
        if (buttonsAtlas == null) {
            buttonsAtlas = new TextureAtlas(Gdx.files.internal(FILE_BUTTONS_ATLAS));
        }
        return buttonsAtlas;
    }

    public static TextureAtlas getHomeAtlas() {
        if (homeAtlas == null) {
            homeAtlas = new TextureAtlas(Gdx.files.internal(FILE_HOME_ATLAS));
        }
        return homeAtlas;
    }


    /**
     * Same lazy pattern for the popups atlas, used only by loadPopUpAssets.
     */
    public static TextureAtlas getPopUpsAtlas() {
        if (popUpsAtlas == null) {
            popUpsAtlas = new TextureAtlas(Gdx.files.internal(FILE_POPUPS_ATLAS));
        }
        return popUpsAtlas;
    }


    /**
     * The five steps share no state beyond the cached atlases, so the order only decides when each
     * atlas is first opened: bg.atlas and home.atlas open inside loadHomeScreenAssets, before
     * buttons.atlas.
     */
    @Override
    public void loadImages() {
        loadHomeScreenAssets();
        loadButtonAssets();
        loadLevelMapAssets();
        loadPopUpAssets();
        loadCategoryAssets();
    }

    /**
     * Creates seven new Textures from internal PNG files on every call instead of reusing cached
     * ones; the region covers each whole image.
     */
    private static void loadLevelMapAssets() {
        level_bg = new TextureRegion(new Texture("new_map/levelmap-min.png"));

        level_hidden_block = new TextureRegion(new Texture("new_map/level_hidden.png"));
        level_invisible_block = new TextureRegion(new Texture("new_map/level_invisible.png"));
        level_nogrid_block = new TextureRegion(new Texture("new_map/level_nogrid.png"));
        level_normal_block = new TextureRegion(new Texture("new_map/level_normal.png"));
        level_focus_block = new TextureRegion(new Texture("new_map/level_focus.png"));
        level_locked_block = new TextureRegion(new Texture("new_map/level_locked.png"));
    }

    /**
     * Public, so a screen can refill these fields alone; the background comes from bg.atlas and
     * the rest from home.atlas.
     */
    public static void loadHomeScreenAssets() {
        backGroundTexture = getBackGroundAtlas().findRegion("bg");
        playButtonTexture = getHomeAtlas().findRegion("play");
        dailyButtonTexture = getHomeAtlas().findRegion("daily");
        challengeButtonTexture = getHomeAtlas().findRegion("challenge");
        classicButtonTexture = getHomeAtlas().findRegion("classic");
        helpButtonTexture = getHomeAtlas().findRegion("help");
        settingsButtonTexture = getHomeAtlas().findRegion("settings");
        fbButtonTexture = getHomeAtlas().findRegion("fbbutton");
        gameTitleTexture = getHomeAtlas().findRegion("gametitle");
        gameTitleRays = getHomeAtlas().findRegion("rays_home");
    }

    /**
     * Private lazy getter for bg.atlas, used only for the home background region.
     */
    private static TextureAtlas getBackGroundAtlas() {
        if (backGroundAtlas == null) {
            backGroundAtlas = new TextureAtlas(Gdx.files.internal(FILE_BG_ATLAS));
        }
        return backGroundAtlas;
    }

    /**
     * All button regions come from buttons.atlas; after the first getButtonsAtlas call the
     * repeated calls return the cached atlas.
     */
    public static void loadButtonAssets() {
        replayButtonTexture = getButtonsAtlas().findRegion("replay");
        nextButtonTexture = getButtonsAtlas().findRegion("next");
        levelButtonTexture = getButtonsAtlas().findRegion("levels");
        dailyPacksButtonTexture = getButtonsAtlas().findRegion("daily_packs");
        leaveButtonTexture = getButtonsAtlas().findRegion("leave");
        playOnButtonTexture = getButtonsAtlas().findRegion("playon");
        onButtonTexture = getButtonsAtlas().findRegion("on");
        offButtonTexture = getButtonsAtlas().findRegion("off");
        feedbackButtonTexture = getButtonsAtlas().findRegion("feedback");
        backButtonTexture = getButtonsAtlas().findRegion("back");
        laterButtonTexture = getButtonsAtlas().findRegion("later");
        shareButtonTexture = getButtonsAtlas().findRegion("share");
        closeButtonTexture = getButtonsAtlas().findRegion("close");
        noAdsButtonTexture = getButtonsAtlas().findRegion("no_ads");
    }

    /**
     * Outside loadImages, so a caller must run this before reading the img_ fields; it opens
     * levels.atlas on first use.
     */
    public static void loadLevelsAssets() {
        img_new_level_bg = getLevelsAtlas().findRegion("level_board");
        img_new_level_locked_image = getLevelsAtlas().findRegion("locked_level");
        img_new_level_unlocked_image = getLevelsAtlas().findRegion("unlock_box");
        img_level_dot_next = getLevelsAtlas().findRegion("level_dot");
        img_level_dot_selected = getLevelsAtlas().findRegion("level_selected_dot");
        img_obj_text_Levels = getLevelsAtlas().findRegion("level_text");
    }

    /**
     * Category regions keep the AtlasRegion type that findRegion returns, so these assignments
     * need no widening.
     */
    public static void loadCategoryAssets() {
        category_categ_board = getCategoryAtlas().findRegion("categ_board");
        category_current_level_board = getCategoryAtlas().findRegion("current_level_board");
        category_current_level_board_locked = getCategoryAtlas().findRegion("level_board_locked");
        category_level_board = getCategoryAtlas().findRegion("level_board");
        category_lock = getCategoryAtlas().findRegion("lock");
        category_profile_pic = getCategoryAtlas().findRegion("profile_pic");
        category_selected_categ_board = getCategoryAtlas().findRegion("selected_categ_board");
        category_star = getCategoryAtlas().findRegion("star");
        category_star_disabled = getCategoryAtlas().findRegion("star_disabled");
        category_category_frame = getCategoryAtlas().findRegion("category_frame");
        category_theme_UI_frame = getCategoryAtlas().findRegion("theme_UI_frame");
        category_category_head = getCategoryAtlas().findRegion("category_head");
    }

    /**
     * Both star regions come from popups.atlas: "star_disable" goes to blackStar and "star" to
     * YellowStar.
     */
    public static void loadPopUpAssets() {
        popUpBlackBgTexture = getPopUpsAtlas().findRegion("black_bg");
        popUpBoardTexture = getPopUpsAtlas().findRegion("pop_up_board");
        popUpBoardBigTexture = getPopUpsAtlas().findRegion("win_popup_board");
        blackStar = getPopUpsAtlas().findRegion("star_disable");
        YellowStar = getPopUpsAtlas().findRegion("star");
        coinBoardTexture = getPopUpsAtlas().findRegion("coin_board");
        levelMsgBg = getPopUpsAtlas().findRegion("game_mode_bg");
        winPopupRays = getPopUpsAtlas().findRegion("win_popup_rays");
        giftPopupRays = getPopUpsAtlas().findRegion("gift_popup_rays");
        giftPopupBg = getPopUpsAtlas().findRegion("gift_popup");
    }


    /**
     * Creates fresh LabelStyles and fonts on each call; styles that share a .fnt file, such as
     * popUpDiscription and popUpExit, still get separate BitmapFont objects, so changing one
     * font's scale or colour leaves the other unchanged.
     */
    @Override
    public void loadFont() {
        popUpLevelNo = new Label.LabelStyle();
        popUpLevelNo.font = loadFontUsingFilter("font/popup_level_number.fnt");
        popUpScore = new Label.LabelStyle();
        popUpScore.font = loadFontUsingFilter("font/popup_score.fnt");
        popUpDiscription = new Label.LabelStyle();
        popUpDiscription.font = loadFontUsingFilter("font/exit_popup.fnt");
        popUpExit = new Label.LabelStyle();
        popUpExit.font = loadFontUsingFilter("font/exit_popup.fnt");
        popUpCoins = new Label.LabelStyle();
        popUpCoins.font = loadFontUsingFilter("font/popup_coin.fnt");

        inAppItemName = new Label.LabelStyle();
        inAppItemName.font = loadFontUsingFilter("font/inapp_value.fnt");
        inAppItemDescription = new Label.LabelStyle();
        inAppItemDescription.font = loadFontUsingFilter("font/inapp_value.fnt");
        inAppBuyLabel = new Label.LabelStyle();
        inAppBuyLabel.font = loadFontUsingFilter("font/inapp_price.fnt");
        inAppCoins = new Label.LabelStyle();
        inAppCoins.font = loadFontUsingFilter("font/inapp_coin.fnt");
        inAppBuyCount = new Label.LabelStyle();
        inAppBuyCount.font = loadFontUsingFilter("font/inapp_coin.fnt");

        popUpObjective = new Label.LabelStyle();
        popUpObjective.font = loadFontUsingFilter("font/popup_coin.fnt");

        mapLevelStyle = new Label.LabelStyle();
        // The map number font is read from the new_map folder, like the level-map textures, rather
        // than from font/.
        mapLevelStyle.font = loadFontUsingFilter("new_map/levelmap_number.fnt");

        categoryHeadingStyle = new Label.LabelStyle();
        categoryHeadingStyle.font = loadFontUsingFilter("font/category_heading.png.fnt");
        categoryTitleStyle = new Label.LabelStyle();
        categoryTitleStyle.font = loadFontUsingFilter("font/category_title.fnt");
        popUpConnectFb = new Label.LabelStyle();
        popUpConnectFb.font = loadFontUsingFilter("font/power_popup_description.fnt");

        categoryStyle = new Label.LabelStyle();
        categoryStyle.font = loadFontUsingFilter("font/category_level_open.png.fnt");
        categoryStyleLocked = new Label.LabelStyle();
        categoryStyleLocked.font = loadFontUsingFilter("font/category_level_locked.png.fnt");
    }

    /**
     * Loads an unflipped bitmap font, scales it by the world size ratio from AppSettings, and sets
     * linear min and mag filtering so scaled glyphs are smoothed. Example: with a ratio of 0.5, a
     * glyph 40 units tall draws 20 units tall. A font can span several page textures, one region
     * each, so the loop filters every page.
     */
    private BitmapFont loadFontUsingFilter(String fileName) {
        BitmapFont font = new BitmapFont(Gdx.files.internal(fileName), false);
        font.getData().setScale(AppSettings.getWorldSizeRatio());
        for (int i = 0; i < font.getRegions().size; i++) {
            font.getRegion(i).getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        return font;

    }

    /**
     * This group has no sounds or animations; both methods stay empty to meet the interface, and
     * the loader still calls them.
     */
    @Override
    public void loadSound() {

    }

    @Override
    public void loadAnimations() {

    }
}
