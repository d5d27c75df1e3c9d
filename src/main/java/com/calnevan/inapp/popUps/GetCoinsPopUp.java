/*
 * Builds the coin shop pop-up. A coin board at the top shows the balance read from SpiceCoinStore,
 * with a close button beside it. Below it, four item boards are stacked, each with a coin icon, a
 * count label and a price button. The three paid rows take their price and coin count from the
 * game's coin pack definitions under the keys "coin_pack_1" to "coin_pack_3", and the lowest row
 * is labelled "Free". A paid tap starts a purchase through the game's biller; its listener hides
 * the pop-up and then either passes the pack's coin count to the BuyCoinsCallBack or shows a
 * cancelled or failed pop-up. The free tap opens the share-app pop-up and refreshes the balance
 * label when that succeeds.
 */
package com.calnevan.inapp.popUps;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.Assets.InAppAssets;
import com.calnevan.biller.PurchaseFinishedListener;
import com.calnevan.facebook.PopUpManager;
import com.calnevan.game.SpiceGame;
import com.calnevan.inapp.BuyCoinsCallBack;
import com.calnevan.inapp.CoinPack;
import com.calnevan.inapp.SpiceCoinStore;
import com.calnevan.inapp.SpiceGameCoinPacksDefinitions;
import com.calnevan.popUps.PopUp;
import com.calnevan.popUps.PopUpButtonListenersFactory;
import com.calnevan.ui.SpiceButton;

import in.spicelabs.games.FBRequestCallback;

import java.util.HashMap;

public class GetCoinsPopUp extends PopUp {

    private static final int AVAILABLE_COINS_LABEL_X = 0;

    private static final int AVAILABLE_COINS_LABEL_Y = 70;

    private static final int ONE_COINS_LABEL_X = 170;

    private static final int ONE_COINS_LABEL_Y = 660;

    private static final int ONE_X = 300;

    private static final int ONE_Y = 620;

    private static final int HUNDRED_ICON_X = 100;

    private static final int HUNDRED_ICON_Y = 580;

    private static final int CLOSE_BUTTON_X = 510;

    private static final int CLOSE_BUTTON_Y = 800;

    private static final int TWO_COINS_LABEL_X = 170;

    private static final int TWO_COINS_LABEL_Y = 460;

    private static final int TWO_X = 300;

    private static final int TWO_Y = 430;

    private static final int TWOFIFTY_ICON_X = 100;

    private static final int TWOFIFTY_ICON_Y = 390;

    private static final int FIVE_COINS_LABEL_X = 170;

    private static final int FIVE_COINS_LABEL_Y = 270;

    private static final int FIVE_X = 300;

    private static final int FIVE_Y = 240;

    private static final int THOUSAND_ICON_X = 100;

    private static final int THOUSAND_ICON_Y = 200;

    EmptyAbstractActorLight thousandCoinsIcon;

    EmptyAbstractActorLight twoFiftyCoinsIcon;

    EmptyAbstractActorLight hundredCoinsIcon;

    SpiceButton oneDollarButton;

    SpiceButton twoDollarsButton;

    SpiceButton fiveDollarsButton;

    private SpiceButton freeCoinButton;

    private EmptyAbstractActorLight freeCoinsIcon;

    private Label coinsLabel;

    String message;
    SpiceGame game;

    private static final int ONE_LABEL_Y = 633;

    private static final int ONE_LABEL_X = 293;

    private static final int TWO_LABEL_Y = 443;

    private static final int TWO_LABEL_X = 293;

    private static final int FIVE_LABEL_Y = 253;

    private static final int FIVE_LABEL_X = 293;

    private int coinBalance;

    SpiceButton closeButton;

    /**
     * This may be null; successfulPurchase checks it before calling it.
     */
    BuyCoinsCallBack buyCoinsCallBack;

