/*
 * Shows a short pop-in effect that removes itself. It takes its size from the first join animation
 * frame but displays the last one. It scales from zero to full size over half a second with a
 * swing-in curve, then a final action removes it from its parent.
 */
package com.calnevan.wordjigsawOne.helper;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Timer;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.calnevan.wordjigsaw.Assets.GameScreenAssets;

public class FocusView extends EmptyAbstractActorLight {
 private static  Timer timer = new Timer();
	int i = 1;
	public FocusView() {
		super(GameScreenAssets.getAssetObject().gameScreen_Join_anim_frames[0].getRegionWidth(), GameScreenAssets.getAssetObject().gameScreen_Join_anim_frames[0].getRegionHeight(), true);
		setTextureRegion(GameScreenAssets.getAssetObject().gameScreen_Join_anim_frames[GameScreenAssets.getAssetObject().gameScreen_Join_anim_frames.length-1], true);
		setOrigin(this.getWidth()/2, this.getHeight()/2);
		this.scaleBy(-1);
		// The custom action removes the actor and returns true at once, which ends the sequence.
		this.addAction(Actions.sequence(Actions.scaleTo(0, 0),Actions.scaleTo(1, 1,0.5f, Interpolation.swingIn),new Action() {
			@Override
			public boolean act(float delta) {
				FocusView.this.remove();
				return true;
			}
		}));
	}

}
