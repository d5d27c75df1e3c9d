/*
 * A placeholder the size of the tile shadow texture that switches between the plain and focused
 * shadow textures; the constructor calls onFocusLose first so the outline starts unfocused.
 */
package com.calnevan.wordjigsawOne.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.moribitotech.mtx.models.base.EmptyAbstractActor;
import com.calnevan.wordjigsaw.Assets.GameScreenAssets;

public class BlockOutline extends Group{
	private EmptyAbstractActor placeHolder;

	public BlockOutline() {
		placeHolder = 
			 new EmptyAbstractActor(GameScreenAssets.getAssetObject().gameScreen_block_shadow.getRegionWidth(), 
					 GameScreenAssets.getAssetObject().gameScreen_block_shadow.getRegionHeight(), false);
		onFocusLose();
		addActor(placeHolder);
		setSize(placeHolder.getWidth(), placeHolder.getHeight());
	}
	
	public void onFocus() {
		placeHolder.setTextureRegion(GameScreenAssets.getAssetObject().gameScreen_block_focus_shadow, false);
	}
	
	public void onFocusLose() {
		placeHolder.setTextureRegion(GameScreenAssets.getAssetObject().gameScreen_block_shadow, false);
	}
}
