/*
 * Receives push payloads as JSON and only logs them at debug level, swallowing any exception.
 */
package com.calnevan.wordjigsawOne;

import android.util.Log;

import com.calnevan.games.push.PushReceiver;

import org.json.JSONObject;

public class MyCustomReceiver extends PushReceiver {
    @Override
    public void onPushReceived(JSONObject jsonObject) {
        try {
            Log.d("XXXXXXXXXXXX", jsonObject.toString());
        } catch (Exception e) {
        }
    }

}
