// Stand-in for the Play in-app billing client's inventory: the products asked for, none owned.
package com.calnevan.inapp;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	private final Map<String, SkuDetails> skuMap = new HashMap<String, SkuDetails>();

	void addSkuDetails(SkuDetails details) {
		skuMap.put(details.getSku(), details);
	}

	public Map<String, SkuDetails> getSkuMap() {
		return skuMap;
	}
}
