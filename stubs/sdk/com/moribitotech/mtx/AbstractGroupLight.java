// Stand-in for the mtx scene2d UI library's light group (not served by any registry).
package com.moribitotech.mtx;

import com.badlogic.gdx.scenes.scene2d.Group;

public class AbstractGroupLight extends Group {
	public AbstractGroupLight() {
	}

	public AbstractGroupLight(float posX, float posY, float width, float height) {
		setBounds(posX, posY, width, height);
	}
}
