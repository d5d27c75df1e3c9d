/*
 * Callback type whose subclasses supply done(), which takes no arguments.
 */
package com.calnevan.facebook;

public abstract class FBImageDownloadListener {

	public abstract void done();
	
}
