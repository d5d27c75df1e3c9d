/*
 * Builds a purchase pop-up for one AppItem. It shows the item's name, description, total cost,
 * unit count, the player's coin balance, the item and coin icons, and buy and close buttons, all
 * added at fixed positions through the PopUp helper methods. The buy button's action starts the
 * store's buy flow for the item's id and then has InAppPopUpManager close the pop-up. The close
 * button reuses the shared play-on action from PopUpButtonListenersFactory.
 */
package com.calnevan.inapp.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.Assets.InAppAssets;
import com.calnevan.game.SpiceGame;
import com.calnevan.inapp.AppItem;
import com.calnevan.inapp.SpiceGameStore;
import com.calnevan.popUps.PopUp;
import com.calnevan.popUps.PopUpButtonListenersFactory;
import com.calnevan.ui.SpiceButton;

public class BuyItemPopUp extends PopUp {

    private static final int APP_ITEM_LABEL_X = 0;

    private static final int APP_ITEM_LABEL_Y = 700;

    private static final int DESCRIPTION_LABEL_X = 50;

    private static final int DESCRIPTION_LABEL_Y = 600;

    private static final int COST_LABEL_X = 30;

    private static final int COST_LABEL_Y = 450;

    private static final int CLOSE_BUTTON_X = 500;

    private static final int CLOSE_BUTTON_Y = 780;

    /** the cordinates of the buy button**/
    private static final int BUY_BUTTON_X = 200;

    private static final int BUY_BUTTON_Y = 150;

    /** the cordinates of the appitem icon**/
    private static final int APP_ITEM_ICON_X = 170;

    private static final int APP_ITEM_ICON_Y = 300;

    /** the cordinates of the coins icon**/
    private static final int COIN_ICON_X = 160;

    private static final int COIN_ICON_Y = 450;

    /** the cordinates of the label displaying the amount of coins you can spend**/
    private static final int AVAILABLE_COINS_LABEL_X = 0;

    private static final int AVAILABLE_COINS_LABEL_Y = 70;

    private static final int BUY_COUNT_LABEL_Y = 300;

    private static final int BUY_COUNT_LABEL_X = 60;

    private SpiceButton buyButton ;

    private SpiceButton closeButton ;

    SpiceGame game ;

    private AppItem appItem;

    /**
     * Units bought in one purchase, copied from the item at construction; it multiplies the unit
     * cost in the cost label and appears in the "x n" label.
     */
    int buyCount ;

    public BuyItemPopUp(Stage stage, TextureRegion popUpBoardTexture,
            AppItem appItem, int coinBalance,EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType, final SpiceGame game) {
        super(stage, popUpBoardTexture, true,entryAnimationType,exitAnimationType);
       this.game = game ;
        this.appItem = appItem;
        buyCount = appItem.getBuyCount() ;
        String appItemName = appItem.getName();
        TextureRegion appItemTexure = appItem.getImageTexture();
        int appItemCost = appItem.getCost() ;
        String appItemDescription = appItem.getDescription();

        // The board goes in first so that everything added later is drawn over it, since scene2d
        // draws a group's children in the order they were added.
        this.addIconToPopUpGroup(popUpBoardTexture, 0, 0);
        // The cost label shows the total for all units, for example a buy count of 3 and a cost of
        // 50 gives "150".
        String buyLabelCoinText = Integer.toString(buyCount * appItemCost) ;
        // This width comes from the shared InAppAssets board, not from the texture passed in, and
        // every label except the description receives it unchanged.
        float widthToBeReducedByForBuyLabel = InAppAssets.popUpBoardTexture.getRegionWidth();
        this.addLabelToPopUpGroup(appItemName, APP_ITEM_LABEL_X, APP_ITEM_LABEL_Y, widthToBeReducedByForBuyLabel, CommonAssets.inAppItemName);
        // we use a smaller reduction on description-- so that it takes up multiple lines
        this.addLabelToPopUpGroup(appItemDescription, DESCRIPTION_LABEL_X, DESCRIPTION_LABEL_Y, (widthToBeReducedByForBuyLabel  * .85f) , CommonAssets.inAppItemDescription) ;
        this.addLabelToPopUpGroup(buyLabelCoinText , COST_LABEL_X , COST_LABEL_Y , widthToBeReducedByForBuyLabel, CommonAssets.inAppBuyLabel );

        // buy count label
        String countLabelText = "x " + Integer.toString(buyCount) ;
        this.addLabelToPopUpGroup(countLabelText, BUY_COUNT_LABEL_X, BUY_COUNT_LABEL_Y,
                widthToBeReducedByForBuyLabel, CommonAssets.inAppBuyCount );

        // The balance is the value passed to the constructor, so the text is fixed when the pop-up
        // is built and does not follow later changes.
        String coinBalanceStatement = "You have " + Integer.toString(coinBalance) + " coins";
        this.addLabelToPopUpGroup(coinBalanceStatement,AVAILABLE_COINS_LABEL_X , AVAILABLE_COINS_LABEL_Y,
                widthToBeReducedByForBuyLabel,CommonAssets.inAppCoins);



        this.addIconToPopUpGroup(appItemTexure, APP_ITEM_ICON_X, APP_ITEM_ICON_Y);
        this.addIconToPopUpGroup(InAppAssets.coinsTexture, COIN_ICON_X , COIN_ICON_Y ) ;
        // Creating the buy_button that will allow the user to buy the resource
        Action buyAction = createBuyButtonAction() ;
        // The returned button is kept in a field, and the action runs when the button is used.
        buyButton = this.addButtonToPopUpGroup(InAppAssets.buyButtonTexture, BUY_BUTTON_X, BUY_BUTTON_Y, buyAction );

        // Adding the close button
        Action closeAction = PopUpButtonListenersFactory.createPlayOnButtonAction(this);
        closeButton = this.addButtonToPopUpGroup(InAppAssets.closeButtonTexture, CLOSE_BUTTON_X, CLOSE_BUTTON_Y,
                closeAction);

    }

    /**
     * Wraps the purchase in a scene2d Action; act returns true, which tells scene2d the action has
     * finished after a single run.
     */
    private Action createBuyButtonAction() {
        Action buyAction = new Action() {
            @Override
            public boolean act(float delta) {
                // The buy flow is started before the pop-up is closed, using the item id captured
                // when the pop-up was built.
                SpiceGameStore.getInstance().launchBuyFlow(appItem.getItemId());
                InAppPopUpManager.closeBuyPopUp() ;
                return true;
            }

        };
        return buyAction;
    }
}
