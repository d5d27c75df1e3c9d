// Device stand-in: the start. Launches the app on the device stand-in with real OpenGL and plays the
// script named by -Ddevice.script (one step a line: wait <s>, tap <x> <y>, drag <x1> <y1> <x2> <y2>,
// back, shot <name>, push <json>), printing the screen, its popups and labels after each step, the
// activities it started and the notifications posted; the app's log goes to the output too.
package com.calnevan.device;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Device device = Device.launch(RealGL.create());
		NotificationManager notifications = (NotificationManager) device.activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Set<Notification> printed = new HashSet<>();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("device.script")))) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			String[] w = line.split("\\s+", 2);
			String[] a = w.length > 1 ? w[1].split("\\s+") : new String[0];
			switch (w[0]) {
			case "wait":
				device.waitSeconds(Double.parseDouble(a[0]));
				break;
			case "tap":
				device.tap(Float.parseFloat(a[0]), Float.parseFloat(a[1]));
				break;
			case "drag":
				device.drag(Float.parseFloat(a[0]), Float.parseFloat(a[1]), Float.parseFloat(a[2]), Float.parseFloat(a[3]));
				break;
			case "back":
				device.back();
				break;
			case "shot":
				System.out.println("shot " + device.shot(a[0]));
				break;
			case "push":
				device.push(w[1]);
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + line);
			}
			System.out.println("STEP " + line + " -> " + device.describe());
			for (Intent started; (started = shadowOf(device.activity).getNextStartedActivity()) != null;)
				System.out.println("STARTED " + started + " " + started.getExtras());
			for (Notification n : shadowOf(notifications).getAllNotifications())
				if (printed.add(n))
					System.out.println("NOTIFICATION " + shadowOf(n).getContentTitle() + ": " + shadowOf(n).getContentText());
		}
	}
}
