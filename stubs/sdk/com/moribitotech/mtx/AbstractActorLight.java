// Stand-in for the mtx scene2d UI library's light actor (not served by any registry).
package com.moribitotech.mtx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.moribitotech.mtx.settings.AppSettings;

/** An actor that draws one texture region with its position, origin, scale, rotation and colour. */
public class AbstractActorLight extends Actor {
	private TextureRegion textureRegion;
	private boolean textureRegionActive;

	public AbstractActorLight(float posX, float posY, float width, float height) {
		setBounds(posX, posY, width, height);
	}

	/** With dipActive the size is scaled from the design size to the device. */
	public AbstractActorLight(float width, float height, boolean dipActive) {
		float ratio = dipActive ? AppSettings.getWorldSizeRatio() : 1f;
		setSize(width * ratio, height * ratio);
	}

	public void setTextureRegion(TextureRegion textureRegion, boolean isTextureRegionActive) {
		this.textureRegion = textureRegion;
		this.textureRegionActive = isTextureRegionActive;
	}

	public TextureRegion getTextureRegion() {
		return textureRegion;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (textureRegion == null || !textureRegionActive)
			return;
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(textureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
				getScaleX(), getScaleY(), getRotation());
		batch.setColor(Color.WHITE);
	}
}
