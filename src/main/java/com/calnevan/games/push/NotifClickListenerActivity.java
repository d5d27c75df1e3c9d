/*
 * Handles a tap on a push notification: it keeps the payload from the launching intent, restarts
 * the app's own launch activity, and finishes itself. The payload stays in a static field until
 * getNotificationData hands it out once and clears it, so a second call returns null.
 */
package com.calnevan.games.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

public class NotifClickListenerActivity extends Activity {
	
	private static String notifDataString = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Log.d("SocialSDK: ", "launched by nitif clicked");
		
		// This is the launch intent of this same package. The flags bring an existing instance of
		// that activity forward and close activities above it, rather than stacking a new copy.
		Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		if ( getIntent().getExtras()!=null && getIntent().getExtras().getString("notif_data")!=null && getIntent().getExtras().getString("notif_data").length()!=0){
			try{
				// The raw string is stored before parsing, so it is kept even if it is not valid
				// JSON or has no notif_type.
				notifDataString = getIntent().getExtras().getString("notif_data");
				JSONObject notif_data = new JSONObject(notifDataString);
				
				String type = notif_data.getString("notif_type");
				Log.d("SocialSDK: ", "notif clicked: "+type);
				
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		startActivity(intent); 
		
		finish();
	}

	public static String getNotificationData(){
		String ret = notifDataString;
		notifDataString = null;
		return ret;
	}
}