    public GetCoinsPopUp(Stage stage, TextureRegion popUpBoardTexture,
            EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType, int coinBalance, SpiceGame game,
            BuyCoinsCallBack callBack) {
        super(stage, popUpBoardTexture, true, entryAnimationType, exitAnimationType);
        this.game = game;
        this.coinBalance = coinBalance;
        this.buyCoinsCallBack = callBack;
        addIconToPopUpGroup(popUpBoardTexture, 0, 0);
        // This is the vertical centre of the coin board, at 95% of the pop-up's height; a board
        // 1000 high gives 950.
        float coinBoardY = popUpBoardTexture.getRegionHeight() * .95f;
        // Centres the coin board horizontally. For example, a board 600 wide and a coin board 300
        // wide give 300 - 150 = 150.
        float coinBoardX = popUpBoardTexture.getRegionWidth() * .5f
                - (CommonAssets.coinBoardTexture.getRegionWidth() / 2);
        // bottom edge of the coin board, which is centred on coinBoardY
        float coinBoardBottomY = coinBoardY - (CommonAssets.coinBoardTexture.getRegionHeight() / 2);
        addButtonToPopUpGroup(CommonAssets.coinBoardTexture, coinBoardX, coinBoardBottomY);
        String currentCoinBalance = Integer.toString(SpiceCoinStore.getInstance().getCoinBalance());
        // The balance label is 70% of the coin board's width and is centred on 60% of the pop-up's
        // width.
        float reducedWidth = CommonAssets.coinBoardTexture.getRegionWidth() * .7f;
        float labelX = popUpBoardTexture.getRegionWidth() * .60f - (reducedWidth / 2);
        float labelY = coinBoardY;
        coinsLabel = addLabelToPopUpGroup(currentCoinBalance, labelX, labelY, reducedWidth, CommonAssets.popUpCoins);

        // Y is overwritten in scaled units: coinBoardY times the world size ratio, minus half the
        // label's height, so the text sits vertically centred on the coin board's centre line.
        coinsLabel.setY(AppSettings.getWorldSizeRatio() * coinBoardY - coinsLabel.getHeight() / 2);
        Action closeAction = PopUpButtonListenersFactory.createPlayOnButtonAction(this);
        closeButton = this.addButtonToPopUpGroup(InAppAssets.closeButtonTexture, CLOSE_BUTTON_X, CLOSE_BUTTON_Y,
                closeAction);

        // The gap between item boards is 1% of the pop-up's height.
        float gap = popUpBoardTexture.getRegionHeight() * .01f;

        // The stack is four boards plus the three gaps between them. For example, boards 150 high
        // and a gap of 10 give 630.
        float totalContentHeight = (4 * InAppAssets.inappItemBgBoard.getRegionHeight()) + (3 * gap);
        // Centres the stack between y 0 and the bottom of the coin board. For example, a bottom of
        // 880 and a height of 630 give 125, so the stack spans 125 to 755 with 125 free above and
        // below.
        float firstY = (coinBoardBottomY - totalContentHeight) / 2;
        System.out.println("GetCoinsPopUp.GetCoinsPopUp()----coinboard.y=" + coinBoardBottomY + "    height="
                + totalContentHeight + "    firstY=" + firstY);

        float boardX = (popUpBoardTexture.getRegionWidth() - InAppAssets.inappItemBgBoard.getRegionWidth()) / 2;
        // Rows stack upward from firstY, so the first board is the lowest and the fourth sits just
        // under the coin board.
        float firstBoardY = firstY;
        float secondBoardY = firstY + (InAppAssets.inappItemBgBoard.getRegionHeight() + gap);
        float thirdBoardY = firstY + (InAppAssets.inappItemBgBoard.getRegionHeight() + gap) * 2;
        float fourthBoardY = firstY + (InAppAssets.inappItemBgBoard.getRegionHeight() + gap) * 3;
        addIconToPopUpGroup(InAppAssets.inappItemBgBoard, boardX, firstBoardY);
        addIconToPopUpGroup(InAppAssets.inappItemBgBoard, boardX, secondBoardY);
        addIconToPopUpGroup(InAppAssets.inappItemBgBoard, boardX, thirdBoardY);
        // The actor returned for the top board is used only in the diagnostic print below.
        EmptyAbstractActorLight coinboard = addIconToPopUpGroup(InAppAssets.inappItemBgBoard, boardX, fourthBoardY);
        System.out.println("GetCoinsPopUp.GetCoinsPopUp()----coinboard.y=" + coinBoardBottomY + "    board4 bottom="
                + coinboard.getY() + "    board4 top=" + (coinboard.getY() + coinboard.getHeight()));

        // All icons share one x, centred at 25% of the board width.
        float coinsX = boardX + ((InAppAssets.inappItemBgBoard.getRegionWidth() * .25f) - (InAppAssets.hundredCoinsTexture
                .getRegionWidth() / 2));
        // Each icon is centred vertically in its row, and every row uses the hundred-coins
        // texture's height for this.
        float hundredCoinsY = fourthBoardY + (InAppAssets.inappItemBgBoard.getRegionHeight() - InAppAssets.hundredCoinsTexture
                .getRegionHeight()) / 2;
        float twoFiftyCoinsY = thirdBoardY + (InAppAssets.inappItemBgBoard.getRegionHeight() - InAppAssets.hundredCoinsTexture
                .getRegionHeight()) / 2;
        float thousandCoinsY = secondBoardY + (InAppAssets.inappItemBgBoard.getRegionHeight() - InAppAssets.hundredCoinsTexture
                .getRegionHeight()) / 2;
        float freeCoinY = firstBoardY + (InAppAssets.inappItemBgBoard.getRegionHeight() - InAppAssets.hundredCoinsTexture
                .getRegionHeight()) / 2;
        // Rows from top to bottom: hundred icon with pack 1, two-fifty icon with pack 2, thousand
        // icon with pack 3, and the free row, which reuses the hundred texture.
        hundredCoinsIcon = addIconToPopUpGroup(InAppAssets.hundredCoinsTexture, coinsX, hundredCoinsY);
        twoFiftyCoinsIcon = addIconToPopUpGroup(InAppAssets.twoFiftyCoinsTexture, coinsX, twoFiftyCoinsY);
        thousandCoinsIcon = addIconToPopUpGroup(InAppAssets.thousandCoinsTexture, coinsX, thousandCoinsY);
        freeCoinsIcon = addIconToPopUpGroup(InAppAssets.hundredCoinsTexture, coinsX, freeCoinY);

        // Each price button is centred at 80% of its row's width and 30% of its row's height.
        float buyX = .80f;
        float buyY = .30f;
        float buyButtonX = boardX + ((InAppAssets.inappItemBgBoard.getRegionWidth() * buyX) - (InAppAssets.dollarButtonTexture
                .getRegionWidth() / 2));
        float oneDollarButtonY = fourthBoardY + ((InAppAssets.inappItemBgBoard.getRegionHeight() * buyY) - (InAppAssets.dollarButtonTexture
                .getRegionHeight() / 2));
        float twoDollarButtonY = thirdBoardY + ((InAppAssets.inappItemBgBoard.getRegionHeight() * buyY) - (InAppAssets.dollarButtonTexture
                .getRegionHeight() / 2));
        float fiveDollarButtonY = secondBoardY + ((InAppAssets.inappItemBgBoard.getRegionHeight() * buyY) - (InAppAssets.dollarButtonTexture
                .getRegionHeight() / 2));
        float freeDollarButtonY = firstBoardY + ((InAppAssets.inappItemBgBoard.getRegionHeight() * buyY) - (InAppAssets.dollarButtonTexture
                .getRegionHeight() / 2));
        // The buttons are created without actions; addButtonListeners attaches their touch
        // handling after the constructor has built everything.
        oneDollarButton = addButtonToPopUpGroup(InAppAssets.dollarButtonTexture, buyButtonX, oneDollarButtonY);
        twoDollarsButton = addButtonToPopUpGroup(InAppAssets.dollarButtonTexture, buyButtonX, twoDollarButtonY);
        fiveDollarsButton = addButtonToPopUpGroup(InAppAssets.dollarButtonTexture, buyButtonX, fiveDollarButtonY);
        freeCoinButton = addButtonToPopUpGroup(InAppAssets.dollarButtonTexture, buyButtonX, freeDollarButtonY);

        SpiceGameCoinPacksDefinitions coinPacksDefinitions = game.getSpiceGameCoinPacksDefinitions();
        if (coinPacksDefinitions != null) {
            HashMap<String, CoinPack> packs = coinPacksDefinitions.getCoinPacksMap();
            for (CoinPack p : packs.values()) {
            }

        }
        else {
            System.err.print("Why No biller \n");
        }
        // These keys are the same sku ids that addButtonListeners passes to startPurchase, so each
        // row's displayed price and coins match what its button buys.
        CoinPack oneDollarCoinPack = coinPacksDefinitions.getCoinPacksMap().get("coin_pack_1");
        String one = oneDollarCoinPack.getPrice();
        int oneCoins = oneDollarCoinPack.getCoins();

        CoinPack twoDollarCoinPack = coinPacksDefinitions.getCoinPacksMap().get("coin_pack_2");
        String two = twoDollarCoinPack.getPrice();
        int twoCoins = twoDollarCoinPack.getCoins();

        CoinPack fiveDollarCoinPack = coinPacksDefinitions.getCoinPacksMap().get("coin_pack_3");
        String five = fiveDollarCoinPack.getPrice();
        int fiveCoins = fiveDollarCoinPack.getCoins();

        // Price labels are as wide as the button so the text fits within it.
        float labelWidth = InAppAssets.dollarButtonTexture.getRegionWidth()

        ;
        // Price text is raised a quarter of the button's height above the button's bottom edge.
        float oneY = oneDollarButtonY + (InAppAssets.dollarButtonTexture.getRegionHeight() * .25f);
        float twoY = twoDollarButtonY + (InAppAssets.dollarButtonTexture.getRegionHeight() * .25f);
        float fiveY = fiveDollarButtonY + (InAppAssets.dollarButtonTexture.getRegionHeight() * .25f);
        float freeY = freeDollarButtonY + (InAppAssets.dollarButtonTexture.getRegionHeight() * .25f);
        // With touch disabled, the label is skipped in hit testing, so a tap on the text reaches
        // the button underneath.
        addLabelToPopUpGroup(one, buyButtonX, oneY, labelWidth, CommonAssets.inAppItemName).setTouchable(
                Touchable.disabled);
        addLabelToPopUpGroup(two, buyButtonX, twoY, labelWidth, CommonAssets.inAppItemName).setTouchable(
                Touchable.disabled);
        addLabelToPopUpGroup(five, buyButtonX, fiveY, labelWidth, CommonAssets.inAppItemName).setTouchable(
                Touchable.disabled);
        addLabelToPopUpGroup("Free", buyButtonX, freeY, labelWidth, CommonAssets.inAppItemName).setTouchable(
                Touchable.disabled);

        // The count labels are sized to fit four digits: the width of "8888" in the buy-label
        // font, divided by the world size ratio to bring it into the same units as the other
        // layout values.
        float countLabelWidth = new GlyphLayout(CommonAssets.inAppBuyLabel.font, "8888").width
                / AppSettings.getWorldSizeRatio();

        Label.LabelStyle style = new Label.LabelStyle(CommonAssets.inAppBuyLabel);
        // Count labels sit at 55% across each icon and 65% up it, all in one column.
        float hundredLabelX = coinsX
                + (InAppAssets.hundredCoinsTexture.getRegionWidth()) * .55f
        ;
        float hundredLabelY = hundredCoinsY + ((InAppAssets.hundredCoinsTexture.getRegionHeight()) * .65f);
        float twoFiftyLabelY = twoFiftyCoinsY + (InAppAssets.hundredCoinsTexture.getRegionHeight() * .65f);
        float thousandLabelY = thousandCoinsY + (InAppAssets.hundredCoinsTexture.getRegionHeight() * .65f);
        float freeCoinLabelY = freeCoinY + (InAppAssets.hundredCoinsTexture.getRegionHeight() * .65f);
        addLabelToPopUpGroup(Integer.toString(oneCoins), hundredLabelX, hundredLabelY, countLabelWidth, style);
        addLabelToPopUpGroup(Integer.toString(twoCoins), hundredLabelX, twoFiftyLabelY, countLabelWidth, style);
        addLabelToPopUpGroup(Integer.toString(fiveCoins), hundredLabelX, thousandLabelY, countLabelWidth, style);
        addLabelToPopUpGroup("Free", hundredLabelX, freeCoinLabelY, countLabelWidth, style);

        // This has to run after all four buttons are assigned, because it dereferences each button
        // field.
        addButtonListeners();
    }

