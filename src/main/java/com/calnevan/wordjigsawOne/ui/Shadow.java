/*
 * A scene2d group that shows one image and, when built with a name, a scaled placeholder
 * background and a centred label with that name; setSize keeps all three laid out.
 */
package com.calnevan.wordjigsawOne.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.calnevan.wordjigsaw.Assets.GameScreenAssets;
import com.calnevan.wordjigsawOne.game.WordBonanzaGame;

public class Shadow extends Group {

    private Image bgImage;
    private WordBonanzaGame game;

    private Label label;
    private Image lableBg;



    public Shadow(TextureRegion textureRegion,WordBonanzaGame game){

        this.game = game;
        bgImage = new Image(textureRegion);
        addActor(bgImage);
        setSize(bgImage.getWidth(),bgImage.getHeight());
    }

    public Shadow(TextureRegion textureRegion,String name,WordBonanzaGame game){
        bgImage = new Image(textureRegion);
       this.game = game;
        addActor(bgImage);
        setSize(bgImage.getWidth(),bgImage.getHeight());
        setName(name);

        // The label and its background are created after this constructor's setSize call, so they
        // keep default positions until setSize is called again.
        lableBg = new Image(GameScreenAssets.getAssetObject().gameScreen_block_placeholder);
        addActor(lableBg);
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = GameScreenAssets.getAssetObject().gridFontPlaneUi;
        label = new Label(name,labelStyle);
        label.setAlignment(Align.center);
        addActor(label);

    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // Fields not yet assigned during a constructor's setSize call are null, hence each check.
        // The label is centred using the new width and height, so it need not wait for the image
        // resize.
        if (label!=null){
            label.setPosition(bgImage.getX() + ((width - label.getWidth()) / 2), bgImage.getY() + ((height - label.getHeight()) / 2 ));
        }
        if (lableBg!=null){
            // Scaled by the game's ratio and centred: with a width of 100 and a ratio of 0.8 it is
            // 80 wide at image x + 10.
            lableBg.setSize(width*game.blockPlacedScaleRatio,height*game.blockPlacedScaleRatio);
            lableBg.setPosition(bgImage.getX() + ((width - lableBg.getWidth()) / 2), bgImage.getY() + ((height - lableBg.getHeight()) / 2 ));
        }
        if (bgImage!=null){
            bgImage.setSize(width,height);
        }
    }
}
