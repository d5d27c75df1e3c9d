/*
 * Tracks how many of each virtual item the player owns and spends coins to buy them. Starting
 * counts are read from CloudSynchronizer for each item id VirtualStore knows, so VirtualStore must
 * be initialized first. Each later change is pushed back under the item id and mirrored in
 * itemsMap. Buying checks the balance in SpiceCoinStore, adds the items and deducts their cost.
 * Using an item removes one, and on the button path a purchase popup appears when none are left.
 */
package com.calnevan.inapp;

import com.calnevan.cloudsync.CloudSynchronizer;
import com.calnevan.game.SpiceGame;
import com.calnevan.inapp.popUps.InAppPopUpManager;

import java.util.HashMap;
import java.util.Set;

public class SpiceGameStore {
	private static SpiceGameStore spiceGameStoreInstance;
	SpiceGame game;
	HashMap<String, Integer> itemsMap = new HashMap<String, Integer>();

	public static SpiceGameStore getInstance() {
		if (spiceGameStoreInstance == null) {
			spiceGameStoreInstance = new SpiceGameStore();
		}
		return spiceGameStoreInstance;
	}

	private SpiceGameStore() {

	}

	public void initialize(SpiceGame game) {
		this.game = game;
		initializeItemMap();
	}

	private void initializeItemMap() {

		// This throws if VirtualStore has not been initialized, because its item map is still
		// null.
		Set<String> itemIdSet = VirtualStore.getInstance().getAppItemIdsSet();

		for (String item : itemIdSet) {
			String countString = CloudSynchronizer.getInstance().fetch(item);
			// Ids with no stored count are left out of the map, and getItemCount reads them as 0.
			if (countString != null) {
				int value = Integer.parseInt(countString);
				itemsMap.put(item, value);
			}
		}
	}

	/**
	 * Only ids that VirtualStore defines are accepted. Any other id returns false and changes
	 * nothing.
	 */
	public boolean addItemToStore(String itemId, int count) {
		boolean added = false;
		if (itemId != null) {
			AppItem appItem = VirtualStore.getInstance().getItemForName(
					itemId);
			if (null != appItem) {
				Integer itemCount = itemsMap.get(itemId);
				int initialCount;
				if (null != itemCount) {
					initialCount = itemCount;
				} else {
					initialCount = 0;
				}
								
				// For example, holding 2 and adding 3 of an item costing 10 stores 5 and removes
				// 30 coins. The balance is not checked here.
				CloudSynchronizer.getInstance().push(itemId,
						Integer.toString(initialCount + count));
				itemsMap.put(itemId, initialCount + count);
				
				// decrease bank balance with compensation of item
				SpiceCoinStore.getInstance().decreaseCoinBalanceBy(appItem.getCost() * count);
				
				added = true;
			}
		}

		return added;

	}

	public boolean useItem(String name) {
		Integer itemCount = itemsMap.get(name);
		boolean used = false;
		// This succeeds only when a stored count exists and is positive, so an item never bought
		// or stored returns false.
		if (itemCount != null && ((itemCount == null) || (itemCount > 0))) {
			itemCount = itemCount - 1;
			CloudSynchronizer.getInstance().push(name,
					Integer.toString(itemCount));
			itemsMap.put(name, itemCount);
			used = true;
		}
		return used;
	}
	
	public boolean useItemButtonClicked(String name) {
		boolean itemUsed = useItem(name);
		if ( itemUsed == false ){
			InAppPopUpManager.showBuyAppItemPopUp(name, game);
		}
		return itemUsed;
	}

	public boolean buyItemFromVirtualStore(AppItem appItem, int count) {
		
		// For example, cost 10 and count 3 need a balance of at least 30, and exactly 30 is
		// enough.
		int totalCost = appItem.getCost() * count;
		boolean bought;
		/*
		 * check for cost < bank balance
		 */
		if( totalCost <= SpiceCoinStore.getInstance().getCoinBalance() ){
			// Here bought reflects only the balance check.
			addItemToStore( appItem.getItemId(), count );
			bought = true;
		} else {
			bought = false;
		}
		return bought;
	}

	public int getItemCount( String itemId ){
		Integer itemCount = itemsMap.get(itemId);
		return itemCount!=null ? itemCount : 0; 
	}
	
	public boolean launchBuyFlow(String itemId){
		AppItem appItem = VirtualStore.getInstance().getItemForName(itemId);
		boolean itemBought;
		// Unknown ids return false and show no popup.
		if (appItem == null) {
			itemBought = false;
			return itemBought;
		} else {
			// Buys the item's configured buy count in one step. Afterwards it shows either an
			// insufficient-coins popup or a confirmation.
			itemBought = SpiceGameStore.getInstance().buyItemFromVirtualStore( appItem, appItem.getBuyCount() );
			if( itemBought == false ) {
				InAppPopUpManager.showInSufficientCoinsPopUp(game, appItem.getItemId());

			} else{
				String message = "Item bought :)";
				InAppPopUpManager.showMessagePopUp(message);
			}
		}
		return itemBought;
	}
}
