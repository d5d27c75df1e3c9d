/*
 * Request-type names, compared against request names and passed as notification types.
 */
package com.calnevan.facebook;

public class FBConstants {
	
	public static final String ASK_LIFE = "ask_life";
	public static final String RECEIVE_LIFE = "receive_life";
	public static final String USER_BEATEN = "user_beaten";
	
}
