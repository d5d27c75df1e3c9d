/*
 * Queues on an actor the shake action built by AnimationEffects and then a caller-supplied action,
 * so the follow-up starts only after the shake has finished.
 */
package com.calnevan.effects;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Button effects: the shake of AnimationEffects, then the given action.
 */
public class EffectsClass {
	public static void create_Shake_BTN(Actor actor, float scaleRatioX, float scaleRatioY, float shakeAngle,
			float originalAngle, float duration, Action then) {
		// getShakeEffectAction takes duration before the two angles, which differs from this
		// method's parameter order.
		actor.addAction(Actions.sequence(
				AnimationEffects.getShakeEffectAction(scaleRatioX, scaleRatioY, duration, shakeAngle, originalAngle), then));
	}
}
