/*
 * Looks up the social screen's images by name in one texture atlas and exposes them as public
 * static fields. The atlas is opened on the first call to getSocialAtlas and then reused, so all
 * of the lookups in loadImages share one loaded file. The fields stay null until loadImages runs.
 * Because findRegion returns null for a name the atlas lacks, a missing entry shows up as a null
 * field rather than as an error at load time.
 */
package com.calnevan.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SocialAssets implements AssetsInterface {
	public static TextureRegion connectFBButtonTexture;
	public static TextureRegion lifeIconTexture;
	public static TextureRegion picFrameTexture;
	public static TextureRegion logoutFBButtonTexture;
	public static TextureRegion scoreBaseTexture;
	public static TextureRegion secondaryPopUpBoard;
	public static TextureRegion askButtonTexture;
	public static TextureRegion acceptBoardTexture;
	public static TextureRegion checkedBoxTexture;
	public static TextureRegion uncheckedBoxTexture;
	public static TextureRegion messageButtonTexture;
	public static TextureRegion patchTexure;
	public static TextureRegion acceptButtonTexture;
	public static TextureRegion lifeMapTexture;
	public static TextureRegion leaderBoardIconBg;
	public static TextureRegion noLifePopUpTexture;

	static private SocialAssets instance;
	/**
	 * A path inside the internal assets, read through Gdx.files.internal.
	 */
	private static final String FILE_SOCIAL_ATLAS = "common/social.atlas";
	public static TextureAtlas socialAtlas;

	/**
	 * Created on the first call; every later call returns the same object.
	 */
	static public SocialAssets getInstance() {
		if (instance == null)
			instance = new SocialAssets();
		return instance;
	}

	/**
	 * Loads the atlas only when the static field is still null, so each later call returns the
	 * same atlas.
	 */
	public static TextureAtlas getSocialAtlas() {
		if (socialAtlas == null)
			socialAtlas = new TextureAtlas(Gdx.files.internal(FILE_SOCIAL_ATLAS));
		return socialAtlas;
	}

	@Override
	public void loadImages() {
		// Each lookup goes through getSocialAtlas, which opens the file on the first lookup only.
		connectFBButtonTexture = getSocialAtlas().findRegion("connect_fb");
		picFrameTexture = getSocialAtlas().findRegion("frame_fb_image");
		lifeIconTexture = getSocialAtlas().findRegion("life_icon");
		logoutFBButtonTexture = getSocialAtlas().findRegion("logout_fb");
		scoreBaseTexture = getSocialAtlas().findRegion("score_base");
		secondaryPopUpBoard = getSocialAtlas().findRegion("secondary_popup");
		askButtonTexture = getSocialAtlas().findRegion("ask");
		acceptBoardTexture = getSocialAtlas().findRegion("accept_board");
		checkedBoxTexture  = getSocialAtlas().findRegion("checked_box");
		uncheckedBoxTexture= getSocialAtlas().findRegion("unchecked_box");
		messageButtonTexture = getSocialAtlas().findRegion("message");
		patchTexure = getSocialAtlas().findRegion("patch");
		acceptButtonTexture= getSocialAtlas().findRegion("accept"); 
		leaderBoardIconBg = getSocialAtlas().findRegion("profile_bg"); 
		noLifePopUpTexture = getSocialAtlas().findRegion("nomorelife_popup"); 
	}

	/**
	 * These interface hooks do nothing for this asset set; only loadImages does any loading.
	 */
	@Override
	public void loadAnimations() {
	}

	@Override
	public void loadFont() {
	}

	@Override
	public void loadSound() {

	}

}
