/*
 * Event name constants for a win and a challenge high score.
 */
package com.calnevan.wordjigsawOne.helper;

public interface SessionMEvents {
	
	static final String win = "win";
	static final String high_score_in_a_challenge = "high_score_in_a_challenge";
}
