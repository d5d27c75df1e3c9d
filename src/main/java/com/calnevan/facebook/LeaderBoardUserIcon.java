/*
 * Builds one leaderboard entry as a scene2d Group: a framed profile picture centred in the upper
 * half, the rank to its left, and the first name above the score near the bottom. Every position
 * comes from the background region's size, and the group takes that size at the end so a parent
 * layout can place it.
 */
package com.calnevan.facebook;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.Assets.LeadearMapAssests;
import com.calnevan.Assets.SocialAssets;
import com.calnevan.game.SpiceGame;

public class LeaderBoardUserIcon extends Group{

	/**
	 * Sized from the background texture region; its width and height drive every offset computed
	 * in the constructor.
	 */
	private EmptyAbstractActorLight iconBg=new EmptyAbstractActorLight(SocialAssets.leaderBoardIconBg.getRegionWidth(),SocialAssets.leaderBoardIconBg.getRegionHeight(),true);
	private EmptyAbstractActorLight picIcon;
	private EmptyAbstractActorLight picFrame;
	private Label scoreLabel;
	private Label nameLabel;
	private Label rankLabel;
	LeaderBoardUserIcon(String fbId, String userName,int score,int rank, SpiceGame game)
	{
		iconBg.setTextureRegion(SocialAssets.leaderBoardIconBg,true);
		iconBg.setPosition(0, 0);
		picIcon=new EmptyAbstractActorLight(95, 95, true);
		// Centres the 95x95 picture horizontally and vertically within the top half; with a
		// background 200 high, y = 100 + (100 - 95) / 2 = 102.5.
		picIcon.setPosition((iconBg.getWidth()-picIcon.getWidth())/2, iconBg.getHeight()*.5f+(iconBg.getHeight()*.5f-picIcon.getHeight())/2);
		picIcon.setTextureRegion(LeadearMapAssests.defaultImage,true);
		ProfilePicLoader.setProfilePicOnIcon(game, fbId, picIcon);
		addActor(picIcon);
		
		picFrame=new EmptyAbstractActorLight(SocialAssets.picFrameTexture.getRegionWidth(),SocialAssets.picFrameTexture.getRegionHeight(), true);
		picFrame.setTextureRegion(SocialAssets.picFrameTexture, true);
		// Uses the same centring formula as the picture, so the frame sits over it whatever their
		// sizes.
		picFrame.setPosition((iconBg.getWidth()-picFrame.getWidth())/2, iconBg.getHeight()*.5f+(iconBg.getHeight()*.5f-picFrame.getHeight())/2);
		addActor(picFrame);
		LabelStyle style = new LabelStyle(CommonAssets.popUpScore);
        style.font.setColor(Color.WHITE);
		scoreLabel=new Label(Integer.toString(score), style);
		scoreLabel.setWidth(iconBg.getWidth());
		scoreLabel.setAlignment(Align.center);
		scoreLabel.setPosition(0, iconBg.getHeight()*.03f);
		scoreLabel.setColor(Color.WHITE);
		// Only the text before the first space is shown; a name with no space is shown whole.
		String[] name=userName.split(" ");
		nameLabel=new Label(name[0], CommonAssets.popUpScore);
		nameLabel.setWidth(iconBg.getWidth());
		nameLabel.setAlignment(Align.center);
		nameLabel.setColor(Color.BLACK);
		nameLabel.setPosition(0, iconBg.getHeight()*.2f);
		
		// A rank of -1 gives an empty label, so unranked entries keep the same layout.
		if(rank==-1)
			rankLabel=new Label("", CommonAssets.popUpDiscription);
		else
			rankLabel=new Label(Integer.toString(rank)+".",CommonAssets.popUpDiscription);
		rankLabel.setAlignment(Align.center);
		// Centres the rank horizontally in the gap between the group's left edge and the frame,
		// and vertically in the top half.
		rankLabel.setPosition((picFrame.getX()-rankLabel.getWidth()) / 2, iconBg.getHeight()*.5f+(iconBg.getHeight()*.5f-rankLabel.getHeight())/2);
		rankLabel.setColor(Color.BLUE);
		addActor(scoreLabel);
		addActor(rankLabel);
		addActor(nameLabel);
		// Without this the group keeps its default size, since the size is not taken from the
		// children.
		this.setSize(iconBg.getWidth(), iconBg.getHeight());
	}
}
