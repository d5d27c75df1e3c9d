/*
 * Builds a one-time toast panel: a centered, wrapping label over a pop-up board texture, sized to
 * the screen width plus the text height. It starts just above the top of the screen. After 0.3 s
 * it swings down to the screen center over 0.8 s, holds for 4 s, then slides back up and fires the
 * callback. A tap cuts this short with an elastic slide back up. The toastShown flag makes the
 * callback fire at most once across both paths.
 */
package com.calnevan.wordjigsawOne.screens;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import static com.badlogic.gdx.math.Interpolation.elasticOut;
import static com.badlogic.gdx.math.Interpolation.swingOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Interpolation.SwingOut;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;
import com.calnevan.wordjigsaw.Assets.GameScreenAssets;

public class FeedBackToastCustom extends Group {
	protected boolean toastShown;
	private Label label;
	/**
	 * Off-screen start position and the caller's duration, kept so removeToast can send the panel
	 * back to the same spot.
	 */
	private float initX, initY, duration;

	public FeedBackToastCustom(String s, float duration, float x, float y,
			final Label.LabelStyle style,final ToastShownCallback callback) {

		this.duration = duration;
		label = new Label(s, style);
		label.setColor(Color.WHITE);
		label.setWrap(true);
		label.setAlignment(Align.center);
		label.setWidth(AppSettings.SCREEN_W * 0.9f);
		// Measures the text unwrapped, which gives the height of its lines as written, and uses
		// that height to grow the panel. With SCREEN_W 480 the panel is 480 wide and 120 +
		// tempHeight tall, and the 432-wide label sits 24 px in from each side.
		float tempHeight = (new GlyphLayout(style.font, s).height);
		setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_W * 0.25f + tempHeight);
		label.setPosition((getWidth() - label.getWidth()) / 2,
				(getHeight() - label.getHeight()) / 2);
		EmptyAbstractActorLight bg = new EmptyAbstractActorLight(getWidth(),
				getHeight(), false);
		bg.setTextureRegion(GameScreenAssets.getAssetObject().gameScreen_preGame_pop_up_board,
				true);
		addActor(bg);
		addActor(label);

		float finalX = ((AppSettings.SCREEN_W - getWidth()) / 2);
		float finalY = ((AppSettings.SCREEN_H - getHeight()) / 2);
		initX = finalX;
		// Starting one full panel height above SCREEN_H keeps the whole panel out of view before
		// it moves in.
		initY = AppSettings.SCREEN_H + getHeight();
		setPosition(initX, initY);
		final MoveToAction mtAction;
		Interpolation i =new SwingOut(1);
		float t = 0.8f;
		mtAction = Actions.moveTo(initX, finalY, t,i);
		// The trip back takes 0.7 × duration. For example, a duration of 2 gives 1.4 s.
		final MoveToAction backTOAction = Actions.moveTo(initX, initY, 0.7f
				* duration, swingOut);
		// Timeline: 0.3 s delay, 0.8 s move-in, 4 s hold, then the move back runs in parallel with
		// a one-frame action that reports the toast as shown.
		addAction(delay(0.3f, sequence(mtAction, Actions.delay(4f, parallel(backTOAction,new Action(){

			@Override
			public boolean act(float delta) {
				// If a tap has already dismissed the toast, the callback is not sent a second
				// time.
				if(toastShown){
					return true;
				}
				toastShown=true;
				if(callback!=null)callback.onToastShown();
				return true;
			}
			
		})))));
		addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				removeToast(callback);
			}
			
		});
	}
	/**
	 * clearActions stops the timed timeline, including its own callback action, so the elastic
	 * move back is the only motion left. The early return makes later taps do nothing.
	 */
	protected void removeToast(ToastShownCallback callback) {
		if(toastShown)return; 
		clearActions();
		toastShown=true;
		MoveToAction backTOAction=Actions.moveTo(initX, initY, duration, elasticOut);
		addAction(backTOAction);
		if(callback!=null)
			callback.onToastShown();
	}
	public static interface ToastShownCallback{
		 void onToastShown();
	}

}