    /**
     * Each handler acts on touchUp, that is on release, and every tap builds a new purchase
     * listener.
     */
    private void addButtonListeners() {
        this.oneDollarButton.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                PurchaseFinishedListener purchaseFinishedListener = createBuyCoinsPurchaseFinishedListener();
                // The sku string chooses the pack; the biller reports the outcome to the listener.
                game.getBiller().startPurchase("coin_pack_1", purchaseFinishedListener);

            }
        });
        this.twoDollarsButton.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                PurchaseFinishedListener purchaseFinishedListener = createBuyCoinsPurchaseFinishedListener();
                game.getBiller().startPurchase("coin_pack_2", purchaseFinishedListener);

            }
        });
        this.fiveDollarsButton.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                PurchaseFinishedListener purchaseFinishedListener = createBuyCoinsPurchaseFinishedListener();
                game.getBiller().startPurchase("coin_pack_3", purchaseFinishedListener);
            }
        });
        this.freeCoinButton.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Success reads the balance from the store again and writes it into the header
                // label. Failure and cancel leave the display as it was, and this pop-up stays
                // open in all three cases.
                PopUpManager.getInstance().showShareAppPopUp(game, new FBRequestCallback() {
                    @Override
                    public void success(int count) {
                        coinsLabel.setText(SpiceCoinStore.getInstance().getCoinBalance() + "");
                    }

                    @Override
                    public void failure(String err) {

                    }

                    @Override
                    public void cancelled() {

                    }
                });

            }

        });
    }

    /**
     * Builds the listener that handles a coin purchase's outcome. Every branch hides this pop-up
     * through InAppPopUpManager.
     */
    private PurchaseFinishedListener createBuyCoinsPurchaseFinishedListener() {
        PurchaseFinishedListener purchaseFinishedListener = new PurchaseFinishedListener() {

            @Override
            public void cancelledPurchase() {

                // On cancel, the cancelled notice is shown first and this pop-up is hidden after
                // it.
                InAppPopUpManager.showCancelledPurchasePopUp();
                InAppPopUpManager.hideGetCoinsPopUp();
            }

            @Override
            public void successfulPurchase(String skuId) {
                // The coin amount is looked up from the sku the biller reports, not from the
                // button that was tapped.
                SpiceGameCoinPacksDefinitions biller = game.getSpiceGameCoinPacksDefinitions();
                int number = biller.getNumberOfCoinsInPack(skuId);

                // The pop-up is hidden before the callback receives the coin count.
                InAppPopUpManager.hideGetCoinsPopUp();
                if (buyCoinsCallBack != null)
                    buyCoinsCallBack.success(number);
            }

            @Override
            public void failedPurchase() {
                // On failure, the order is the reverse of cancel: this pop-up is hidden first and
                // then the failed notice is shown.
                InAppPopUpManager.hideGetCoinsPopUp();
                InAppPopUpManager.showPurchaseFailedPopUp();

            }
        };
        return purchaseFinishedListener;
    }

}
