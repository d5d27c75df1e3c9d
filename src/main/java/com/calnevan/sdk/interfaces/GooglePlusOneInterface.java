/*
 * Declares two calls that show or hide a plus-one button.
 */
package com.calnevan.sdk.interfaces;

public interface GooglePlusOneInterface {

	public void showGooglePlusOneButton();
	
	public void hideGooglePlusOneButton();
}
