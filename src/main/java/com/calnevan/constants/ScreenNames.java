/*
 * Screen name strings. The fields are public static but not final, so any code can reassign them.
 */
package com.calnevan.constants;

public class ScreenNames {
	public static String splashScreenName = "Splash_screen";
	public static String homeScreenName = "Home_screen";
	public static String gameScreenName = "Game_screen";
	public static String levelScreenName = "Levels_screen";
	public static String settingsScreenName = "Settings_screen";
}
