/*
 * Connects the game's billing abstraction to the in-app billing helper. The constructor starts the
 * helper setup, and a successful setup triggers an inventory query for the given SKU list. The
 * inventory listener then rebuilds skuMap from the returned details and hands it to the optional
 * callback. startPurchase runs the purchase flow and forwards the result to the caller's listener,
 * then consumes every successful purchase so the same item can be bought again.
 */
package com.calnevan.biller.impl;

import android.app.Activity;
import android.util.Log;

import com.calnevan.biller.AbstractCalneVanBiller;
import com.calnevan.biller.PurchaseFinishedListener;
import com.calnevan.biller.QueryInventoryFinishedCallBack;
import com.calnevan.biller.SKU;
import com.calnevan.inapp.IabHelper;
import com.calnevan.inapp.IabResult;
import com.calnevan.inapp.Inventory;
import com.calnevan.inapp.Purchase;
import com.calnevan.inapp.SkuDetails;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpiceBillerAndroid extends AbstractCalneVanBiller {
	/**
	 * Stays null until the first successful inventory query; each later query replaces it with a
	 * new map.
	 */
	HashMap<String, SKU> skuMap;
	String TAG = "CalneVan";
	SpiceIabhelper mHelper;
	Activity activity;
	QueryInventoryFinishedCallBack queryInventoryFinishedCallBack;
	
	public SpiceBillerAndroid(SpiceIabhelper mHelper,
			Activity activity, QueryInventoryFinishedCallBack callback, List<String> skuList) {
		this.mHelper = mHelper;
		this.activity = activity;
		queryInventoryFinishedCallBack = callback;
		// Setup begins as soon as the biller is built; everything after it happens in helper
		// callbacks.
		setUpBiller(skuList);
	}
	
	private void setUpBiller(final List<String> skuList) {
		
		Log.d(TAG, "Starting setup.");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");
				System.out.println("===setup finished");

				// On a failed setup no inventory is queried, so the callback never fires and
				// skuMap stays null.
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					System.out.println("===problem setting up in-app billing");
					Log.d(TAG, "Problem setting up in-app billing");
					return;
				}

				// Have we been disposed of in the meantime? If so, quit.
				if (mHelper == null)
					return;

				// IAB is fully set up. Now, let's get an inventory of stuff we own.
				Log.d(TAG, "Setup successful. Querying inventory.");
				// The SKU list is passed so the query also returns details such as price and
				// description for those items.
				mHelper.queryInventoryAsync(mGotInventoryListener, skuList);
			}
		});
	}
	
	
	@Override
	public HashMap<String, SKU> getSKUMap() {
		// Returns null until an inventory query has succeeded.
		return skuMap;
	}

	
    /**
     * As a field initializer this listener exists before the constructor body runs, so setUpBiller
     * can already refer to it.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");
            System.out.println("===query inventory finished");

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                // On failure the callback is not called and any earlier skuMap is kept.
                Log.d(TAG, "Initial inventory query failed...");
                System.out.println("===initial inventory query failed");
                return;
            } else {
            	Log.d(TAG, "Query inventory was successful.");
            	System.out.println("===query inventory was successfull");
            	initializeSKUMap(inventory.getSkuMap());
            	if (queryInventoryFinishedCallBack != null && skuMap != null)
            		queryInventoryFinishedCallBack.done(skuMap);
            }

            Log.d(TAG, "Initial inventory query finished...");

        }
    };

    /**
     * Only SKUs that came back with details appear in the map; ids are the keys, so a repeated id
     * keeps its last entry.
     */
    private void initializeSKUMap(Map<String, SkuDetails> map) {
    	skuMap = new HashMap<String, SKU>();
    	System.out.println("===initializing sku map");
    	for (SkuDetails skuDetail: map.values()) {
    		String skuId = skuDetail.getSku();
    		String price = skuDetail.getPrice();
    		System.out.println("===" + skuId + "   " + price);
    		SKU sku = new SKU(skuId, price);
    		sku.setDescription(skuDetail.getDescription());
    		sku.setType(skuDetail.getType());
    		skuMap.put(skuId, sku);
    	}
    }

	@Override
	public boolean startPurchase(String sku, final PurchaseFinishedListener purchasedFinishedListener) {
		
		// The same fixed payload string is sent with every purchase.
		String payload = "payload";
		
		// A new listener is built per purchase so it can capture this call's caller listener.
		IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
	        public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
	        {
	            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

	            // if we were disposed of in the meantime, quit.
	            if (mHelper == null) {
	                // A null caller listener is allowed on every path; the outcome is then only
	                // logged.
	                if (purchasedFinishedListener != null)
	                	purchasedFinishedListener.failedPurchase();
	                return;
	            }

	            if (result.isFailure()) {
	    			// indicate failure
	                if (purchasedFinishedListener != null)
	                	purchasedFinishedListener.failedPurchase();
	    			return;
	            }
	            else {
	    			// indicate transaction success
	    			if (purchasedFinishedListener != null)
	    				purchasedFinishedListener.successfulPurchase(purchase.getSku());
	    			// one-time purchase - must consume the purchase to be able
	    			// to purchase it once again! otherwise we'd be stuck with it
	    			IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
	    				public void onConsumeFinished(Purchase purchase, IabResult result) {
	    				    Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

	    				    // if we were disposed of in the meantime, quit.
	    				    if (mHelper == null) return;

	    				    Log.d(TAG, "End consumption flow.");
	    				}

	    			};
	    			// Consumption starts after success has already been reported, and its result
	    			// is only logged, so a failed consume never reaches the caller.
	    			mHelper.consumeAsync(purchase, mConsumeFinishedListener);	    			
	            }
	        }
	    };
		
		// Request code 1 identifies this purchase flow to the helper.
		mHelper.launchPurchaseFlow(activity, sku, 1, mPurchaseFinishedListener, payload);
		// Returns false at once, whatever happens; the real outcome arrives only through the
		// listener.
		return false;
	}

}
