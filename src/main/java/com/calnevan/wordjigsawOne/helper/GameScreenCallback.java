/*
 * Lets game-screen code report a merge and ask to stop its timer.
 */
package com.calnevan.wordjigsawOne.helper;

public interface GameScreenCallback {
	public void onMerged();
	public void stopTimer();
}
