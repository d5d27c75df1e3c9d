/*
 * Callback for the coin purchase flow: success receives the number of coins added, and fail
 * reports that no coins were added.
 */
package com.calnevan.inapp;

public interface BuyCoinsCallBack {
	public void success(int coinsAdded);
	public void fail();
}
