package com.calnevan.utils;

/**
 * Dates as the game stores them.
 */
public class SpiceTimeUtils {
	/** Today's date as MyDate's simple string. */
	public String getDate() {
		return MyDate.getCurrentDate().getDateAsSimpleString();
	}
}
