/*
 * Feeds push payloads to the running app and checks the notification it posts. A payload without
 * message and title posts nothing. A full payload posts one notification with its title and text,
 * whose tap intent opens NotifClickListenerActivity. A later push takes its place and carries its
 * payload in the notif_data extra.
 */
package com.calnevan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calnevan.device.Device;
import com.calnevan.games.push.NotifClickListenerActivity;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	@Test
	public void aPushPostsANotificationThatOpensTheGame() {
		Device device = Ui.home();
		NotificationManager manager = (NotificationManager) device.activity.getSystemService(Context.NOTIFICATION_SERVICE);
		device.push("{\"notif_type\":\"news\"}");
		assertEquals(0, shadowOf(manager).size());

		device.push("{\"notif_type\":\"news\",\"notif_msg\":\"New daily pack\",\"notif_title\":\"Word Jigsaw\"}");
		assertEquals(1, shadowOf(manager).size());
		Notification n = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Word Jigsaw", shadowOf(n).getContentTitle().toString());
		assertEquals("New daily pack", shadowOf(n).getContentText().toString());
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(NotifClickListenerActivity.class.getName(), tap.getComponent().getClassName());

		device.push("{\"notif_type\":\"news\",\"notif_msg\":\"A new level is waiting\",\"notif_title\":\"Word Jigsaw\"}");
		// Index 0 is read again and is expected to hold the newest message; this holds when the
		// new push replaces the earlier notification instead of adding one behind it.
		n = shadowOf(manager).getAllNotifications().get(0);
		assertTrue(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("notif_data").contains("A new level is waiting"));
	}
}
