// Stand-in for the mtx scene2d UI library (not served by any registry).
package com.moribitotech.mtx.models.base;

import com.moribitotech.mtx.AbstractActorLight;

public class EmptyAbstractActorLight extends AbstractActorLight {
	public EmptyAbstractActorLight(float posX, float posY, float width, float height) {
		super(posX, posY, width, height);
	}

	public EmptyAbstractActorLight(float width, float height, boolean dipActive) {
		super(width, height, dipActive);
	}
}
