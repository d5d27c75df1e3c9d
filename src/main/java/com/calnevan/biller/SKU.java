/*
 * Holds a product's id and price, both fixed at construction, with a description and type set
 * afterwards; the price stays the inventory's string exactly as given.
 */
package com.calnevan.biller;

/**
 * A store product as the billing inventory reports it.
 */
public class SKU {
	private String id;
	private String price;
	private String description;
	private String type;

	public SKU(String id, String price) {
		this.id = id;
		this.price = price;
	}

	public String getId() {
		return id;
	}

	public String getPrice() {
		return price;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setType(String type) {
		this.type = type;
	}
}
