/*
 * Provides a textured button actor that plays a short press effect on touch down and then runs a
 * caller-supplied action. Each constructor calls createButton, which sets the texture and position
 * and resets the effect to SHIFT_RIGHT_DOWN. Only the constructors that take an Action attach the
 * gesture listener. That listener reads buttonEffect at each press, so changing the effect later
 * applies to the next touch.
 */
package com.calnevan.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.moribitotech.mtx.AbstractActorLight;
import com.calnevan.effects.AnimationEffects;

public class SpiceButton extends AbstractActorLight {

	/**
	 * This is read at each touch, not when the listener is created.
	 */
	private ButtonPressEffect buttonEffect ;

	public enum ButtonPressEffect{

		NONE,
		SCALE,
		SHIFT_RIGHT_DOWN,
		SHAKE
	}

	public ButtonPressEffect getButtonEffect() {
		return buttonEffect;
	}

	public void setButtonEffect(ButtonPressEffect buttonEffect) {
		this.buttonEffect = buttonEffect;
	}

	/**
	 * No listener is attached here, so touches do nothing unless the caller adds one.
	 */
	public SpiceButton(TextureRegion buttonTR, float width,float height,float posX,float posY) {
		super(posX,posY,width,height);
		createButton(buttonTR, posX, posY);
		this.setPosition(posX, posY);
	}

	public SpiceButton(TextureRegion buttonTR, float posX,float posY) {
		super(buttonTR.getRegionWidth(), buttonTR.getRegionHeight(), true);
		createButton(buttonTR, posX, posY);
	}

	/**
	 * Sets the texture and position of the button and the default press effect
	 */
	private void createButton(TextureRegion buttonTR, float posX,
			float posY) {
		this.setTextureRegion(buttonTR, true);
		this.setPosition(posX, posY);	
		setButtonEffect(ButtonPressEffect.SHIFT_RIGHT_DOWN);
	}

	public SpiceButton(TextureRegion buttonTR, float posX,float posY,Action action) {
		super(buttonTR.getRegionWidth(), buttonTR.getRegionHeight(), true);
		createButton(buttonTR, posX, posY);
		ActorGestureListener listener = addButtonListener(action);
		this.addListener(listener);
	}

	public SpiceButton(TextureRegion buttonTR, float posX,float posY,Action action,ButtonPressEffect effect) {
		super(buttonTR.getRegionWidth(), buttonTR.getRegionHeight(), true);
		createButton(buttonTR, posX, posY);
		// Must come after createButton, which would otherwise reset the effect to
		// SHIFT_RIGHT_DOWN.
		setButtonEffect(effect);
		ActorGestureListener listener = addButtonListener(action);
		this.addListener(listener);
	}

	/**
	 * Creates the listener that plays the press effect on touch down and then runs the action
	 */
	private ActorGestureListener addButtonListener(final Action action) {

		ActorGestureListener actorGestureListener = new ActorGestureListener(){
			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Calling super keeps the gesture listener's own touch tracking working.
				super.touchDown(event, x, y, pointer, button);

				Action scaleAction = null;
				float buttonScaleX = 1.2f;
				float buttonScaleY = 1.2f;
				// A base step of 0.05 seconds. SCALE and SHIFT_RIGHT_DOWN add another 0.05, so
				// each runs for 0.1 seconds.
				float actionTime = (1/20f);
				float shakeTime = 1.f;
				float currentAngle = 0.f;
				
				
				
				// NONE matches no branch. That leaves scaleAction null, so the action runs at
				// once.
				if(buttonEffect ==  ButtonPressEffect.SHAKE){
					scaleAction = AnimationEffects.getShakeEffectAction(buttonScaleX, buttonScaleY,actionTime,shakeTime,currentAngle);
				}else
				if(buttonEffect ==  ButtonPressEffect.SCALE)
					scaleAction = AnimationEffects.getScaleUpDownAction(buttonScaleX, buttonScaleY , actionTime + (1/20.f)) ;
				else 
				if(buttonEffect ==  ButtonPressEffect.SHIFT_RIGHT_DOWN){
					 // Shifts by 10 target units, scaled to this device by the world size ratio.
					 scaleAction = AnimationEffects.moveDownAction(SpiceUIUtils.convertFromTargetToActualDevice(10), SpiceUIUtils.convertFromTargetToActualDevice(10), (1/20f) + actionTime);
				}

				// The sequence finishes the effect before the caller's action starts.
				if(scaleAction !=  null)
					addAction(Actions.sequence(scaleAction ,action));
				else
					addAction(action); 
			}


		};

		return actorGestureListener;

	}



}
