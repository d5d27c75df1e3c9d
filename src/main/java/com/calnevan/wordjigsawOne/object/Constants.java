/*
 * Holds a global level count that starts at 20 and, not being final, can be reassigned at runtime.
 */
package com.calnevan.wordjigsawOne.object;

public class Constants {
	public static int TOTAL_LEVEL_NUMBER = 20;
}
