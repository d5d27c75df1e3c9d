/*
 * Answers a logging library's questions about the running Android app and device. Each method
 * reads the application context held by SocialSdkAndroidApp, the Build constants, the default
 * locale or the package info, and returns a string. The version lookup falls back to "1.0" when
 * the package query throws, and the device name joins maker and model with the maker capitalized.
 */
package com.calnevan.game.mis;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.calnevan.biller.impl.R;
import com.calnevan.wordjigsawOne.SocialSdkAndroidApp;

import in.spicelabs.logger.PlatformDependencies;

import java.util.Locale;

public class AndroidPlatformDependency implements PlatformDependencies{
	@Override
	public String appName() {
		return SocialSdkAndroidApp.getContext().getString(R.string.app_name);
	}

	@Override
	public String appVersion() {
		return getVersionName(SocialSdkAndroidApp.getContext());
	}
		/**
		 * Public and static so other code can read the version name from any Context; a
		 * PackageManager failure is printed and replaced by "1.0" instead of being thrown.
		 */
		public static String getVersionName(Context appContext) {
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

	@Override
	public String getDeviceId() {
		return Settings.Secure.getString(SocialSdkAndroidApp.getContext().getContentResolver(),Settings.Secure.ANDROID_ID);
	}

	@Override
	public String getDeviceModel() {
		return getDeviceName();
	}

	/**
	 * Example: manufacturer "maker" with model "X1" gives "Maker X1", while model "maker X1"
	 * already starts with the manufacturer and gives "Maker X1" without repeating it; the
	 * startsWith check is case-sensitive.
	 */
	public String getDeviceName() {
		  String manufacturer = Build.MANUFACTURER;
		  String model = Build.MODEL;
		  if (model.startsWith(manufacturer)) {
		    return capitalize(model);
		  } else {
		    return capitalize(manufacturer) + " " + model;
		  }
		}


		/**
		 * Upper-cases only the first character and leaves the rest unchanged; null or empty input
		 * yields "", so this method never returns null.
		 */
		private String capitalize(String s) {
		  if (s == null || s.length() == 0) {
		    return "";
		  }
		  char first = s.charAt(0);
		  if (Character.isUpperCase(first)) {
		    return s;
		  } else {
		    return Character.toUpperCase(first) + s.substring(1);
		  } 
		} 

	@Override
	public String getDeviceOS() {
		// Sends the API level number as text, e.g. "33", not a release name.
		return Build.VERSION.SDK_INT+"";
	}

	@Override
	public String getDeviceSize() {
		int deviceWidth = SocialSdkAndroidApp.getContext().getResources().getDisplayMetrics().widthPixels;
		int deviceHeight = SocialSdkAndroidApp.getContext().getResources().getDisplayMetrics().heightPixels;
		// Pixel width and height joined by an underscore, e.g. 1080 by 1920 gives "1080_1920".
		return deviceWidth + "_" +deviceHeight;
	}

	@Override
	public String getLanguage() {
		// Returns the language as a readable name such as "English" rather than a code such as
		// "en".
		return Locale.getDefault().getDisplayLanguage();
	}

	@Override
	public String getServerUrl() {
		// The server address comes from the misId string resource of the wordjigsawOne R class,
		// not from the R imported at the top.
		return SocialSdkAndroidApp.getContext().getResources().getString(com.calnevan.wordjigsawOne.R.string.misId);
	}

    
}
