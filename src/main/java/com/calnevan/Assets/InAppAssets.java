/*
 * Loads the in-app purchase popup images into public static fields, each from its own PNG under
 * inapp/. Its closeButtonTexture and popUpBoardTexture are separate from the same-named fields in
 * CommonAssets, so a screen must pick the class it means.
 */
package com.calnevan.Assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * getInstance returns one shared instance; the loader appends it to its list only when its in-app
 * check passes.
 */
public class InAppAssets implements AssetsInterface {
    private static InAppAssets instance;
    public static TextureRegion popUpBoardTexture;
    public static TextureRegion inappItemBgBoard;
    public static TextureRegion closeButtonTexture;
    public static TextureRegion coinsTexture;
    public static TextureRegion buyButtonTexture;
    public static TextureRegion hundredCoinsTexture;
    public static TextureRegion twoFiftyCoinsTexture;
    public static TextureRegion thousandCoinsTexture;
    public static TextureRegion jellyBombTexture;
    public static TextureRegion livesTexture;
    public static TextureRegion getCoinsTexture;
    public static TextureRegion dollarButtonTexture;
    public static TextureAtlas inAppAtlas;
    private static final String FILE_IN_APP_ATLAS = "inapp/inapp.atlas";

    public static InAppAssets getInstance() {
        if (instance == null) {
            instance = new InAppAssets();
        }
        return instance;
    }

    /**
     * Wraps each of eight PNGs in a new Texture on every call, with the region covering the whole
     * image.
     */
    @Override
    public void loadImages() {
        closeButtonTexture = new TextureRegion(new Texture("inapp/close.png"));
        coinsTexture = new TextureRegion(new Texture("inapp/coin.png"));
        popUpBoardTexture = new TextureRegion(new Texture("inapp/popUpBoard.png"));
        inappItemBgBoard = new TextureRegion(new Texture("inapp/board_inapp.png"));
        hundredCoinsTexture = new TextureRegion(new Texture("inapp/100.png"));
        twoFiftyCoinsTexture = new TextureRegion(new Texture("inapp/250.png"));
        thousandCoinsTexture = new TextureRegion(new Texture("inapp/1000.png"));
        dollarButtonTexture = new TextureRegion(new Texture("inapp/dollarButton.png"));
    }

    /**
     * No fonts, sounds or animations belong here; the empty methods satisfy the interface.
     */
    @Override
    public void loadFont() {


    }

    @Override
    public void loadSound() {

    }

    @Override
    public void loadAnimations() {


    }
}
