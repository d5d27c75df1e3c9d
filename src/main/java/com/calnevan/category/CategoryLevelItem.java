/*
 * Builds a scene2d row for one level of a category, locked or unlocked according to the highest
 * level reached in CloudSynchronizer. A locked row shows a lock icon and the locked label style.
 * An unlocked row shows three stars, lit according to the stored star count for that level.
 */
package com.calnevan.category;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.cloudsync.CloudSynchronizer;

public class CategoryLevelItem extends Group {

	private String levelName;
	private int sNo;

	private int categoryNo;

	public CategoryLevelItem(int categoryIndex, int sNo) {
		categoryNo = categoryIndex;
		levelName = CategoryDetails.getLevelDisplayName(categoryIndex, sNo);
		this.sNo = sNo;

		// A value of -1 means no progress has been recorded, and then only level 1 is open.
		int maxLevel = CloudSynchronizer.getInstance().getCategoryLevelReached(categoryIndex);

		EmptyAbstractActorLight bg = new EmptyAbstractActorLight(CommonAssets.category_level_board.getRegionWidth(), CommonAssets.category_level_board.getRegionHeight(), true);
		bg.setTextureRegion(CommonAssets.category_level_board, true);
		setSize(bg.getWidth(), bg.getHeight() + CategoryItem.extraPadding);
		bg.setPosition((getWidth() - bg.getWidth()) / 2, (getHeight() - bg.getHeight()) / 2);

		Label.LabelStyle style = CommonAssets.categoryStyle;
		// Example: maxLevel 3 leaves levels 1 to 3 open and locks level 4. With maxLevel -1, every
		// level except 1 is locked.
		if ((maxLevel != -1 && sNo > maxLevel) || (maxLevel == -1 && sNo != 1)) {
			style = CommonAssets.categoryStyleLocked;
		}

		// The label is built from the index, not from levelName.
		Label categoryTitle = new Label("Level " + sNo, style);
		categoryTitle.setPosition(bg.getWidth() * .2f, (getHeight() - categoryTitle.getHeight()) / 2);

		// The board is added before the title so that the title is drawn on top.
		addActor(bg);
		addActor(categoryTitle);

		// This repeats the lock test above; both must change together to keep the style and the
		// icon consistent.
		if ((maxLevel != -1 && sNo > maxLevel) || (maxLevel == -1 && sNo != 1)) {
			//Locked
			bg.setTextureRegion(CommonAssets.category_current_level_board_locked, true);
			EmptyAbstractActorLight image = new EmptyAbstractActorLight(CommonAssets.category_lock.getRegionWidth(), CommonAssets.category_lock.getRegionHeight(), true);
			image.setTextureRegion(CommonAssets.category_lock, true);

			image.setPosition(bg.getWidth() * .03f, (getHeight() - image.getHeight()) / 2);
			image.setTouchable(Touchable.disabled);
			addActor(image);
		} else {
			// Stars are looked up by the packed level number, for example category 2, level 3
			// gives 20030.
			int levelNum = CategoryDetails.generateLevelNo(categoryIndex, sNo);
			int starNo = CloudSynchronizer.getInstance().getStar(levelNum);
			// The stars are centred at 80% of the board width and spaced 6% apart, with half a
			// star width subtracted to centre each one. Star n is lit when starNo is at least n,
			// so 2 lights the first two.
			addStar(starNo >= 1 ? CommonAssets.category_star : CommonAssets.category_star_disabled, (float) ((bg.getWidth() * .8f) - (bg.getWidth() * .06) - CommonAssets.category_star.getRegionWidth() / 2));
			addStar(starNo >= 2 ? CommonAssets.category_star : CommonAssets.category_star_disabled, (bg.getWidth() * .8f) - CommonAssets.category_star.getRegionWidth() / 2);
			addStar(starNo >= 3 ? CommonAssets.category_star : CommonAssets.category_star_disabled, (float) ((bg.getWidth() * .8f) + (bg.getWidth() * .06) - CommonAssets.category_star.getRegionWidth() / 2));

		}
	}

	private void addStar(TextureAtlas.AtlasRegion star, float x) {
		EmptyAbstractActorLight image = new EmptyAbstractActorLight(star.getRegionWidth(), star.getRegionHeight(), true);
		image.setTextureRegion(star, true);

		// Each star is centred vertically in the group.
		image.setPosition(x, (getHeight() - image.getHeight()) / 2);
		addActor(image);
	}

	public int getItemIndex() {
		return sNo;
	}

}
