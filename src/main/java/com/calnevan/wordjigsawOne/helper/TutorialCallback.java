/*
 * Tutorial callbacks: repeat a step with a block group, or report success.
 */
package com.calnevan.wordjigsawOne.helper;

import com.calnevan.wordjigsawOne.ui.BlockGroup;

public interface TutorialCallback {
	
	public void repeateStep(BlockGroup blocks);
	public void stepCorrectlyDone();
}
