/*
 * A callback for a daily pack download, which receives either one success notice or a failure
 * message.
 */
package com.calnevan.daily;

public interface DailyPackDownloadCallback {

	public void onDataPackDownloaded();
	
	public void onDownloadFailed(String message);
}
