/*
 * Receives the outcome of one purchase: success with the item id, failure or cancellation.
 */
package com.calnevan.biller;

public interface PurchaseFinishedListener {
	public void successfulPurchase(String itemID);
	public void failedPurchase();
	public void cancelledPurchase();
}
