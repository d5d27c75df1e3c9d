// Stand-in for the Play in-app billing client's purchase.
package com.calnevan.inapp;

public class Purchase {
	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	public String toString() {
		return "Purchase: " + sku;
	}
}
