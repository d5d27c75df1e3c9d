/*
 * A horizontal bar made of an empty background, a filling that slides sideways inside a clipping
 * ScrollPane, and an outline, with three star markers placed by distance from the right edge.
 * setProgress moves the filling. blastStar and alertStar run frame animations on a libGDX Timer at
 * the first or second star. The two share the stopAlert flag: a blast sets it when it ends, and an
 * alert loop stops only when it sees the flag at the start of a new cycle, then clears it.
 */
package com.calnevan.wordjigsawOne.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Timer;
import com.moribitotech.mtx.AbstractGroupLight;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.calnevan.wordjigsaw.Assets.GameScreenAssets;

public class ProgressBar extends AbstractGroupLight {

	private Timer timer = new Timer();
	private TextureRegion[] alertImages;
	private TextureAtlas.AtlasRegion[] blastImages;
	private int alertImageIndex;
	private int blastImageIndex;

	/**
	 * Set when a blast finishes or when stopAlert() is called. The alert task reads and clears it,
	 * so one flag ends whichever alert next reaches its cycle start.
	 */
	protected boolean stopAlert;
	private float minTargetRatio, midTargetRation;
	private EmptyAbstractActorLight diamond1, diamond2, diamond3;

	private EmptyAbstractActorLight progressView;
	private float totalWidth;

	public ProgressBar(float width, float height, float minTargetRatio, float midTargetRation) {

		this.blastImages = new TextureAtlas.AtlasRegion[] {
				GameScreenAssets.getAssetObject().gameScreen_star_anim2,
				GameScreenAssets.getAssetObject().gameScreen_star_anim3,
				GameScreenAssets.getAssetObject().gameScreen_star_anim4,
				GameScreenAssets.getAssetObject().gameScreen_star_anim5,
				GameScreenAssets.getAssetObject().gameScreen_star_blank};

		this.alertImages = new TextureRegion[] {GameScreenAssets.getAssetObject().gameScreen_star_flesh1,
				GameScreenAssets.getAssetObject().gameScreen_star_flesh2,
				GameScreenAssets.getAssetObject().gameScreen_star_flesh3,
				GameScreenAssets.getAssetObject().gameScreen_star_flesh4};

		this.minTargetRatio = minTargetRatio;
		this.midTargetRation = midTargetRation;
		
		final TextureRegion white = GameScreenAssets.getAssetObject().gameScreen_bar_empty;
		TextureRegion filling = GameScreenAssets.getAssetObject().gameScreen_bar_full;
		TextureRegion frame = GameScreenAssets.getAssetObject().gameScreen_bar_outline;

		TextureAtlas.AtlasRegion diamond = GameScreenAssets.getAssetObject().gameScreen_star;

		EmptyAbstractActorLight whiteBG = new EmptyAbstractActorLight(frame.getRegionWidth(), frame.getRegionHeight(), true);
		whiteBG.setTextureRegion(white, true);
		// The group is sized from the outline region, and every other actor is centred or placed
		// against that size.
		setWidth(whiteBG.getWidth());
		setHeight(whiteBG.getHeight());
		whiteBG.setPosition((getWidth() - whiteBG.getWidth()) / 2, (getHeight() - whiteBG.getHeight()) / 2);
		addActor(whiteBG);
		progressView = new EmptyAbstractActorLight(frame.getRegionWidth(), frame.getRegionHeight(), true);
		progressView.setTextureRegion(filling, true);

		totalWidth = getWidth();
		// The filling starts one full width left of the bar, outside it; the constructor's final
		// setProgress(0) moves it to x = 0.
		progressView.setPosition(-progressView.getWidth(), (getHeight() - progressView.getHeight()) / 2);

		AbstractGroupLight group = new AbstractGroupLight(0, 0, getWidth(), getHeight()) {
		};
		group.addActor(progressView);

		EmptyAbstractActorLight frameView = new EmptyAbstractActorLight(frame.getRegionWidth(), frame.getRegionHeight(), true);
		frameView.setTextureRegion(frame, true);
		frameView.setPosition((getWidth() - frameView.getWidth()) / 2, (getHeight() - frameView.getHeight()) / 2);
		group.addActor(frameView);

		// The ScrollPane is as large as the group it holds, so it clips the filling to the bar's
		// bounds and the part slid past the edge is not drawn.
		ScrollPane pane = new ScrollPane(group);
		pane.setBounds(0, 0, getWidth(), getHeight());
		addActor(pane);

		setTouchable(Touchable.disabled);

		diamond1 = new EmptyAbstractActorLight(diamond.getRegionWidth(), diamond.getRegionHeight(), true);
		diamond1.setTextureRegion(diamond, true);
		// Markers are placed by ratio from the right edge: with a width of 400 and minTargetRatio
		// 0.25 the marker is centred at 400 - 100 = 300.
		diamond1.setPosition(getWidth() - getWidth() * minTargetRatio - (diamond1.getWidth() / 2),
				(getHeight() - diamond1.getHeight()) / 2);
		addActor(diamond1);

		diamond2 = new EmptyAbstractActorLight(diamond.getRegionWidth(), diamond.getRegionHeight(), true);
		diamond2.setTextureRegion(diamond, true);
		diamond2.setPosition(getWidth() - getWidth() * midTargetRation - (diamond2.getWidth() / 2),
				(getHeight() - diamond2.getHeight()) / 2);
		addActor(diamond2);

		diamond3 = new EmptyAbstractActorLight(diamond.getRegionWidth(), diamond.getRegionHeight(), true);
		diamond3.setTextureRegion(diamond, true);
		diamond3.setPosition(getWidth() - getWidth() - (diamond3.getWidth() / 2), (getHeight() - diamond3.getHeight()) / 2);
		addActor(diamond3);

		setProgress(0);
	}

