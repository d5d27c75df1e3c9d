/*
 * Factory methods that build SmartModel images, shake-on-touch buttons and Text actors. Most image
 * overloads pass defaults down to the six-argument getSmartImage. Width and height default to the
 * region's pixel size, the position defaults to 0,0, and the action defaults to null. The shake
 * variants build a plain image and then attach their own gesture listener. That listener clears
 * the image's actions and starts the shake effect, passing the caller's action to it.
 */
package com.calnevan.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.models.base.Text;
import com.calnevan.effects.EffectsClass;

import java.util.Random;

/**
 * Utilities Class to help create graphic elements and stuff, New Methods can be added with different graphics like Picture, Button,
 *  Actor, Animatiion .E.t.C
 * 
 *
 */
public class SpiceGraphicsUtils {

	
	/**
	 * The result has no touch listener because the action passed down is null.
	 */
	public static SmartModel getSmartImage(TextureRegion trRootImage){

		return getSmartImage(trRootImage, trRootImage.getRegionWidth() ,trRootImage.getRegionHeight(),0, 0);
	}
	
	public static SmartModel getSmartImage(TextureRegion trRootImage,Action TouchEvent){

		return getSmartImage(trRootImage, trRootImage.getRegionWidth() ,trRootImage.getRegionHeight(),0, 0,  TouchEvent);
	}
	public static SmartModel getSmartImage(TextureRegion trRootImage,float Width,float Height){

		return getSmartImage(trRootImage, Width ,Height,0, 0);
	}
	public static SmartModel getSmartImage(TextureRegion trRootImage,float Width,float Height,Action TouchEvent){

		return getSmartImage(trRootImage, Width ,Height,0, 0, TouchEvent);
	}
	public static SmartModel getSmartImage(TextureRegion trRootImage,float Width,float Height,float PosX,float PosY){
		return getSmartImage(trRootImage,Width,Height, PosX, PosY,null);
	}
	/**
	 * All other getSmartImage overloads end here. A listener is added only when TouchAciton is
	 * non-null.
	 */
	public static SmartModel getSmartImage(TextureRegion trRootImage,float Width,float Height,float PosX,float PosY,final Action TouchAciton){

		// A new Random is created on every call and handed to the model.
		Random rnd = new Random();
		final SmartModel btn = new SmartModel(Width, Height, rnd,true);
		btn.setTextureRegion(trRootImage, true);
		// put the setvalue for the shake effect 

		btn.setOrigin(btn.getWidth()/2 , btn.getHeight()/2);

		// The origin is set to the centre just before this, so scaling and rotation happen around
		// the middle.
		btn.setPosition(PosX, PosY);



		// put listiner to handel the event on the input 
		if(TouchAciton !=  null)
			btn.addListener(new ActorGestureListener()
			{
				@Override
				public void touchDown(InputEvent event, float x,
						float y, int pointer, int button) {
					super.touchDown(event, x, y, pointer, button);
					// Clearing first drops any shake still running from an earlier tap, so rapid
					// taps restart the effect instead of stacking. It also removes any other
					// actions on the image.
					btn.clearActions();


					// Uses the same scale, duration and step values as the shake buttons below, so
					// every shake looks the same.
					EffectsClass.create_Shake_BTN( btn , 1.2f,1.2f, 1.f, 0, (1/20f), TouchAciton);
				}


			});

		return btn;
	}
	
	/**
	 * Same as getSmartImage with the region's own size, but placed at the given position and with
	 * no action.
	 */
	public static SmartModel getSmartImageWithPostion(TextureRegion trRootImage,float PosX,float PosY){
		return getSmartImage(trRootImage, trRootImage.getRegionWidth(), trRootImage.getRegionHeight(), PosX, PosY);
	}
	public static SmartModel getSmartImageWithPostion(TextureRegion trRootImage,float PosX,float PosY,Action TouchAciton){
		return getSmartImage(trRootImage, trRootImage.getRegionWidth(), trRootImage.getRegionHeight(), PosX, PosY,TouchAciton);
	}
	
	/**
	 * Sizes the button to the region's pixel dimensions.
	 */
	public static SmartModel getShakeButton(TextureRegion trRootImage,Action TouchAciton)
	{
		return getShakeButton(trRootImage, trRootImage.getRegionWidth(), trRootImage.getRegionHeight(), TouchAciton);
	}

	/*
	 * 	This Button will Shake on touch Down and then run the action
	 */
	public static SmartModel getShakeButton(TextureRegion trRootImage,float Width,float Height, final Action TouchAciton)
	{
		
		// This overload attaches no listener, so the one added below is the button's only touch
		// handler.
		final SmartModel btn = SpiceGraphicsUtils.getSmartImage(trRootImage, Width, Height);
		btn.addListener(new ActorGestureListener()
		{
			@Override
			public void touchDown(InputEvent event, float x,
					float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				btn.clearActions();
				EffectsClass.create_Shake_BTN( btn , 1.2f,1.2f, 1.f, 0, (1/20f), TouchAciton);
			}


		});
		return btn;
	}
	
	/**
	 * Unlike getShakeButton, this shakes and runs the action on release instead of on press.
	 */
	public static SmartModel getShakeButtonOnToucUp(TextureRegion trRootImage, final Action TouchAciton)
	{
		final SmartModel btn = SpiceGraphicsUtils.getSmartImage(trRootImage, trRootImage.getRegionWidth(), trRootImage.getRegionHeight());
		btn.addListener(new ActorGestureListener()
		{
			@Override
			public void touchUp(InputEvent event, float x,
					float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				
				btn.clearActions();
				EffectsClass.create_Shake_BTN( btn , 1.2f,1.2f, 1.f, 0, (1/20f), TouchAciton);
				
			}
		});
		return btn;
	}
	

	public static Text getText(String Str,BitmapFont font,float PosX,float PosY,float boundX,float boundY)
	{
		Text StartLabel = new Text(font,boundX,boundY, true);
		StartLabel.setPosition(PosX, PosY);
		// Reapplies the bounds using the position just set, so the label keeps PosX and PosY and
		// takes boundX by boundY as its size.
		StartLabel.setBounds(StartLabel.getX(), StartLabel.getY(), boundX, boundY);
		StartLabel.setText(Str);
		return StartLabel;
	}
	
	public static Text getText(BitmapFont font,float PosX,float PosY,float boundX,float boundY)
	{
		// Creates the label with empty text, for callers that set the text later.
		return getText("", font, PosX, PosY, boundX, boundY);
	}
}
