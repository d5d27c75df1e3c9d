/*
 * Loads the level map screen's images, two text files and a font into public static fields, and
 * caches further images on demand. One shared instance comes from getInstance. loadImages and
 * loadFont fill the static fields, so those fields stay null until these loaders have run.
 * getTextureRegion and getLevelMapTextureRegion build regions lazily and keep them in a
 * per-instance map, so asking again for the same key returns the same region instead of opening a
 * new Texture. Every texture made here gets linear filtering.
 */
package com.calnevan.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.settings.AppSettings;

import java.util.HashMap;

public class LeadearMapAssests implements AssetsInterface {
	public static TextureRegion coinIcon;
	public static TextureRegion coinBoard;
	public static TextureRegion Mag_bg_region;
	public static TextureRegion photoFrameFriends, photoFrame;
	public static TextureRegion defaultImage;
	public static TextureRegion coinCostBoard;
	public static TextureRegion star, diabledstar;
	static private LeadearMapAssests instance;
	public static TextureRegion lockedLevel;
	public static TextureRegion emptyblock;
	public static TextureRegion playedLevel;
	public static TextureRegion dottedLine;
	public static Label.LabelStyle leaderBoardFont;
	/**
	 * Per-instance rather than static, so the cache lives as long as the shared instance and
	 * serves both lookup methods.
	 */
	HashMap<String, TextureRegion> texture_region_files = new HashMap<String, TextureRegion>();
	public static String mapString;
	public static String mapIconsString;

	/**
	 * Builds the instance on the first call and returns that same object on every later call.
	 */
	static public LeadearMapAssests getInstance() {
		if (instance == null)
			instance = new LeadearMapAssests();

		return instance;
	}

	@Override
	public void loadImages() {

		star = loadRegion("newmap/star.png");
		diabledstar = loadRegion("newmap/star_blank.png");
		photoFrame = loadRegion("newmap/photo_frame.png");
		photoFrameFriends = loadRegion("newmap/photo_frame_friends.png");
		defaultImage = loadRegion("newmap/userIcon.png");
		coinBoard = loadRegion("newmap/coin_board.png");
		coinIcon = loadRegion("newmap/coin.png");
		// This one path uses the new_map folder, the same folder getLevelMapTextureRegion reads from.
		coinCostBoard = loadRegion("new_map/hint_popup_costBoard.png");
		
		// Both text files are read whole into static strings here, so later reads of these fields
		// see the text as it was at load time.
		mapString = Gdx.files.internal("newmap/map.txt").readString();
		mapIconsString = Gdx.files.internal("newmap/map_icons_config.txt").readString();
	}

	/**
	 * Each call opens a new Texture from an internal asset path, and the region covers the whole
	 * texture.
	 */
	private TextureRegion loadRegion(String string) {
		TextureRegion region = new TextureRegion(new Texture(string));
		// Linear filtering for both shrinking and enlarging smooths images drawn at a size other
		// than their pixel size.
		region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return region;
	}

	@Override
	public void loadAnimations() {
	}

	@Override
	public void loadFont() {
		leaderBoardFont = new Label.LabelStyle();
		leaderBoardFont.font = loadFont("newmap/gameGridFont.fnt");
	}

	/**
	 * The font is loaded unflipped, so y points up, and its glyph data is scaled by the world size
	 * ratio; a ratio of 0.5 halves every glyph. The loop filters each texture page, because a font
	 * can span several pages.
	 */
	private BitmapFont loadFont(String fontName) {
		BitmapFont font = new BitmapFont(Gdx.files.internal(fontName), false);
		font.getData().setScale(AppSettings.getWorldSizeRatio());
		for (int i = 0; i < font.getRegions().size; i++) {
			font.getRegion(i).getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
		return font;
	}

	@Override
	public void loadSound() {
	}
	/**
	 * On a miss, the file is loaded from newmap and stored; for "a.png" the key is "a.png" and the
	 * file is newmap/a.png.
	 */
	public TextureRegion getTextureRegion(String region_file_name) {
		// The cache key is the bare file name here and the folder and file name in
		// getLevelMapTextureRegion, so each folder keeps its own image in the shared map.
		if(!texture_region_files.containsKey(region_file_name))
			texture_region_files.put(region_file_name, loadRegion("newmap/"+region_file_name));
	 return texture_region_files.get(region_file_name);
	}
	/**
	 * Keys on the full path, so "a.png" is stored under "new_map/a.png" and loaded from that path
	 * once.
	 */
	public TextureRegion getLevelMapTextureRegion(String region_file_name) {
		String path = "new_map/"+region_file_name;
		if(!texture_region_files.containsKey(path))
			texture_region_files.put(path, loadRegion(path));
	 return texture_region_files.get(path);
	}
}
