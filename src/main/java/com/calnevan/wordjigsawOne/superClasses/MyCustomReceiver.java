/*
 * Handles incoming push messages by logging each JSON payload under a debug tag; nothing else is
 * done with it.
 */
package com.calnevan.wordjigsawOne.superClasses;

import android.util.Log;

import com.calnevan.games.push.PushReceiver;

import org.json.JSONObject;

public class MyCustomReceiver extends PushReceiver {

	@Override
	public void onPushReceived(JSONObject obj) {
		try {
			Log.d("XXXXXXXXXXXX",obj.toString());
		} catch (Exception e) {
		}

	}

}
