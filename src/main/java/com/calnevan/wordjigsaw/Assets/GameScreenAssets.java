/*
 * Loads the game screen's atlas regions and bitmap fonts into one static shared object, which
 * other code reads through getAssetObject or the public instance field. loadImages loads one
 * texture atlas with a fresh AssetManager, waits for it, and copies named regions into fields.
 * loadFont reads each .fnt file, scales it by the world size ratio and gives its textures linear
 * filtering. Region lookups try a primary atlas and then an optional fallback atlas. Font loads
 * try one folder and then a fallback folder. A region or font that cannot be found leaves its
 * field null instead of stopping the load.
 */
package com.calnevan.wordjigsaw.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.moribitotech.mtx.settings.AppSettings;
import com.calnevan.Assets.AssetsInterface;

/**
 * Holds the game screen's regions and fonts in one shared instance. loadImages and
 * loadFont each create that instance if it is missing, so they may run in either order and both
 * fill the same object.
 */
public class GameScreenAssets implements AssetsInterface {
    /**
     * Starts as null, and getAssetObject returns that null until loadImages or loadFont has
     * created the object.
     */
    public static GameScreenAssets instance;
    /**
     * Internal path of the atlas. The same key is used to queue the load and to fetch the loaded
     * atlas back from the manager, so both uses must match.
     */
    private static final String GAME_SCREEN_ATLAS = "game/gameScreen.atlas";
    public BitmapFont bookmanOldBold74Stork;
    public BitmapFont machineBT56;
    public BitmapFont machineBT58Stork;
    public BitmapFont machineBT58White;
    public BitmapFont bookmanOld44BStork;
    public BitmapFont gridText;
    public BitmapFont gridFont;
    public BitmapFont gridFocusFont;
    public BitmapFont gridFocusFont58;
    public BitmapFont shadowGridFont;
    public BitmapFont popupFont;
    public BitmapFont popupHeaderFont;
    public BitmapFont popup_buttonfont;
    public BitmapFont gridFontPlaneUi;
    public BitmapFont gridFontSmallPlaneUi;
    public BitmapFont gridPlacedFont;
    public BitmapFont gridPlacedFontSmall;
    public BitmapFont gridFontFocusPlaneUi;
    public BitmapFont gridFontSmallFocusPlaneUi;
    public BitmapFont game_header_Font;
    public BitmapFont welcomeFontPlaneUi;
    public BitmapFont blockFont;
    public BitmapFont hintHeaderFont;
    public BitmapFont hintDiscriptionFont;