	public void setProgress(float progress) {
		// Only values above 1 are clamped. The filling's left edge goes to totalWidth * progress,
		// so the visible fill runs from there to the right edge: full at 0, half at 0.5, hidden at
		// 1.
		progress = progress > 1f ? 1f : progress;
		progressView.setPosition(totalWidth * progress, progressView.getY());
	}

	public void blastStar(int starNo) {

		// Star 1 picks the first marker and any other number picks the second; the x centre is
		// worked out the same way as in the constructor.
		final EmptyAbstractActorLight img = starNo == 1 ? diamond1 : diamond2;
		final float xPosition = getWidth() - (starNo == 1 ? minTargetRatio : midTargetRation) * getWidth();

		float duration = .08f;

		blastImageIndex = 0;

		// Runs every 0.08 s after a 0.08 s delay. Five runs show the five frames, ending on the
		// blank one, and the sixth sets stopAlert and cancels, about 0.48 s in all.
		timer.scheduleTask(new Timer.Task() {
			@Override
			public void run() {

				if (blastImageIndex >= blastImages.length) {
					stopAlert = true;
					cancel();
				} else {
					TextureAtlas.AtlasRegion region = blastImages[blastImageIndex++];

					// Frames can differ in size, so the marker is resized and re-centred on the
					// same x before its region is swapped.
					img.setSize(region.getRegionWidth(), region.getRegionHeight());
					img.setPosition(xPosition - img.getWidth() / 2, (getHeight() - img.getHeight()) / 2);
					img.setTextureRegion(region, true);
				}
			}
		}, duration, duration);
	}

	public void alertStar(int starNo) {

		final float xPosition = getWidth() - (starNo == 1 ? minTargetRatio : midTargetRation) * getWidth();

		float duration = .2f;

		alertImageIndex = 0;

		final EmptyAbstractActorLight flesh = new EmptyAbstractActorLight(alertImages[0].getRegionWidth(), alertImages[0].getRegionHeight(), true);
		addActor(flesh);

		timer.scheduleTask(new Timer.Task() {
			@Override
			public void run() {

				// The counter only grows and is wrapped by modulo, so index 0 marks the start of
				// each four-frame cycle.
				int imgIndex = alertImageIndex++ % alertImages.length;

				// A stop waits for the cycle to wrap. If the flag is set while frame 2 shows,
				// frame 3 still plays and the next tick removes the actor. Clearing the flag here
				// lets a later alert run.
				if (stopAlert && imgIndex == 0) {
					flesh.remove();
					stopAlert = false;
					cancel();
				} else {
					TextureRegion region = alertImages[imgIndex];

					flesh.setSize(region.getRegionWidth(), region.getRegionHeight());
					flesh.setPosition(xPosition - flesh.getWidth() / 2, (getHeight() - flesh.getHeight()) / 2);
					flesh.setTextureRegion(region, true);
				}
			}
		}, duration, duration);
	}

	public void stopAlert() {
		stopAlert = true;
	}
}
