/*
 * Places a Google +1 button for the game's store page at the bottom center of a given
 * RelativeLayout and lets other code show or hide it. The constructor builds the URL from the
 * activity's package name, creates and adds the button, then initializes it with that URL. That
 * order matters, because initialization needs both the button and the full URL.
 */
package com.calnevan.game.sdk.implemation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.plus.PlusOneButton;
import com.calnevan.sdk.interfaces.GooglePlusOneInterface;

public class GooglePlusOneClass implements GooglePlusOneInterface{

	private static final int PLUS_ONE_REQUEST_CODE = 0;
	private PlusOneButton plusOneButton;
	private Activity activity;
	String gPlusUrl = "https://play.google.com/store/apps/details?id=";
	public GooglePlusOneClass(Activity mainActivity,RelativeLayout layout) {
		this.activity = mainActivity;
		gPlusUrl+=activity.getPackageName();
		createPlusButton(layout);
		initializeButton();
	}
	@Override
	public void showGooglePlusOneButton() {
		// Posts the change to the UI thread, so callers on other threads can safely change the
		// view.
		this.activity.runOnUiThread(new Runnable() {
			public void run() {
				plusOneButton.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void hideGooglePlusOneButton() {
		this.activity.runOnUiThread(new Runnable() {
			public void run() {
				// INVISIBLE keeps the button's space in the layout, so neighbouring views do not
				// shift.
				plusOneButton.setVisibility(View.INVISIBLE);
			}
		});
	}
	private void createPlusButton(RelativeLayout layout){

		plusOneButton 	= new PlusOneButton(activity);
		plusOneButton.setAnnotation(2);
		plusOneButton.setSize(3);
		plusOneButton.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams plusButtonParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		plusButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		plusButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		final float scale = activity.getApplicationContext().getResources().getDisplayMetrics().density;
		// 30dp bottom margin converted to pixels
		int dpAsPixels = (int) (30*scale + 0.5f);
		plusButtonParams.bottomMargin=dpAsPixels;
		layout.addView(plusOneButton,plusButtonParams);
	}

	public void initializeButton() {
		// Uses the store URL completed in the constructor, so the package name must already be
		// appended when this runs.
		plusOneButton.initialize(gPlusUrl, PLUS_ONE_REQUEST_CODE);
	}

}