    public BitmapFont hintCoinFont;
    public BitmapFont hintCountFont;
    public BitmapFont gift_powerupText;
    public BitmapFont gift_awesomeText;
    public BitmapFont gift_youWonText;
    public BitmapFont gift_discription;
    public TextureAtlas.AtlasRegion gameScreen_bg;
    public TextureAtlas.AtlasRegion gameScreen_block;
    public TextureAtlas.AtlasRegion gameScreen_block_placed;
    public TextureAtlas.AtlasRegion gameScreen_block_placeholder;
    public TextureAtlas.AtlasRegion gameScreen_target_block;
    public TextureAtlas.AtlasRegion gameScreen_block_focus;
    public TextureAtlas.AtlasRegion gameScreen_target_block_shadow;
    public TextureAtlas.AtlasRegion gameScreen_target_block_glow;
    public TextureAtlas.AtlasRegion gameScreen_theme_UI_frame;
    public TextureAtlas.AtlasRegion gameScreen_preGame_pop_up_board;
    public TextureAtlas.AtlasRegion gameScreen_block_shadow;
    public TextureAtlas.AtlasRegion gameScreen_block_focus_shadow;
    /**
     * Declared as TextureRegion, but filled from the atlas region "dark_bg"; AtlasRegion is a
     * subclass of TextureRegion, so the assignment compiles.
     */
    public TextureRegion gameScreen_transparent_black;
    public TextureAtlas.AtlasRegion gameScreen_lower_bar;
    public TextureAtlas.AtlasRegion gameScreen_bar_empty;
    public TextureAtlas.AtlasRegion gameScreen_bar_full;
    public TextureAtlas.AtlasRegion gameScreen_bar_outline;
    public TextureAtlas.AtlasRegion gameScreen_star;
    public TextureAtlas.AtlasRegion gameScreen_star_blank;
    public TextureAtlas.AtlasRegion gameScreen_star_anim2;
    public TextureAtlas.AtlasRegion gameScreen_star_anim3;
    public TextureAtlas.AtlasRegion gameScreen_star_anim4;
    public TextureAtlas.AtlasRegion gameScreen_star_anim5;
    public TextureAtlas.AtlasRegion gameScreen_star_anim6;
    /**
     * These four fields receive indices 2, 3, 4 and 5 of the indexed "starFlash" region, in that
     * order, not indices 1 to 4.
     */
    public TextureRegion gameScreen_star_flesh1;
    public TextureRegion gameScreen_star_flesh2;
    public TextureRegion gameScreen_star_flesh3;
    public TextureRegion gameScreen_star_flesh4;
    public TextureAtlas.AtlasRegion gameScreen_hint_button;
    public TextureAtlas.AtlasRegion gameScreen_magnet_icon;
    public TextureAtlas.AtlasRegion gameScreen_magnet_focus_icon;
    public TextureAtlas.AtlasRegion gameScreen_gridReveal_icon;
    public TextureAtlas.AtlasRegion gameScreen_gridReveal_focus_icon;
    public TextureAtlas.AtlasRegion gameScreen_wordReveal_icon;
    public TextureAtlas.AtlasRegion gameScreen_wordReveal_focus_icon;
    public TextureAtlas.AtlasRegion gameScreen_askFriend_icon;
    public TextureAtlas.AtlasRegion gameScreen_askFriend_focus_icon;
    public TextureAtlas.AtlasRegion gameScreen_hint_menu_bg;
    public TextureAtlas.AtlasRegion gameScreen_hint_popup_board;
    public TextureAtlas.AtlasRegion gameScreen_hint_popup_arrow;
    public TextureAtlas.AtlasRegion gameScreen_hint_popup_totalCoinsBoard;
    /**
     * Filled with six frames: atlas indices 1 to 6 of "join" are stored at array slots 0 to 5.
     */
    public TextureRegion[] gameScreen_Join_anim_frames;
    public TextureAtlas.AtlasRegion gameScreen_tuteFinger;
    public TextureAtlas.AtlasRegion gameScreen_skipLevel_icon;
    public TextureAtlas.AtlasRegion gameScreen_hint_count_bg;
    public Drawable selectedDrawle;
    public TextureAtlas.AtlasRegion gameScreen_gift_ray;
    public TextureAtlas.AtlasRegion gameScreen_gift_popup;
    public TextureAtlas.AtlasRegion gameScreen_gift_coin_icon;
    public TextureAtlas.AtlasRegion gameScreen_back_button;

    /**
     * Each call builds a new local AssetManager and loads the atlas again, then overwrites every
     * region field on the shared object with regions from that new atlas.
     */
    private static void loadGameScreenAssets() {

        AssetManager gameAssetManager = new AssetManager();
        gameAssetManager.load(GAME_SCREEN_ATLAS, TextureAtlas.class);
        // finishLoading blocks until the queued atlas is fully loaded. Without it, the get call
        // below would fail, because AssetManager.get throws for an asset that has not finished
        // loading.
        gameAssetManager.finishLoading();

        if (instance == null)
            instance = new GameScreenAssets();

        // The fallback atlas is passed as null, so each lookup checks only this atlas, and a name
        // that is absent there leaves its field null.
        initGameScreenAsset(instance,
                gameAssetManager.get(GAME_SCREEN_ATLAS, TextureAtlas.class),
                null);
    }

