/*
 * Builds a popup that congratulates the player on a highest score. It offers a share button that
 * publishes a fixed image, caption and description to the Facebook feed, plus a close button. The
 * game's icon path is captured at construction and used as the feed icon.
 */
package com.calnevan.facebook;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.game.SpiceGame;
import com.calnevan.popUps.PopUp;
import com.calnevan.popUps.PopUpButtonListenersFactory;
import com.calnevan.popUps.PopUpStrings;
import com.calnevan.ui.SpiceButton;

import in.spicelabs.games.FBFeedShareCallback;

public class HighestScorePopUp extends PopUp {

    private final static int WELCOME_LABEL_X = 0;
    private final static int WELCOME_LABEL_Y = 400;

    private final static int HIGHEST_LABEL_X = 0;
    private final static int HIGHEST_LABEL_Y = 255;

    private final static int SHARE_BUTTON_X = 175;
    /**
     * This value is not final: every construction overwrites it with a position derived from asset
     * sizes.
     */
    private static float SHARE_BUTTON_Y = 100;

    private final static int CLOSE_BUTTON_X = 480;
    private static float CLOSE_BUTTON_Y = 440;

    SpiceButton shareOnFbButton, closeButton;

    String iconPath;

    public HighestScorePopUp(Stage stage, TextureRegion popUpBoardTexture, EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType, final SpiceGame game) {
        super(stage, popUpBoardTexture, true, entryAnimationType, exitAnimationType);

        //Add background to PopUp
        this.addIconToPopUpGroup(popUpBoardTexture, 0, 0);

        this.iconPath = game.getIconPath();

        float textWidth = popUpBoardTexture.getRegionWidth();

        this.addLabelToPopUpGroup(PopUpStrings.encouragementText, WELCOME_LABEL_X, WELCOME_LABEL_Y, textWidth, CommonAssets.popUpDiscription);
        this.addLabelToPopUpGroup(PopUpStrings.highestScoreText, HIGHEST_LABEL_X, HIGHEST_LABEL_Y, textWidth, CommonAssets.popUpScore);

        Action shareFBButtonAction = createShareFBButtonAction(game);

        // The share button sits so its centre is at 15% of the big board's height. For example, a
        // 400-pixel board with an 80-pixel leave button gives 60 - 40 = 20. The height of the
        // leave button, not the share button, is what gets halved.
        SHARE_BUTTON_Y = ( CommonAssets.popUpBoardBigTexture.getRegionHeight() * 0.15f) - (CommonAssets.leaveButtonTexture.getRegionHeight() / 2);
        this.shareOnFbButton = this.addButtonToPopUpGroup(CommonAssets.shareButtonTexture, SHARE_BUTTON_X, SHARE_BUTTON_Y, shareFBButtonAction);

        // The close button reuses the play-on action from the factory, so closing behaves like
        // choosing to play on.
        Action closeAction = PopUpButtonListenersFactory.createPlayOnButtonAction(this);
        this.closeButton = this.addButtonToPopUpGroup(CommonAssets.closeButtonTexture, CLOSE_BUTTON_X, CLOSE_BUTTON_Y,closeAction);
    }

    private Action createShareFBButtonAction(final SpiceGame game) {
        Action shareFBAction = new Action() {
            public boolean act(float delta) {

            // Removing the action from its actor means one click triggers one share; returning
            // true also marks the action as finished.
            remove();
                   // The feed callbacks are all empty, so no feedback is given on success, failure
                   // or cancel.
                   game.getSdkObject().getFbUtils().publishOnFBFeed("https://cdn.example/share/shareImage.png",
                            PopUpStrings.caption, PopUpStrings.description,iconPath,
                            new FBFeedShareCallback() {

                                @Override
                                public void success() {
                                }

                                @Override
                                public void failure(String err) {
                                }

                                @Override
                                public void cancelled() {

                                }
                            });


                return true;
            }
        };
        return shareFBAction;
    }


}
