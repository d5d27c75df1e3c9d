/*
 * Turns an incoming push broadcast into a system notification and then hands the payload to a
 * subclass. onReceive reads a JSON string from the com.parse.Data extra, posts a notification
 * using the app's own icon, and only then calls onPushReceived. A missing extra or bad JSON is
 * logged and skips both steps. Tapping the notification opens NotifClickListenerActivity, which
 * receives the whole payload as its notif_data extra.
 */
package com.calnevan.games.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.util.Log;

import org.json.JSONObject;

public abstract class PushReceiver extends BroadcastReceiver {
	
	String TAG = "PushReceiver";

	public void onReceive(Context context, Intent intent) {
		try {
			JSONObject json = new JSONObject(intent.getExtras().getString("com.parse.Data"));

			Log.v(TAG, json.toString());
			int icon = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).icon;
			generateNotification(context, icon, json);
			// generateNotification catches its own errors, so a payload missing notification
			// fields still reaches the subclass.
			onPushReceived(json);

		} catch (Exception e) {
			Log.d(TAG, "JSONException: " + e.getMessage());
		}
	}
	
	public static void generateNotification(Context context, int icon, JSONObject jsonMsg) {
		try {
			// getString throws when notif_type, notif_msg or notif_title is absent, and the catch
			// below then skips posting.
			String notif_type = jsonMsg.getString("notif_type");

			
			if ( notif_type!=null && notif_type.length()==0 ) {
			}
			
			String message = jsonMsg.getString("notif_msg");
			String title = jsonMsg.getString("notif_title");
			
			
			long when = System.currentTimeMillis();

			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(icon, message, when);
			
			
			Intent notificationIntent = new Intent(context,
					NotifClickListenerActivity.class);

			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
	
			//	going to use it while handling pending request
			notificationIntent.putExtra("notif_data", jsonMsg.toString());
	
			// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
			// extras, so a tap delivers the latest notification's payload.
			PendingIntent intent = PendingIntent.getActivity(context, 0,
					notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			notification.setLatestEventInfo(context, title, message, intent);
			// In this pattern the first 500 ms is the delay before vibrating and the second is the
			// vibration length.
			notification.vibrate = new long[] { 500, 500 };
			notification.sound = RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			notification.flags = Notification.FLAG_AUTO_CANCEL
					| Notification.FLAG_SHOW_LIGHTS;

			// Because the id is fixed, each new push replaces the notification already shown
			// instead of adding another.
			int notifId = 0;
			
			notificationManager.notify(notifId, notification);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public abstract void onPushReceived(JSONObject jsonData);
}