    /**
     * Copies regions into fields by their atlas names, which do not always match the field names:
     * "dark_bg" feeds gameScreen_transparent_black, "powerup_indicator" feeds
     * gameScreen_hint_count_bg, and "coin_icon" feeds gameScreen_gift_coin_icon. No result is
     * checked, so renaming a region in the atlas quietly leaves the matching field null.
     */
    private static void initGameScreenAsset(GameScreenAssets assetObject, TextureAtlas atlas, TextureAtlas fallbackAtlas) {

        assetObject.gameScreen_bg = findRegion("bg", atlas, fallbackAtlas);
        assetObject.gameScreen_block = findRegion("block", atlas, fallbackAtlas);
        assetObject.gameScreen_block_focus = findRegion("block_focus", atlas, fallbackAtlas);
        assetObject.gameScreen_block_placed = findRegion("block_placed", atlas, fallbackAtlas);
        assetObject.gameScreen_block_placeholder = findRegion("block_placeholder", atlas, fallbackAtlas);
        assetObject.gameScreen_target_block = findRegion("target_block", atlas, fallbackAtlas);
        assetObject.gameScreen_target_block_shadow = findRegion("target_block_shadow", atlas, fallbackAtlas);
        assetObject.gameScreen_target_block_glow = findRegion("target_block_glow", atlas, fallbackAtlas);
        assetObject.gameScreen_theme_UI_frame = findRegion("theme_UI_frame", atlas, fallbackAtlas);
        assetObject.gameScreen_preGame_pop_up_board = findRegion("preGame_pop_up_board", atlas, fallbackAtlas);
        assetObject.gameScreen_block_shadow = findRegion("block_shadow", atlas, fallbackAtlas);
        assetObject.gameScreen_block_focus_shadow = findRegion("block_focus_shadow", atlas, fallbackAtlas);
        assetObject.gameScreen_transparent_black = findRegion("dark_bg", atlas, fallbackAtlas);
        assetObject.gameScreen_lower_bar = findRegion("lower_bar", atlas, fallbackAtlas);
        assetObject.gameScreen_bar_empty = findRegion("bar_empty", atlas, fallbackAtlas);
        assetObject.gameScreen_bar_full = findRegion("bar_full", atlas, fallbackAtlas);
        assetObject.gameScreen_bar_outline = findRegion("bar_outline", atlas, fallbackAtlas);
        assetObject.gameScreen_star = findRegion("star", atlas, fallbackAtlas);
        assetObject.gameScreen_star_blank = findRegion("star_blank", atlas, fallbackAtlas);
        assetObject.gameScreen_star_anim2 = findRegion("star_anim2", atlas, fallbackAtlas);
        assetObject.gameScreen_star_anim3 = findRegion("star_anim3", atlas, fallbackAtlas);
        assetObject.gameScreen_star_anim4 = findRegion("star_anim4", atlas, fallbackAtlas);
        assetObject.gameScreen_star_anim5 = findRegion("star_anim5", atlas, fallbackAtlas);
        assetObject.gameScreen_star_anim6 = findRegion("star_anim6", atlas, fallbackAtlas);
        // The four-argument overload does an indexed lookup and returns TextureRegion; for
        // example, "starFlash" with index 2 is the region packed as starFlash_2 and goes into
        // gameScreen_star_flesh1.
        assetObject.gameScreen_star_flesh1 = findRegion("starFlash", atlas, fallbackAtlas, 2);
        assetObject.gameScreen_star_flesh2 = findRegion("starFlash", atlas, fallbackAtlas, 3);
        assetObject.gameScreen_star_flesh3 = findRegion("starFlash", atlas, fallbackAtlas, 4);
        assetObject.gameScreen_star_flesh4 = findRegion("starFlash", atlas, fallbackAtlas, 5);
        assetObject.gameScreen_hint_button = findRegion("hint_button", atlas, fallbackAtlas);
        assetObject.gameScreen_magnet_icon = findRegion("magnet_icon", atlas, fallbackAtlas);
        assetObject.gameScreen_magnet_focus_icon = findRegion("magnet_icon_focus", atlas, fallbackAtlas);
        assetObject.gameScreen_gridReveal_icon = findRegion("gridReveal_icon", atlas, fallbackAtlas);
        assetObject.gameScreen_gridReveal_focus_icon = findRegion("gridReveal_icon_focus", atlas, fallbackAtlas);
        assetObject.gameScreen_wordReveal_icon = findRegion("wordReveal_icon", atlas, fallbackAtlas);
        assetObject.gameScreen_wordReveal_focus_icon = findRegion("wordReveal_icon_focus", atlas, fallbackAtlas);
        assetObject.gameScreen_askFriend_icon = findRegion("askFriend_icon", atlas, fallbackAtlas);
        assetObject.gameScreen_askFriend_focus_icon = findRegion("askFriend_icon_focus", atlas, fallbackAtlas);
        assetObject.gameScreen_hint_menu_bg = findRegion("hint_menu_bg", atlas, fallbackAtlas);
        assetObject.gameScreen_hint_popup_board = findRegion("hint_popup_board", atlas, fallbackAtlas);
        assetObject.gameScreen_hint_popup_arrow = findRegion("hint_popup_arrow", atlas, fallbackAtlas);
        assetObject.gameScreen_hint_popup_totalCoinsBoard = findRegion("hint_popup_totalCoinsBoard", atlas,
                fallbackAtlas);
        assetObject.gameScreen_hint_count_bg = findRegion("powerup_indicator", atlas, fallbackAtlas);
        assetObject.gameScreen_back_button = findRegion("back_button", atlas, fallbackAtlas);
        assetObject.gameScreen_gift_ray = findRegion("gift_popup_rays", atlas, fallbackAtlas);
        assetObject.gameScreen_gift_popup = findRegion("gift_popup", atlas, fallbackAtlas);
        assetObject.gameScreen_gift_coin_icon = findRegion("coin_icon", atlas, fallbackAtlas);

        // A new six-slot array replaces the old one on every call. Each slot i gets "join" index i
        // + 1; for example, index 4 lands in slot 3.
        assetObject.gameScreen_Join_anim_frames = new TextureRegion[6];
        assetObject.gameScreen_Join_anim_frames[0] = findRegion("join", atlas, fallbackAtlas, 1);
        assetObject.gameScreen_Join_anim_frames[1] = findRegion("join", atlas, fallbackAtlas, 2);
        assetObject.gameScreen_Join_anim_frames[2] = findRegion("join", atlas, fallbackAtlas, 3);
        assetObject.gameScreen_Join_anim_frames[3] = findRegion("join", atlas, fallbackAtlas, 4);
        assetObject.gameScreen_Join_anim_frames[4] = findRegion("join", atlas, fallbackAtlas, 5);
        assetObject.gameScreen_Join_anim_frames[5] = findRegion("join", atlas, fallbackAtlas, 6);

    }

