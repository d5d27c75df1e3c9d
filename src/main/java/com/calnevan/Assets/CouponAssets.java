/*
 * Loads the coupon feature's button and background images and four label fonts into public static
 * fields. Each image is a separate PNG wrapped in its own Texture, and each font is a BitmapFont
 * scaled by the world size ratio. The loader appends this group only when the game reports the
 * coupon system active, so in other cases loadAllAssets leaves these fields null.
 */
package com.calnevan.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * getInstance returns one shared instance, created on first call; the instance holds no asset
 * data, only the static fields do.
 */
public class CouponAssets implements AssetsInterface {
    private static CouponAssets instance;
    public static Label.LabelStyle popUp48;
    public static Label.LabelStyle popUp72Black;
    public static Label.LabelStyle popUp24;
    public static Label.LabelStyle popUp40;
    public static TextureRegion whatsapp_share_coupon;
    public static TextureRegion home_coupon_region;
    public static TextureRegion fill_pin;
    public static TextureRegion share_button;
    public static TextureRegion coupon_button;
    public static TextureRegion share_bg;
    public static TextureRegion share_bg2;
    public static TextureRegion home_coupon_redeem_button;
    public static TextureRegion ask_button;
    public static TextureRegion go_coupon_button;
    public static TextureRegion use_coupon_button;
    public static TextureRegion send_coupon_button;


    public static CouponAssets getInstance() {
        if (instance == null) {
            instance = new CouponAssets();
        }
        return instance;
    }

    @Override
    public void loadImages() {
        // Each line opens an internal PNG as a whole Texture and wraps it in a region that covers
        // the full image; every call creates new textures.
        whatsapp_share_coupon = new TextureRegion(new Texture("couponsAssets/watsapp_share_button.png"));
        home_coupon_region = new TextureRegion(new Texture("couponsAssets/home_coupon.png"));
        fill_pin = new TextureRegion(new Texture("couponsAssets/fill_pin.png"));
        share_button = new TextureRegion(new Texture("couponsAssets/Share_button.png"));
        coupon_button = new TextureRegion(new Texture("couponsAssets/coupon_button.png"));
        share_bg = new TextureRegion(new Texture("couponsAssets/share_bg.png"));
        share_bg2 = new TextureRegion(new Texture("couponsAssets/share_bg1.png"));
        home_coupon_redeem_button = new TextureRegion(new Texture("couponsAssets/home_coupon_redeem_button.png"));
        ask_button = new TextureRegion(new Texture("couponsAssets/ask_button.png"));
        go_coupon_button = new TextureRegion(new Texture("couponsAssets/go_coupon_button.png"));
        use_coupon_button = new TextureRegion(new Texture("couponsAssets/use_coupon_button.png"));
        send_coupon_button = new TextureRegion(new Texture("couponsAssets/send_coupon_button.png"));
    }

    @Override
    public void loadFont() {
        // Unlike CommonAssets' font helper, this sets no texture filter on the font pages, so
        // scaled glyphs keep the texture's own filtering.
        popUp48 = new Label.LabelStyle();
        popUp48.font = new BitmapFont(Gdx.files.internal("common/BELGOTH48.fnt"), false);
        popUp48.font.getData().setScale(AppSettings.getWorldSizeRatio());

        popUp72Black = new Label.LabelStyle();
        popUp72Black.font = new BitmapFont(Gdx.files.internal("common/BELGOTH72.fnt"), false);
        popUp72Black.font.getData().setScale(AppSettings.getWorldSizeRatio());
        popUp24 = new Label.LabelStyle();
        popUp24.font = new BitmapFont(Gdx.files.internal("common/font24.fnt"), false);
        popUp24.font.getData().setScale(AppSettings.getWorldSizeRatio());
        popUp40 = new Label.LabelStyle();
        popUp40.font = new BitmapFont(Gdx.files.internal("common/font38.fnt"), false);
        popUp40.font.getData().setScale(AppSettings.getWorldSizeRatio());

    }

    /**
     * No sounds or animations in this group; the empty methods satisfy the interface the loader
     * calls.
     */
    @Override
    public void loadSound() {

    }

    @Override
    public void loadAnimations() {


    }
}
