/*
 * Draws a power-up button: an icon texture with a small square badge hanging off its bottom-right
 * corner. The badge shows the remaining count, or "+" once the count is zero or less. Selection
 * swaps the icon between its normal and focused textures, and the cost is stored for callers to
 * read.
 */
package com.calnevan.wordjigsawOne.screens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.calnevan.wordjigsaw.Assets.GameScreenAssets;

public class PowerIcon extends Group {
	private AtlasRegion onFocusIcon;
	private AtlasRegion normalIcon;
	private EmptyAbstractActorLight icon;
	/**
	 * Each instance has its own style, and its font is filled in by the constructor.
	 */
	Label.LabelStyle style = new Label.LabelStyle();
	private Label label;
	private int powerCount;
	private float cost;

	public PowerIcon(AtlasRegion tr, AtlasRegion onFocus, float cost,
			float width, float height, float x, float y, int count) {
		setSize(width, height);
		setPosition(x, y);
		onFocusIcon = onFocus;
		normalIcon = tr;
		powerCount = count;
		this.cost = cost;
		icon = new EmptyAbstractActorLight(width, height, false);
		icon.setTextureRegion(tr, true);
		addActor(icon);
		EmptyAbstractActorLight countBg = new EmptyAbstractActorLight(
				width * .5f, .5f * width, false);
		// The badge is half the icon width on each side and centered on the bottom-right corner.
		// For a 100 × 100 icon the badge is 50 × 50 at (75, -25).
		countBg.setPosition(width - countBg.getWidth() / 2,
				-(countBg.getHeight() / 2));
		countBg.setTextureRegion(GameScreenAssets.getAssetObject().gameScreen_hint_count_bg,
				true);
		addActor(countBg);

		style.font = GameScreenAssets.getAssetObject().hintCountFont;
		String txt = count > 0 ? "" + count : "+";
		label = new Label(txt, style);
		label.setSize(countBg.getWidth(), countBg.getHeight());
		label.setAlignment(Align.center);
		label.setPosition(countBg.getX(), countBg.getY());
		addActor(label);
	}
	/**
	 * There is no lower bound on the count. At 1 a call makes it 0, and the badge switches to "+".
	 */
	public void decreaseCount(){
	 powerCount--;
	 String txt =powerCount > 0 ? "" + powerCount : "+";
	 label.setText(txt);
	}
	public float getCost(){
		return cost;
	}
	public void setSelected(boolean onFocus){
		if(onFocus){
			icon.setTextureRegion(onFocusIcon, true);
		}else{
			icon.setTextureRegion(normalIcon, true);	
		}
	}
}
