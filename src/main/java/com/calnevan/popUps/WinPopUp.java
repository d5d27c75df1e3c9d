/*
 * Builds the level-complete popup: a slowly spinning ray image, the board, level and score labels,
 * a replay button, a second button whose texture and action depend on the arguments, the coin
 * balance on a coin board, and three star slots. The constructor lays each of these out as
 * fractions of the big board texture and writes the results into the static position fields. Stars
 * start black. Callers then use setStar to turn up to three of them yellow with a staggered
 * pop-in, and may change or add text through the setWinText methods.
 */
package com.calnevan.popUps;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.category.CategoryDetails;
import com.calnevan.inapp.SpiceCoinStore;
import com.calnevan.ui.SpiceButton;
import com.calnevan.utils.MyDate;

public class WinPopUp extends PopUp {

    /**
     * These are defaults, and the constructor overwrites most of these statics. After any instance
     * is built they hold that popup's layout, shared by every instance. The game-win label and
     * coin icon pairs keep these values.
     */
    private static float LEVEL_LABEL_Y = 670;
    private static float LEVEL_LABEL_X = 0;
    private static float GAME_WIN_LABEL_Y = 540;
    private static float GAME_WIN_LABEL_X = 0;
    private static float SCORE_LABEL_Y = 315;
    private static float SCORE_LABEL_X = 0;

    private static float NEXT_BUTTON_Y = 85;
    private static float NEXT_BUTTON_X = 355;

    private static float REPLAY_BUTTON_Y = 85;
    private static float REPLAY_BUTTON_X = 87;

    private static float COINS_LABEL_Y = 215;
    private static float COINS_LABEL_X = 25;
    private static float COINS_BG_X = 210;
    private static float COINS_BG_Y = 200;
    private static float COINS_ICON_X = 256;
    private static float COINS_ICON_Y = 220;


    private static float star_1_Y = 380;
    private static float star_1_X = 125;
    private static float star_2_Y = 420;
    private static float star_2_X = 270;
    private static float star_3_Y = 380;
    private static float star_3_X = 425;

    SpiceButton nextButton;
    int level;
    int score;
    Label text1;
    Label text2;
    SpiceButton replayButton;
    /**
     * Holds the right-hand button, which gets the next-level, levels or daily-packs behaviour
     * depending on the constructor arguments.
     */
    SpiceButton levelsButton;

    SpiceButton coinsBoard;
    Label coinsLabel;
    SpiceButton coinsIcon;

    /**
     * These black stars stay as empty slots. star1 to star3 sit at the same positions above them
     * and are the ones setStar recolours and animates.
     */
    SpiceButton disableStar1;
    SpiceButton disableStar2;
    SpiceButton disableStar3;

    SpiceButton star1;
    SpiceButton star2;
    SpiceButton star3;

