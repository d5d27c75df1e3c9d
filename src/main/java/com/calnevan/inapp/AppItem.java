/*
 * Describes one virtual store item: its id, display name, image region, description, coin cost and
 * buy count. The constructor sets every field once, and afterwards they are only read through
 * getters, so an item's fields never change after it is built.
 */
package com.calnevan.inapp;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * An item of the virtual store, bought with coins.
 */
public class AppItem {
	private String itemId;
	private String name;
	private TextureRegion imageTexture;
	private String description;
	private int cost;
	private int buyCount;

	public AppItem(String itemId, String name, TextureRegion imageTexture, String description, int cost, int buyCount) {
		this.itemId = itemId;
		this.name = name;
		this.imageTexture = imageTexture;
		this.description = description;
		this.cost = cost;
		this.buyCount = buyCount;
	}

	public String getItemId() {
		return itemId;
	}

	public String getName() {
		return name;
	}

	public TextureRegion getImageTexture() {
		return imageTexture;
	}

	public String getDescription() {
		return description;
	}

	public int getCost() {
		return cost;
	}

	public int getBuyCount() {
		return buyCount;
	}
}
