/*
 * Draws the map background by tiling one texture region across a fixed 2200-pixel width and a
 * height derived from the grid's row count, with neighbouring tiles overlapping by 2 pixels.
 */
package com.calnevan.leaderboard.map;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.calnevan.Assets.LeadearMapAssests;

public class ChallengeMapBackground extends Group implements Disposable {
	private ShapeRenderer renderer;
	private TextureRegion bg_region = LeadearMapAssests.Mag_bg_region;
	int hRegions ;
	int yRegions  ;
	
	public ChallengeMapBackground(int row) {
        float sw = 2200;
        // 59 pixels per row plus half a row, so 10 rows give 619.5.
        float sh = 59 * (row+0.5f);
        setSize(sw, sh);
        
        // These are floored tile counts. draw adds one extra tile per axis so the overlapping
        // tiles still reach the far edges. For example, 256-pixel tiles give 8+1 tiles stepping
        // 254, which cover 2288 pixels.
        hRegions = (int) (sw / bg_region.getRegionWidth()) ;
        yRegions = (int) (sh/ bg_region.getRegionHeight()) ;
		
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		float posY=0;
		for (int i = 0; i < yRegions+1; i++) 
		{
			float posX = 0;
		for (int j = 0; j < hRegions+1; j++) 
		{
			// Each tile's origin is offset by its own position, so scale and rotation pivot on the
			// group's origin rather than on each tile's corner.
			batch.draw(bg_region, getX() + posX, getY() + posY, posX + getOriginX(), posY + getOriginY(),
				bg_region.getRegionWidth(), bg_region.getRegionHeight(),
				getScaleX(), getScaleY(), getRotation());
			posX += bg_region.getRegionWidth()-2;
		}
		posY+= +bg_region.getRegionHeight()-2;
		}

		
}

	@Override
	public void dispose() {
		if (renderer != null) {
			renderer.dispose();
		}
	}
}