    public WinPopUp(Stage mainStage, TextureRegion background, int level, int Score, EntryAnimationType entryAnimType, ExitAnimationType exitAnimType, MyDate colorStarDate) {
        super(mainStage, background, true, entryAnimType, exitAnimType);


        this.level = level;
        this.score = Score;

        // The rays are centred on the board by halving the size difference; for example, a
        // 600-wide board and 400-wide rays give x = 100.
        EmptyAbstractActorLight rayShape = this.addIconToPopUpGroup(CommonAssets.winPopupRays, (CommonAssets.popUpBoardBigTexture.getRegionWidth() - CommonAssets.winPopupRays.getRegionWidth()) / 2, (CommonAssets.popUpBoardBigTexture.getRegionHeight() - CommonAssets.winPopupRays.getRegionHeight()) / 2);

        // Rotating about its centre keeps the rays spinning in place. 1800 degrees per 300 seconds
        // is 6 degrees per second, repeated forever.
        rayShape.setOrigin(rayShape.getWidth() / 2.0f, rayShape.getHeight() / 2.0f);
        rayShape.addAction(Actions.forever(Actions.rotateBy(1800, 300)));


        this.addIconToPopUpGroup(background, 0, 0);


        //initialize the labels

        String strLevel = ("Level " + level);
        String strScore = ("Score " + Score);

        // Each label spans the full board width, so half the board minus half the width always
        // works out to an X of 0.
        float textWidth = CommonAssets.popUpBoardBigTexture.getRegionWidth();
        LEVEL_LABEL_X = (CommonAssets.popUpBoardBigTexture.getRegionWidth() * 0.50f) - (textWidth / 2.0f);
        // Level text sits at 85% of the board height and score text at 45%.
        LEVEL_LABEL_Y = (CommonAssets.popUpBoardBigTexture.getRegionHeight() * 0.85f);
        text1 = this.addLabelToPopUpGroup(strLevel, LEVEL_LABEL_X, LEVEL_LABEL_Y, textWidth, CommonAssets.popUpLevelNo);


        SCORE_LABEL_X = CommonAssets.popUpBoardBigTexture.getRegionWidth() * 0.50f - (textWidth / 2.0f);
        SCORE_LABEL_Y = CommonAssets.popUpBoardBigTexture.getRegionHeight() * .45f;
        text2 = this.addLabelToPopUpGroup(strScore, SCORE_LABEL_X, SCORE_LABEL_Y, textWidth, CommonAssets.popUpScore);


        TextureRegion nextButtonTexture = CommonAssets.nextButtonTexture;

        // By default, replay gets the action for this level and the right-hand button gets the
        // levels action.
        Action replayButtonAction = PopUpButtonListenersFactory.createReplayButtonAction(this, level);
        Action nextButtonAction = PopUpButtonListenersFactory.createLevelsButtonAction(this);

        // A non-null date selects the dated variants for both buttons, and below it also selects
        // the daily-packs texture. Otherwise, a level at or above the first category index gets a
        // next-level action, and lower levels keep the levels action.
        if (colorStarDate != null) {
            nextButtonAction = PopUpButtonListenersFactory.createNextButtonAction(this, colorStarDate);
            replayButtonAction = PopUpButtonListenersFactory.createReplayButtonAction(this, colorStarDate);
        } else if (level >= CategoryDetails.getFirstCategoryIndex()) {
            nextButtonAction = PopUpButtonListenersFactory.createNextButtonAction(this, level);
        }


        // Both buttons are centred at 15% of the board height, replay at 30% of the width and the
        // other at 70%. The halved texture sizes use integer division, so odd sizes round down.
        // For example, a 600-wide board and a 120-wide texture give x = 180 - 60 = 120.
        REPLAY_BUTTON_X = (CommonAssets.popUpBoardBigTexture.getRegionWidth() * .30f) - (CommonAssets.replayButtonTexture.getRegionWidth()/2);
        REPLAY_BUTTON_Y = (CommonAssets.popUpBoardBigTexture.getRegionHeight() * .15f) - (CommonAssets.replayButtonTexture.getRegionHeight()/2);
        replayButton = this.addButtonToPopUpGroup(CommonAssets.replayButtonTexture, REPLAY_BUTTON_X, REPLAY_BUTTON_Y, replayButtonAction);


        if(colorStarDate != null){
            nextButtonTexture = CommonAssets.dailyPacksButtonTexture;
        }

        NEXT_BUTTON_X = (CommonAssets.popUpBoardBigTexture.getRegionWidth() * .70f) - (nextButtonTexture.getRegionWidth()/2);
        NEXT_BUTTON_Y = (CommonAssets.popUpBoardBigTexture.getRegionHeight() * .15f) - (nextButtonTexture.getRegionHeight()/2);
        levelsButton = this.addButtonToPopUpGroup(nextButtonTexture, NEXT_BUTTON_X, NEXT_BUTTON_Y, nextButtonAction);




        //display coins


        float COINS_Y = (CommonAssets.popUpBoardBigTexture.getRegionHeight() * .33f);

        COINS_BG_X = (CommonAssets.popUpBoardBigTexture.getRegionWidth() * .50f) - (CommonAssets.coinBoardTexture.getRegionWidth()/2);
        COINS_BG_Y = COINS_Y - (CommonAssets.coinBoardTexture.getRegionHeight() / 2);

        coinsBoard = this.addButtonToPopUpGroup(CommonAssets.coinBoardTexture, COINS_BG_X, COINS_BG_Y);


        // The balance is read once, when the popup is built.
        String coinsLabelValue = Integer.toString(SpiceCoinStore.getInstance().getCoinBalance());

        // The measured height comes from the score string in the score font, not from the coin
        // text, and setY below replaces the resulting Y.
        GlyphLayout labelBounds = new GlyphLayout(CommonAssets.popUpScore.font, strScore);
        // 0.6 of the width minus half of it places the full-width label 10% of the board width
        // right of the board edge, e.g. 60 on a 600-wide board.
        COINS_LABEL_X = (CommonAssets.popUpBoardBigTexture.getRegionWidth() * .60f) - (textWidth / 2.0f);
        COINS_LABEL_Y = (COINS_Y) - (labelBounds.height / 2.0f);
        coinsLabel = this.addLabelToPopUpGroup(coinsLabelValue, COINS_LABEL_X, COINS_LABEL_Y, textWidth, CommonAssets.popUpCoins);
        // The final Y scales COINS_Y by the world size ratio and centres the label's own height on
        // it.
        coinsLabel.setY((AppSettings.getWorldSizeRatio() * COINS_Y) - (coinsLabel.getHeight() / 2.0f));


        // Star centres sit at 25%, 50% and 75% of the board width, all on one row at 70% of its
        // height.
        star_1_X = (CommonAssets.popUpBoardBigTexture.getRegionWidth() * .25f) - (CommonAssets.blackStar.getRegionWidth()/2);
        star_2_X = (CommonAssets.popUpBoardBigTexture.getRegionWidth() * .50f) - (CommonAssets.blackStar.getRegionWidth()/2);
        star_3_X = (CommonAssets.popUpBoardBigTexture.getRegionWidth() * .75f) - (CommonAssets.blackStar.getRegionWidth()/2);

        star_1_Y = (CommonAssets.popUpBoardBigTexture.getRegionHeight() * .70f) - (CommonAssets.blackStar.getRegionHeight()/2);
        star_2_Y = star_3_Y = star_1_Y;



        disableStar1 = this.addButtonToPopUpGroup(CommonAssets.blackStar, star_1_X, star_1_Y);
        disableStar2 = this.addButtonToPopUpGroup(CommonAssets.blackStar, star_2_X, star_2_Y);
        disableStar3 = this.addButtonToPopUpGroup(CommonAssets.blackStar, star_3_X, star_3_Y);
        star1 = this.addButtonToPopUpGroup(CommonAssets.blackStar, star_1_X, star_1_Y);
        // An origin at the texture centre makes the scale animations in setStar grow each star
        // from its middle.
        star1.setOrigin(CommonAssets.blackStar.getRegionWidth()/2, CommonAssets.blackStar.getRegionHeight()/2);

        star2 = this.addButtonToPopUpGroup(CommonAssets.blackStar, star_2_X, star_2_Y);
        star2.setOrigin(CommonAssets.blackStar.getRegionWidth()/2, CommonAssets.blackStar.getRegionHeight()/2);

        star3 = this.addButtonToPopUpGroup(CommonAssets.blackStar, star_3_X, star_3_Y);
        star3.setOrigin(CommonAssets.blackStar.getRegionWidth()/2, CommonAssets.blackStar.getRegionHeight()/2);

    }