    /**
     * Looks up a region by both name and index; the parameter called star is that index. The
     * result is widened to TextureRegion, which is why callers of this overload store it in
     * TextureRegion fields or arrays. It returns null when neither atlas holds the name with that
     * index.
     */
    private static TextureRegion findRegion(String regionName, TextureAtlas textureAtlas,
            TextureAtlas fallbackTextureAtlas, int star) {
        TextureAtlas.AtlasRegion atlasRegion = textureAtlas.findRegion(regionName, star);
        // The fallback atlas is consulted only when the primary lookup misses and a fallback was
        // supplied. A region present in both atlases is always taken from the primary one.
        if (atlasRegion == null && fallbackTextureAtlas != null) {

            atlasRegion = fallbackTextureAtlas.findRegion(regionName, star);
        }
        return atlasRegion;
    }

    /**
     * Looks up a region by name alone. TextureAtlas.findRegion(name) returns the first region with
     * that name whatever its index, so an indexed name such as "join" would give only one of its
     * frames here.
     */
    private static TextureAtlas.AtlasRegion findRegion(String regionName, TextureAtlas textureAtlas,
            TextureAtlas fallbackTextureAtlas) {
        TextureAtlas.AtlasRegion atlasRegion = textureAtlas.findRegion(regionName);
        if (atlasRegion == null && fallbackTextureAtlas != null) {

            atlasRegion = fallbackTextureAtlas.findRegion(regionName);
        }
        return atlasRegion;
    }

    /**
     * All region loading happens in loadGameScreenAssets, which also creates the shared object if
     * it does not exist yet.
     */
    @Override
    public void loadImages() {
        loadGameScreenAssets();
    }

    @Override
    public void loadAnimations() {
        // Not Needed
    }

    /**
     * The font folder and the fallback folder are both "font/" here.
     */
    @Override
    public void loadFont() {
        String FONT_LOC = "font/";
        if (instance == null)
            instance = new GameScreenAssets();
        loadFontForGameAsset(instance, FONT_LOC, "font/");
    }

