/*
 * Hands out tutorial steps in file order; each getNextStep removes one and returns null once none
 * are left.
 */
package com.calnevan.wordjigsawOne.object;

import java.util.ArrayList;

public class TutorialObject {

	private ArrayList<TuteStep> tuteSteps;

	public TutorialObject(ArrayList<TuteStep> tuteSteps) {
		this.tuteSteps = tuteSteps;
	}

	public TuteStep getNextStep() {
		return tuteSteps.size() > 0 ? tuteSteps.remove(0) : null;
	}

}
