// Stand-in for the Play in-app billing client's product details.
package com.calnevan.inapp;

public class SkuDetails {
	private final String sku, type, price, description;

	/**
	 * Takes plain fields, where the sample's parses JSON.
	 */
	public SkuDetails(String sku, String type, String price, String description) {
		this.sku = sku;
		this.type = type;
		this.price = price;
		this.description = description;
	}

	public String getSku() {
		return sku;
	}

	public String getType() {
		return type;
	}

	public String getPrice() {
		return price;
	}

	public String getDescription() {
		return description;
	}
}
