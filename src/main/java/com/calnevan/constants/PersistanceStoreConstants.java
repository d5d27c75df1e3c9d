/*
 * Keys for the local PersistenceData store. GAME_WIN_COUNT backs CloudSynchronizer's win counter,
 * and no_ads has a different value from the same-named cloud key.
 */
package com.calnevan.constants;

public class PersistanceStoreConstants {

	public static final String FIRST_INSTALL = "FirstInstall";

	public static final String no_ads = "NO_ADS_PERSISTENCE";

	public static final String GAME_WIN_COUNT = "WinCount";

	public static final String LAST_PLAYED_LEVEL = "Last_Played_Level";

	public static final String FB_STORED_REQUESTS = "FB_STORED_REQUESTS";
	
	public static final String COUPON_GENERATED_FOR_LEVEL = "COUPON_GENERATED_FOR_LEVEL_";

	public static final String COUPONS_GENERATED_LIST = "COUPONS_GENERATED_IDS";
	public static final String COUPONS_REEDEMED_LIST = "COUPONS_REEDEMED_IDS";
}