    /**
     * Each call constructs a new BitmapFont, even for a file loaded before. game_tiles_big.fnt and
     * game_tiles_small.fnt are each loaded three times, and gift_feedback.fnt twice. The resulting
     * fields are separate objects, so a colour or scale set on one field leaves the others
     * unchanged.
     */
    private static void loadFontForGameAsset(GameScreenAssets assetObject, String loc, String fallbackLoc) {

        assetObject.bookmanOldBold74Stork = loadFont("BookmanOld74BStork.fnt", loc, fallbackLoc);
        assetObject.machineBT56 = loadFont("MachineBT56.fnt", loc, fallbackLoc);
        assetObject.machineBT58Stork = loadFont("MachinOld58Stork.fnt", loc, fallbackLoc);
        assetObject.machineBT58White = loadFont("MachinOld58White.fnt", loc, fallbackLoc);
        assetObject.bookmanOld44BStork = loadFont("BookmanOld44BStork.fnt", loc, fallbackLoc);
        assetObject.gridText = loadFont("gridText.fnt", loc, fallbackLoc);
        assetObject.gridFont = loadFont("gridFont.fnt", loc, fallbackLoc);
        assetObject.gridFocusFont = loadFont("gridFocus.fnt", loc, fallbackLoc);
        assetObject.gridFocusFont58 = loadFont("gridFocus58.fnt", loc, fallbackLoc);
        assetObject.shadowGridFont = loadFont("shadowGrid40.fnt", loc, fallbackLoc);
        // gridFontPlaneUi, gridFontFocusPlaneUi and gridPlacedFont all come from
        // game_tiles_big.fnt but are distinct instances that can be styled independently.
        assetObject.gridFontPlaneUi = loadFont("game_tiles_big.fnt", loc, fallbackLoc);
        assetObject.gridFontSmallPlaneUi = loadFont("game_tiles_small.fnt", loc, fallbackLoc);
        assetObject.gridFontFocusPlaneUi = loadFont("game_tiles_big.fnt", loc, fallbackLoc);
        assetObject.gridFontSmallFocusPlaneUi = loadFont("game_tiles_small.fnt", loc, fallbackLoc);
        assetObject.gridPlacedFont = loadFont("game_tiles_big.fnt", loc, fallbackLoc);
        assetObject.gridPlacedFontSmall = loadFont("game_tiles_small.fnt", loc, fallbackLoc);
        assetObject.game_header_Font = loadFont("game_heading_small.fnt", loc, fallbackLoc);
        assetObject.welcomeFontPlaneUi = loadFont("pregame_popup.fnt", loc, fallbackLoc);
        assetObject.hintHeaderFont = loadFont("power_popup_name.fnt", loc, fallbackLoc);
        assetObject.hintDiscriptionFont = loadFont("power_popup_description.fnt", loc, fallbackLoc);
        assetObject.hintCoinFont = loadFont("hint_popup_coins.fnt", loc, fallbackLoc);
        assetObject.hintCountFont = loadFont("powerup_remaining.fnt", loc, fallbackLoc);
        // gift_awesomeText and gift_youWonText read the same file as two independent fonts.
        assetObject.gift_awesomeText = loadFont("gift_feedback.fnt", loc, fallbackLoc);
        assetObject.gift_powerupText = loadFont("gift_number.fnt", loc, fallbackLoc);
        assetObject.gift_youWonText = loadFont("gift_feedback.fnt", loc, fallbackLoc);
        assetObject.gift_discription = loadFont("gift_discription.fnt", loc, fallbackLoc);

    }

    /**
     * Tries loc first, then fallbackLoc. Returns null only when both attempts fail.
     */
    private static BitmapFont loadFont(String fontName, String loc, String fallbackLoc) {

        // The path is built by plain string joining, so loc must end with a separator; for
        // example, "font/" + "gridFont.fnt" gives "font/gridFont.fnt".
        BitmapFont bitmapFont = loadFont(loc + fontName);
        // The fallback is tried only when the first attempt gave null. A font that loaded but
        // failed during scaling or filtering is kept, and the fallback is not tried.
        if (bitmapFont == null)
            bitmapFont = loadFont(fallbackLoc + fontName);
        return bitmapFont;
    }

    /**
     * Any exception is printed and whatever font exists at that point is returned. If the file
     * is missing or unreadable, the result is null. The font is assigned before scaling, so a
     * failure while scaling or filtering still returns a constructed font.
     */
    private static BitmapFont loadFont(String fontName) {

        BitmapFont font = null;

        try {
            // The false argument asks for an unflipped font, so glyphs are laid out with y
            // increasing upward, as in libGDX's default camera.
            font = new BitmapFont(Gdx.files.internal(fontName), false);
            // The scale multiplies every glyph metric by AppSettings.getWorldSizeRatio(); for
            // example, a ratio of 0.5 would draw a 58-pixel font at about 29 pixels.
            font.getData().setScale(AppSettings.getWorldSizeRatio());
            // A font can span several texture pages, so every region is visited. Linear filtering
            // on each page's texture smooths the glyphs after the scaling above instead of showing
            // blocky pixels.
            for (int i = 0; i < font.getRegions().size; i++)
                font.getRegion(i).getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        } catch (Exception e) {
            // Errors are only printed to standard error, and loading carries on to the next font.
            e.printStackTrace();
        }

        return font;
    }

    @Override
    public void loadSound() {
    }

    /**
     * Returns the shared object without creating it, so calling this before loadImages or loadFont
     * yields null.
     */
    public static GameScreenAssets getAssetObject() {
        return instance;
    }

    public static void dispose() {
    }
}
