/*
 * Draws a solid, optionally translucent rectangle in a scene2d stage. It pauses the stage batch,
 * fills the rectangle with its own ShapeRenderer, and then resumes the batch.
 */
package com.calnevan.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FilledRectangleActor extends Actor {

	/**
	 * These private fields are separate from Actor's own position and size. Only the constructor
	 * values are drawn, so setPosition or setSize do not move the rectangle.
	 */
	private float x ;
	private float y;
	private float width;
	private float height;
	
	private ShapeRenderer shapeRenderer;
	
	public FilledRectangleActor(float x,float y,float width,float height, float red,float green,float blue,float alpha){
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		
		shapeRenderer = new ShapeRenderer();
		this.setColor(red, green, blue, alpha);
	}
	
	 @Override
	 public void draw (Batch batch, float parentAlpha) {
		 super.draw(batch, parentAlpha);
		 // The batch must end before the ShapeRenderer draws and begin again afterwards, or later
		 // actors in the batch would fail to render.
		 batch.end();
			Gdx.gl.glEnable(GL20.GL_BLEND);
			
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			Color color = this.getColor();
			// An alpha of 0.5 inside a parent at 0.5 draws at 0.25.
			shapeRenderer.setColor(color.r, color.g, color.b,color.a * parentAlpha);
			shapeRenderer.rect(x, y, width, height);
			shapeRenderer.end();
			
			Gdx.gl.glDisable(GL20.GL_BLEND);
			
			batch.begin();
	 }	
	 
}
