// Stand-in for the mtx scene2d UI library (not served by any registry).
package com.moribitotech.mtx.models.base;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.moribitotech.mtx.AbstractActorLight;

/** An actor that draws a line of text with a font. */
public class Text extends AbstractActorLight {
	private final BitmapFont font;
	private String text = "";

	public Text(BitmapFont font, float width, float height, boolean dipActive) {
		super(width, height, dipActive);
		this.font = font;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		font.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		font.draw(batch, text, getX(), getY() + getHeight());
	}
}
