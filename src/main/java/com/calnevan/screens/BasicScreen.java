/*
 * Base screen that resets the inherited timer and enables back handling on construction. It offers
 * helpers that create icons, buttons, smart models and labels and add them straight to the stage,
 * returning each actor to the caller. It also debounces back-key presses through the shared
 * ScreenManager flag. Subclasses call super.keyBackPressed first and then read
 * ScreenManager.isIgnoreKeyBackEvent to decide whether to act.
 */
package com.calnevan.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.AbstractScreen;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;
import com.calnevan.ui.FilledRectangleActor;
import com.calnevan.ui.SpiceButton;
import com.calnevan.ui.SpiceGraphicsUtils;

/**
 * Base class for the screens; contains shortcuts for adding actors to the stage.
 */
public class BasicScreen extends AbstractScreen {

    FilledRectangleActor bgActor;


    public BasicScreen(Game game, String screenName) {
        super(game, screenName);
        initScreen();
    }

    public BasicScreen(Game game, String screenName, TextureRegion textureBackGround) {
        super(game, screenName);

        initScreen();
        setBackgroundTexture(textureBackGround);
    }

    public BasicScreen(Game game, String screenName, float red, float green, float blue, float alpha) {
        super(game, screenName);

        initScreen();
    }

    /**
     * Every constructor calls this immediately after the superclass constructor, and before any
     * background is set.
     */
    void initScreen() {

        setSecondsTime(0);

        setBackButtonActive(true);
    }

    /**
     * Sizes the icon to the given width and height rather than the texture's own size; size and
     * position are applied again after construction.
     */
    public EmptyAbstractActorLight addIcon(TextureRegion textureRegion, float width, float height, float posX, float posY) {
        EmptyAbstractActorLight icon = new EmptyAbstractActorLight(posX, posY, width, height);
        icon.setTextureRegion(textureRegion, true);
        icon.setSize(width, height);
        icon.setPosition(posX, posY);
        getStage().addActor(icon);

        return icon;

    }

    /**
     * Works like the sized variant but also sets the rotation and scale origin, measured from the
     * icon's own bottom-left corner.
     */
    public EmptyAbstractActorLight addIcon(TextureRegion textureRegion, float width, float height, float posX, float posY, float originX, float originY) {
        EmptyAbstractActorLight icon = new EmptyAbstractActorLight(textureRegion.getRegionWidth(), textureRegion.getRegionHeight(), true);
        icon.setTextureRegion(textureRegion, true);
        icon.setSize(width, height);
        icon.setPosition(posX, posY);
        icon.setOrigin(originX, originY);
        getStage().addActor(icon);

        return icon;

    }

    /**
     * Keeps the texture region's own pixel size.
     */
    public EmptyAbstractActorLight addIcon(TextureRegion textureRegion, float posX, float posY) {
        EmptyAbstractActorLight icon = new EmptyAbstractActorLight(textureRegion.getRegionWidth(), textureRegion.getRegionHeight(), true);
        icon.setTextureRegion(textureRegion, true);
        icon.setPosition(posX, posY);
        getStage().addActor(icon);

        return icon;

    }

    public SpiceButton addButton(TextureRegion textureRegion, float width, float height, float posX, float posY) {
        SpiceButton icon = new SpiceButton(textureRegion, width, height, posX, posY);
        getStage().addActor(icon);
        return icon;
    }

    public SmartModel addSmartModel(TextureRegion textureRegion, float width, float height, float posX, float posY) {
        SmartModel icon = SpiceGraphicsUtils.getSmartImage(textureRegion, width, height, posX, posY);
        getStage().addActor(icon);
        return icon;
    }

    public SmartModel addSmartModel(TextureRegion textureRegion, float posX, float posY) {
        SmartModel icon = SpiceGraphicsUtils.getSmartImageWithPostion(textureRegion, posX, posY);
        getStage().addActor(icon);
        return icon;
    }

    public SpiceButton addButton(TextureRegion textureRegion, float posX, float posY) {
        SpiceButton icon = new SpiceButton(textureRegion, posX, posY);
        getStage().addActor(icon);
        return icon;
    }

    public Label addLabel(String string, float posX, float posY, Label.LabelStyle labelStyle) {
        Label label = new Label(string, labelStyle);
        label.setPosition(posX, posY);
        getStage().addActor(label);
        return label;
    }

    @Override
    public void render(float delta) {
        super.render(delta);
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void keyBackPressed() {
        super.keyBackPressed();

        // Back presses less than 400 ms apart are ignored
        long duration = (System.currentTimeMillis() - ScreenManager.getLastKeyBackTime());
        // The time is saved before the check, so each press is measured against the one just
        // before it, whether that press was ignored or not. For example, presses at 1000, 1300 and
        // 1600 ms mark both later presses as ignored.
        ScreenManager.setLastKeyBackTime(System.currentTimeMillis());
        if(duration < 400 && ScreenManager.getLastKeyBackTime() > 0) {
            ScreenManager.setIgnoreKeyBackEvent(true);
        }else{
            ScreenManager.setIgnoreKeyBackEvent(false);
        }
    }

}
