/*
 * Defines a store biller: starting a purchase by SKU id and exposing known SKUs.
 */
package com.calnevan.biller;

import java.util.HashMap;

public abstract class AbstractCalneVanBiller {
	public abstract boolean startPurchase(String sku, PurchaseFinishedListener purchasedFinishedListener);
	
	public abstract HashMap<String, SKU> getSKUMap();
}
