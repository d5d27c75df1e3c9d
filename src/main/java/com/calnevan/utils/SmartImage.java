/*
 * Group that draws a three-part image: two end regions at natural size and a center region
 * stretched over the space between them. Ends sit left and right, or top and bottom when
 * dontTileVertically is set. The constructor stores the end sizes and the leftover center length,
 * and draw uses them to place each region straight onto the batch. The constructor also sizes and
 * positions Image actors in the same layout.
 */
package com.calnevan.utils;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

public class SmartImage extends Group {

	private TextureRegion topleft,center,bottomright;
	private float topleftOffset,bottomrightOfsset,remainingOffset;
	private boolean toClubVertically;
	private float totalEndOffset;
	
	public SmartImage(float width, float height, TextureRegion left,
			TextureRegion center, TextureRegion right, boolean tiledCenter, boolean dontTileVertically
			) {
		
		setSize(width, height);
		this.topleft=left;
		this.center=center;
		this.bottomright=right;
		toClubVertically = dontTileVertically;

		Drawable dl = new TextureRegionDrawable(left);
		Drawable dr = new TextureRegionDrawable(right);
		Drawable dc = new TextureRegionDrawable(center);
	
		Image il = new Image(dl);
		Image ir = new Image(dr);
		Image ic = new Image(dc, tiledCenter?Scaling.fill : Scaling.stretch);
		
		float endOffset;
		
		// Vertical mode measures the ends by height, otherwise by width.
		if(dontTileVertically){
			endOffset = il.getHeight()+ir.getHeight();
			totalEndOffset = topleft.getRegionHeight() + bottomright.getRegionHeight();
			topleftOffset = topleft.getRegionHeight();
			bottomrightOfsset = bottomright.getRegionHeight();
		}
		else{
			endOffset = il.getWidth()+ir.getWidth();
			totalEndOffset = topleft.getRegionWidth() + bottomright.getRegionWidth();
			topleftOffset = topleft.getRegionWidth();
			bottomrightOfsset = bottomright.getRegionWidth();
		}
		
		// Center length is the size left after both ends. With width 200, left 30 and right 40, it
		// is 130.
		remainingOffset = dontTileVertically?(height-endOffset):(width-endOffset);
		
		if(dontTileVertically){
			
			ic.setHeight(remainingOffset);
			ic.setWidth(width);
			
			il.setWidth(width);
			il.setHeight(left.getRegionHeight());
			ir.setWidth(width);
			ir.setHeight(right.getRegionHeight());

			il.setPosition(0, getHeight()-il.getHeight());
			ic.setPosition(0, il.getY()-ic.getHeight());
			ir.setPosition(0, 0);
		}
		else{
			// SHADOW_OFFSET is an instance field, so its initializer runs before this body and it
			// already holds 5 here.
			ic.setWidth(SHADOW_OFFSET*2+remainingOffset);
			ic.setHeight(height);
			
			il.setHeight(height);
			il.setWidth(left.getRegionWidth());
			ir.setHeight(height);
			ir.setWidth(right.getRegionWidth());

			il.setPosition(0, 0);
			ic.setPosition(il.getWidth()-SHADOW_OFFSET, 0);
			ir.setPosition(width-ir.getWidth(), 0);
		}
	}
	
	/**
	 * Pixels by which the horizontal center reaches under each end.
	 */
	private final int SHADOW_OFFSET = 5;
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Children draw at full alpha whatever parentAlpha is passed in.
		super.draw(batch, 1);
		
		if(toClubVertically){
			float x = getX();
			float y = getY();
			batch.draw(topleft, x, getHeight()-topleftOffset+y, getOriginX(), getOriginY(), getWidth(), topleftOffset, getScaleX(), getScaleY(), getRotation());
			// The vertical center gets one extra pixel above and below so it meets both ends with
			// no gap.
			float offset=1;
			batch.draw(center, getX(), getY()+(getHeight()-topleftOffset)-remainingOffset-offset, getOriginX(), getOriginY(), getWidth(), 2*offset+remainingOffset, getScaleX(), getScaleY(), getRotation());
			batch.draw(bottomright, getX(), getY(), getOriginX(), getOriginY(), getWidth(), bottomrightOfsset, getScaleX(), getScaleY(), getRotation());
		}
		else{
			batch.draw(topleft, getX(), getY(), getOriginX(), getOriginY(), topleftOffset, getHeight(), getScaleX(), getScaleY(), getRotation());
			// Continuing the 200/30/40 example, the center starts at x+25 and is 140 wide,
			// covering 5 pixels beneath each end.
			batch.draw(center, getX()+topleftOffset-SHADOW_OFFSET, getY(), getOriginX(), getOriginY(), SHADOW_OFFSET*2+remainingOffset, getHeight(), getScaleX(), getScaleY(), getRotation());
			batch.draw(bottomright, getX()+getWidth()-bottomrightOfsset, getY(), getOriginX(), getOriginY(), bottomrightOfsset, getHeight(), getScaleX(), getScaleY(), getRotation());
		}
	}
	

}
