/*
 * Extends IabHelper with an overload that takes the listener first plus a list of SKUs. It
 * forwards to the helper's three-argument inventory query.
 */
package com.calnevan.biller.impl;

import android.content.Context;

import com.calnevan.inapp.IabHelper;

import java.util.List;

public class SpiceIabhelper extends IabHelper {

	public SpiceIabhelper(Context ctx, String base64PublicKey) {
		super(ctx, base64PublicKey);
	}
	
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener, List<String> moreItemSkus) {
    	if (moreItemSkus != null)
	    	for (String sku: moreItemSkus) {
	    	}
    	
    	// The true flag makes the query fetch item details for the listed SKUs as well as owned
    	// items.
    	this.queryInventoryAsync(
    		true, // always query inventory
            moreItemSkus, // skusToUpdate
            listener
        );
    }

}
