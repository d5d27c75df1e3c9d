/*
 * Builds scene2d action sequences that briefly change an actor and bring it back: a
 * scale-and-rotate shake, a scale pulse, and a move down and back. Each step runs for the given
 * duration, so a sequence's total time is that duration times its step count.
 */
package com.calnevan.effects;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class AnimationEffects {
	/**
	 * Five steps give a total of five times the duration. Rotation ends at originalAngle, which
	 * need not be zero, while scale always ends at 1.
	 */
	public static Action getShakeEffectAction(float scaleRatioX, float scaleRatioY, float duration, float shakeAngle, float originalAngle) {
		return Actions.sequence(
				Actions.scaleTo(scaleRatioX, scaleRatioY, duration),
				Actions.rotateTo(shakeAngle, duration),
				Actions.rotateTo(-shakeAngle, duration),
				Actions.rotateTo(originalAngle, duration),
				Actions.scaleTo(1.0f, 1.0f, duration)
		);
	}
	
	public static Action getScaleUpDownAction(float scaleRatioX, float scaleRatioY, float duration) {
		return Actions.sequence(
				Actions.scaleTo(scaleRatioX, scaleRatioY, duration),
				Actions.scaleTo(1.0f, 1.0f, duration)
		);
	}
	
	/**
	 * Despite their names, the parameters are distances. The actor moves by (x, -y) and then by
	 * (-x, y), so it ends where it started; for example, 0 and 20 drop it 20 units and raise it
	 * back.
	 */
	public static Action moveDownAction(float scaleRatioX, float scaleRatioY, float duration) {
		return Actions.sequence(
				Actions.moveBy(scaleRatioX, -scaleRatioY, duration),
				Actions.moveBy(-scaleRatioX, scaleRatioY, duration)
		);
	}
	
	
}
