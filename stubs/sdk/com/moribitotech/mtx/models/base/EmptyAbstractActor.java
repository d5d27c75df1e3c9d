// Stand-in for the mtx scene2d UI library (not served by any registry).
package com.moribitotech.mtx.models.base;

import com.moribitotech.mtx.AbstractActorLight;

public class EmptyAbstractActor extends AbstractActorLight {
	public EmptyAbstractActor(float width, float height, boolean dipActive) {
		super(width, height, dipActive);
	}
}
