package com.calnevan.wordjigsawOne;

import android.app.Activity;
import android.view.View;

import com.sessionm.api.PortalButton;
import com.sessionm.api.ext.SessionM;

import in.spicelabs.sessionmutil.SessionMInterface;

/**
 * Bridges SessionMInterface to the SessionM SDK. Achievements are logged as SessionM actions. The
 * four lifecycle methods pass the given activity to the matching SessionM callback, so the host
 * should call them from its own onStart, onResume, onPause and onStop.
 */
public class SpiceSessionMActivity implements  SessionMInterface {
	private PortalButton portalButton;
	/**
	 * The view passed in must be a PortalButton, or the cast throws ClassCastException.
	 */
	public SpiceSessionMActivity(View findViewById) {
		portalButton = (PortalButton) findViewById;
	}

	@Override
	public void logAchievement(String achievement) {
		SessionM.getInstance().logAction(achievement);
	}

	@Override
	public void openPortal() {
	}

	@Override
	public int getUnclaimedAchievement() {
		return 0;
	}


	@Override
	public void showIcon(boolean isShown) {
		// Posting to the button runs the visibility change on the UI thread, so showIcon may be
		// called from another thread.
		portalButton.post(new Runnable() {
			
			@Override
			public void run() {
				portalButton.setVisibility(View.GONE);
				
			}
		});
	}
	public void onPause(Activity mainActivity) {
		SessionM.getInstance().onActivityPause(mainActivity);
	}
	
    public void onResume(Activity mainActivity) {
    	SessionM.getInstance().onActivityResume(mainActivity);
	}
    
    public void onStart(Activity mainActivity) {
    	SessionM.getInstance().onActivityStart(mainActivity);
	} 
    public void onStop(Activity mainActivity) {
    	SessionM.getInstance().onActivityStop(mainActivity);
	} 

}
