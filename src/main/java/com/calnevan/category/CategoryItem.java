/*
 * Builds a scene2d group for one category entry: a board background, the category's icon and its
 * centred name. The group is taller than the board by extraPadding, and the board is centred in
 * it. Icon textures are cached in a static map keyed by category name, so every item for that
 * category shares one texture.
 */
package com.calnevan.category;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;
import com.calnevan.Assets.CommonAssets;

import java.util.HashMap;

public class CategoryItem extends Group {

	/**
	 * This extra height is split evenly above and below the board because the board is centred.
	 */
	public static float extraPadding = AppSettings.SCREEN_H * .03f;

	/** One icon texture per category, loaded on first use and shared by every later item. */
	private static HashMap<String, Texture> icons = new HashMap<String, Texture>();

	private String category;
	private int sNo;

	public CategoryItem(String category, int sNo) {

		this.category = category;
		this.sNo = sNo;
		EmptyAbstractActorLight bg = new EmptyAbstractActorLight(CommonAssets.category_categ_board.getRegionWidth(), CommonAssets.category_categ_board.getRegionHeight(), true);
		bg.setTextureRegion(CommonAssets.category_categ_board, true);
		setSize(bg.getWidth(), bg.getHeight() + extraPadding);
		bg.setPosition((getWidth() - bg.getWidth()) / 2, (getHeight() - bg.getHeight()) / 2);

		addActor(bg);

		// The texture is loaded from categoryIcons/<name>.png on first use and never removed from
		// the cache.
		if (!icons.containsKey(category))
			icons.put(category, new Texture(Gdx.files.internal("categoryIcons/" + category + ".png")));
		TextureRegion categoryImage = new TextureRegion(icons.get(category));
		EmptyAbstractActorLight image = new EmptyAbstractActorLight(categoryImage.getRegionWidth(), categoryImage.getRegionHeight(), true);
		image.setTextureRegion(categoryImage, true);

		// The same gap is used for both coordinates, so the icon is centred vertically and inset
		// from the left by that margin.
		float positionGap = (bg.getHeight() - image.getHeight()) / 2;
		image.setPosition((bg.getX() + positionGap), bg.getY() + positionGap);
		addActor(image);

		Label categoryTitle = new Label(category, CommonAssets.categoryStyle);

		float x = image.getY() + image.getWidth();

		// The title is centred across the board's width and vertically within the group.
		categoryTitle.setPosition((bg.getWidth()-categoryTitle.getWidth()) / 2, (getHeight() - categoryTitle.getHeight()) / 2);
		// The title ignores touches, so it is never the hit target.
		categoryTitle.setTouchable(Touchable.disabled);
		addActor(categoryTitle);
	}

	public String getCategoryName() {
		return category;
	}

	public int getItemIndex() {
		return sNo;
	}

}
