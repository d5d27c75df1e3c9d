/*
 * Keeps one shared list of asset groups and loads them in bulk. The list starts with the common
 * group, callers may append more, and loadAllAssets appends further groups chosen from the game's
 * settings. It then runs each group's four load methods in turn and raises a static completion
 * flag. loadSplashAssets loads the splash group on its own, outside the list.
 */
package com.calnevan.Assets;

import com.badlogic.gdx.Game;
import com.calnevan.game.SpiceGame;

import java.util.ArrayList;
import java.util.List;

public class AssetsLoader {

    private static AssetsLoader instance;
    private static Game game;
    public static boolean isAssetLoadComplete = false;
    public List<AssetsInterface> assetsToLoadList = null;

    private AssetsLoader() {
        assetsToLoadList = new ArrayList<AssetsInterface>();
        assetsToLoadList.add(CommonAssets.getInstance());
    }

    public static AssetsLoader getInstance(Game game) {
        if (instance == null) {
            instance = new AssetsLoader();
        }
        // Runs even when the instance already exists, so the latest caller's game replaces the
        // earlier one; loadAllAssets later casts it to SpiceGame.
        AssetsLoader.game = game;
        return instance;
    }

    /**
     * Groups added here before loadAllAssets load after the common group and ahead of the
     * conditional groups that method appends.
     */
    public void addToAssetsToLoadList(AssetsInterface assetsToLoad) {
        assetsToLoadList.add(assetsToLoad);
    }

    public void loadSplashAssets() {
        SplashAssets.getInstance().loadImages();
        SplashAssets.getInstance().loadFont();
        SplashAssets.getInstance().loadAnimations();
        SplashAssets.getInstance().loadSound();
    }

    public void loadAllAssets() {
        // Each passing check appends to the end of the list, so conditional groups load after
        // everything already listed; a game that is not a SpiceGame fails with ClassCastException
        // here.
        if (((SpiceGame) game).getLevelScreenType() == SpiceGame.LevelScreenType.MAP) {
            assetsToLoadList.add(LeadearMapAssests.getInstance());
        }
        if (((SpiceGame) game).isSocialEnabled()) {
            assetsToLoadList.add(SocialAssets.getInstance());
        }
        if (isInAppEnabled()) {
            assetsToLoadList.add(InAppAssets.getInstance());
        }

        if (((SpiceGame) game).getLevelScreenType() == SpiceGame.LevelScreenType.StairMap) {
            assetsToLoadList.add(TiledLevelAssets.getInstance());
        }
        if (((SpiceGame) game).isCouponSystemActive()) {
            assetsToLoadList.add(CouponAssets.getInstance());
        }


        // Per group the order is animations, font, sound, images, and a group finishes all four
        // before the next one starts.
        for (AssetsInterface assets : assetsToLoadList) {
            assets.loadAnimations();
            assets.loadFont();
            assets.loadSound();
            assets.loadImages();
        }
        isAssetLoadComplete = true;
    }
    private boolean isInAppEnabled(){

        return false;
    }
}
