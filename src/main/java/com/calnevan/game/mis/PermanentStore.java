/*
 * Persists integers, booleans and strings in the SharedPreferences it is given, and exposes an A/B
 * tag stored per app version. A single instance is created on the first getInstance call, and that
 * call's preferences and context fix the store and the version prefix for the rest of the process.
 */
package com.calnevan.game.mis;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import in.spicelabs.logger.StoreInterface;

public class PermanentStore implements StoreInterface {

	private SharedPreferences pref;
	private static PermanentStore instance;
	private String appVersion;
	/**
	 * The version is read once here, so getABTag keys stay on the version that was installed when
	 * the store was built.
	 */
	private PermanentStore(SharedPreferences pref, Context appContext) {
		this.pref=pref;
		appVersion=getAppVersion(appContext);
	}

	@Override
	public void setInteger(String key, int val) {
		SharedPreferences.Editor editor=pref.edit();
		editor.putInt(key, val);
		// commit writes synchronously, so the value is stored before the setter returns.
		editor.commit();
	}

	@Override
	public int getInteger(String key, int defVal) {
		return pref.getInt(key, defVal);
	}

	@Override
	public void setBoolean(String key, boolean val) {
		SharedPreferences.Editor editor=pref.edit();
		editor.putBoolean(key, val);
		editor.commit();	
	}

	@Override
	public boolean getBoolean(String key, boolean defVal) {
		return pref.getBoolean(key, defVal);
	}
	/**
	 * Arguments on later calls are ignored once the instance exists.
	 */
	public static PermanentStore getInstance(SharedPreferences pref,Context appContext){
		if(instance==null)
			instance=new PermanentStore(pref,appContext);
		return instance;
	}

	@Override
	public void setString(String key, String val) {
		SharedPreferences.Editor editor=pref.edit();
		editor.putString(key, val);
		editor.commit();
		
	}

	@Override
	public String getString(String key) {
		// Missing keys come back as null; getABTag relies on that to pick its default.
		return pref.getString(key, null);
	}
	
	@Override
	public String getABTag() {
		
		// Example: version "2.1" reads key "2.1_AB_TAG"; with nothing stored there the tag is
		// "DEFAULT".
		String ABTag=getString(appVersion+"_"+"AB_TAG");
		if(ABTag==null)
			ABTag="DEFAULT";
		return ABTag;
	}
	private String getAppVersion(Context appContext) {
		String versionName = "";
		try {
			PackageManager pkjMngr = appContext.getPackageManager();
			String packageName = appContext.getPackageName();
			PackageInfo pInfo = pkjMngr.getPackageInfo(packageName, 0);
			versionName = pInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			versionName = "1.0";
		}
		return versionName;
	}

}
