/*
 * Receives the SKU map once the store inventory query has completed successfully.
 */
package com.calnevan.biller;

import java.util.HashMap;

public interface QueryInventoryFinishedCallBack {
	public void done(HashMap<String, SKU> skuMap);
}
