/*
 * Holds one tutorial step read from a tute file: the message to show, the block group id, and the
 * start and end points of a finger gesture, all given as whole numbers.
 */
package com.calnevan.wordjigsawOne.object;

import com.badlogic.gdx.math.Vector2;

public class TuteStep {

	private String tuteMessage;
	private int blockGroupId;
	private Vector2 fingerStartPoint;
	private Vector2 fingerEndPoint;

	public TuteStep(String tuteMessage, int blockGroupId, Vector2 fingerStartPoint, Vector2 fingerEndPoint) {
		this.tuteMessage = tuteMessage;
		this.blockGroupId = blockGroupId;
		this.fingerStartPoint = fingerStartPoint;
		this.fingerEndPoint = fingerEndPoint;
	}

	public String getMessage() {
		return tuteMessage;
	}

	public Vector2 getFingerStartPoint() {
		return fingerStartPoint;
	}

	public Vector2 getFingerEndPoint() {
		return fingerEndPoint;
	}

	public int getBlockId() {
		return blockGroupId;
	}

}
