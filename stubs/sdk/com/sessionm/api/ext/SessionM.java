// Stand-in for the SessionM rewards SDK: actions are logged and kept in memory, nothing is sent.
package com.sessionm.api.ext;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.util.Log;

public class SessionM {
	private static final SessionM instance = new SessionM();
	public final List<String> actions = new ArrayList<String>();

	public static SessionM getInstance() {
		return instance;
	}

	public void logAction(String action) {
		actions.add(action);
		Log.d("SessionM", "action " + action);
	}

	public void onActivityStart(Activity activity) {
	}

	public void onActivityStop(Activity activity) {
	}

	public void onActivityPause(Activity activity) {
	}

	public void onActivityResume(Activity activity) {
	}
}
