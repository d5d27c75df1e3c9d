/*
 * Holds the player's coin balance in a lazily created singleton and copies each change to
 * CloudSynchronizer under the key CoinBalance. initialize must run first: it loads the stored
 * balance and keeps the game, which launchGetCoinsFlow uses to look up coin pack definitions.
 */
package com.calnevan.inapp;

import com.calnevan.cloudsync.CloudSynchronizer;
import com.calnevan.game.SpiceGame;
import com.calnevan.inapp.popUps.InAppPopUpManager;

public class SpiceCoinStore {
	
	private static SpiceCoinStore spiceCoinStoreInstance;
	private int coinBalance;
	SpiceGame game;
	
	public static SpiceCoinStore getInstance() {
		if (spiceCoinStoreInstance == null) {
			spiceCoinStoreInstance = new SpiceCoinStore();
		}
		return spiceCoinStoreInstance;
	}

	private SpiceCoinStore(){
		
	}

	public void initialize(SpiceGame game) {
		initializeVirtualCurrency();
		this.game = game;
	}
	
	
	private void initializeVirtualCurrency(){
		String coinBalanceString = CloudSynchronizer.getInstance().fetch("CoinBalance");
		// With no stored value the balance starts at 0. A non-numeric value makes parseInt throw
		// out of initialize before the game is set.
		if ( coinBalanceString!=null )
			coinBalance = Integer.parseInt(coinBalanceString);
		else
			coinBalance = 0;
	}

	
	
//--------------- getter
	public int getCoinBalance(){
		return coinBalance;
	}
	
//---------------- setter
	private void setCoinBalance(int coinBalance){
		CloudSynchronizer.getInstance().push("CoinBalance", Integer.toString(coinBalance));
		this.coinBalance = coinBalance;
	}
	
	public void decreaseCoinBalanceBy(int amount){
		// No floor is applied, so the balance can go negative. buyItemFromVirtualStore checks the
		// cost against the balance before it gets here.
		coinBalance -= amount;
		CloudSynchronizer.getInstance().push("CoinBalance", Integer.toString(coinBalance));
	}
	
	public void addCoins( int coins ){
		setCoinBalance(coinBalance + coins);
	}
	
	
	public void launchGetCoinsFlow(BuyCoinsCallBack callBack){
		SpiceGameCoinPacksDefinitions coinPacksDefinition = game.getSpiceGameCoinPacksDefinitions();
		
		// Without coin pack definitions the callback fails at once and no popup is shown.
		if ( coinPacksDefinition==null )
			callBack.fail();
		else {
			InAppPopUpManager.showGetCoinsPopUp(game, callBack);
		}
	}

	
}
