package com.calnevan.inapp;

/**
 * A pack of coins sold in the store; the price comes from the billing inventory.
 */
public class CoinPack {
	private String itemId;
	private int coins;
	private String price;

	public CoinPack(String itemId) {
		this.itemId = itemId;
	}

	public int getCoins() {
		return coins;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