    public void setWinText1(String Text) {
        text1.setText(Text);
    }

    public void setWinText2(String Text) {
        text2.setText(Text);
    }

    /**
     * Each call adds a new full-width label at the fixed game-win coordinates rather than updating
     * an existing one, so repeated calls stack labels.
     */
    public void setWinText3(String Text) {
        this.addLabelToPopUpGroup(Text, GAME_WIN_LABEL_X, GAME_WIN_LABEL_Y, CommonAssets.popUpBoardBigTexture.getRegionWidth(), CommonAssets.popUpLevelNo);
    }

    /**
     * Value is the star count. A value of 1 or 2 colours that many stars, 3 or more colours all
     * three, and 0 or less leaves all of them black. Each coloured star snaps to scale 0, waits
     * appearTime times its slot number, then swings up to 1.1 over appearTime. With Value 3 the
     * stars start at 0.5, 1.0 and 1.5 seconds and all finish by 2.0.
     */
    public void setStar(int Value) {


        float appearTime = 0.5f;


        if (Value >= 1) {
            this.star1.setTextureRegion(CommonAssets.YellowStar, true);
            this.star1.addAction(Actions.sequence(
                    Actions.scaleTo(0f, 0f),
                    Actions.delay(appearTime),
                    Actions.scaleTo(1.1f, 1.1f, appearTime, Interpolation.swing))
            );
        }
        if (Value >= 2) {
            this.star2.setTextureRegion(CommonAssets.YellowStar, true);
            this.star2.addAction(Actions.sequence(
                    Actions.scaleTo(0f, 0f),
                    Actions.delay(2 * appearTime),
                    Actions.scaleTo(1.1f, 1.1f, appearTime, Interpolation.swing))
            );
        }
        if (Value >= 3) {
            this.star3.setTextureRegion(CommonAssets.YellowStar, true);
            this.star3.addAction(Actions.sequence(
                    Actions.scaleTo(0f, 0f),
                    Actions.delay(3 * appearTime),
                    Actions.scaleTo(1.1f, 1.1f, appearTime, Interpolation.swing))
            );
        }


    }


}
