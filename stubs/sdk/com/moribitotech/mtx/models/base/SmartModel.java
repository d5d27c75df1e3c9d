// Stand-in for the mtx scene2d UI library (not served by any registry).
package com.moribitotech.mtx.models.base;

import java.util.Random;

import com.moribitotech.mtx.AbstractActorLight;

public class SmartModel extends AbstractActorLight {
	public SmartModel(float width, float height, Random rnd, boolean dipActive) {
		super(width, height, dipActive);
	}
}
