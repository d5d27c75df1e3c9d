/*
 * Callback run once an animation has finished.
 */
package com.calnevan.utils;

public interface AnimCompleteCallback {

	public void onAnimComplete();
}
