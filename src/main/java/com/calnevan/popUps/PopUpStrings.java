/*
 * Holds shared, mutable popup and wall-post text in static fields. Each setter overwrites a value
 * for every later reader, and the first four fields stay empty until they are set.
 */
package com.calnevan.popUps;

public class PopUpStrings {
	
	public static String encouragementText = "";
	public static String highestScoreText = "";
	public static String description = "";
	public static String caption = "";
	/**
	 * Unlike the first four, these two fields start with default text.
	 */
	public static String scoreBeatenString = "I have beaten your score :P";
	public static String share_app_text ="Share with friends and earn 5 coins for each share.. :)";
	public static void setHighestScorePopUpEncouragementText(String encouragementString) {
		encouragementText = encouragementString;
	}
	
	public static void setHighestScorePopUpAchievedHighestScoreText(String highestScoreString) {
		highestScoreText =  highestScoreString;
	}
		
	public static void setHighestScoreFBWallPostDescription(String descriptionString) {
		description = descriptionString;
	}
	
	public static void setHighestScoreBeatenFBWallPostCaption(String caption) {
		PopUpStrings.caption = caption;
	}
	
	public static void setScoreBeatenPopUpFBNotificationString(String notificationString) {
		scoreBeatenString = notificationString;
	}
	
}
