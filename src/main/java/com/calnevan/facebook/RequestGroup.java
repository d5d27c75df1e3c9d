/*
 * Builds one row in a list of incoming Facebook app requests: a background patch, the sender's
 * profile picture under a frame, the sender's first name, the request message and a tappable
 * checkbox. The constructor lays everything out once from fixed target-device coordinates. After
 * that, the checkbox listener is the only code that changes state. It flips the private status
 * flag that getStatus exposes, so an owner can read which rows are ticked.
 */
package com.calnevan.facebook;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.Assets.SocialAssets;
import com.calnevan.game.SpiceGame;
import com.calnevan.ui.SpiceUIUtils;

import in.spicelabs.games.FBAppRequest;

class RequestGroup extends Group{
	
	/**
	 * The request this row was built from. setRequest only swaps this reference; the labels and
	 * picture keep the values the constructor read.
	 */
	FBAppRequest request;
	public FBAppRequest getRequest() {
		return request;
	}
	public void setRequest(FBAppRequest request) {
		this.request = request;
	}
	/**
	 * Checkbox state: false until the first tap, then toggled on every touch release.
	 */
	private boolean status;
	
	
	private EmptyAbstractActorLight backGround;
	private EmptyAbstractActorLight picIcon;
	private EmptyAbstractActorLight picFrame;
	private Label nameLabel;
	private Label messageLabel;
	private EmptyAbstractActorLight checkBox;
	
	RequestGroup(FBAppRequest request, final SpiceGame game) {		
		this.request = request;
		this.status = false;
		
		
		// These layout values are in target-device units and pass through
		// convertFromTargetToActualDevice before use. The row size, background size and checkbox
		// size come straight from texture regions without conversion.
		float checkBoxX = 440;
		float checkBoxY = 40;
		float nameLabelWidth = 100;
		float nameLabelY = 10;
		float nameLabelX = 30;
		float picIconX = 33;
		float picIconY = 43;
		float picFrameX = 27;
		float picFrameY = 37;
		float messageWidth = 260;
		float messageLabelX = 140;
		float messageLabelY = 70;

		
		// The group takes the background texture's size, so the row's bounds match what is drawn.
		setSize(SocialAssets.patchTexure.getRegionWidth(), SocialAssets.patchTexure.getRegionHeight());
		
		backGround = new EmptyAbstractActorLight(SocialAssets.patchTexure.getRegionWidth(), SocialAssets.patchTexure.getRegionHeight(), true);
		backGround.setTextureRegion(SocialAssets.patchTexure, true);
		addActor(backGround);
		backGround.setPosition(0, 0);
		
		//Add profile pic
		String fbId = request.friendId;
		// The picture is looked up by friend id. It is added before the frame so that the 95x95
		// frame, placed 6 units further left and down, draws over the edges of the 80x80 picture.
		picIcon = new EmptyAbstractActorLight(80, 80, true);
		picIcon.setPosition(SpiceUIUtils.convertFromTargetToActualDevice(picIconX), SpiceUIUtils.convertFromTargetToActualDevice(picIconY));
		ProfilePicLoader.setProfilePicOnIcon(game, fbId, picIcon);
		addActor(picIcon);
		
		picFrame = new EmptyAbstractActorLight(95, 95, true);
		picFrame.setTextureRegion(SocialAssets.picFrameTexture, true);
		picFrame.setPosition(SpiceUIUtils.convertFromTargetToActualDevice(picFrameX), SpiceUIUtils.convertFromTargetToActualDevice(picFrameY));
		addActor(picFrame);
		
		//add user name
		String userName = request.friendName;
		// Only the first space-separated word is shown, so "First Last" becomes "First". A name
		// without spaces is shown whole. An empty name splits into one empty string, so name[0]
		// still exists. A null friendName throws here.
		String[] name = userName.split(" ");
		nameLabel = new Label(name[0], CommonAssets.popUpCoins);
		nameLabel.setAlignment(Align.center);
		nameLabel.setWidth(SpiceUIUtils.convertFromTargetToActualDevice(nameLabelWidth));
		nameLabel.setPosition(SpiceUIUtils.convertFromTargetToActualDevice(nameLabelX), SpiceUIUtils.convertFromTargetToActualDevice(nameLabelY));

		//add message
		messageLabel = new Label(request.msg, CommonAssets.popUpCoins);
		messageLabel.setAlignment(Align.left);
		// Wrapping against the fixed 260-unit width lets a long message run onto several lines
		// instead of widening the row.
		messageLabel.setWrap(true);
		messageLabel.setWidth(SpiceUIUtils.convertFromTargetToActualDevice(messageWidth));
		messageLabel.setPosition(SpiceUIUtils.convertFromTargetToActualDevice(messageLabelX), SpiceUIUtils.convertFromTargetToActualDevice(messageLabelY));
		messageLabel.setColor(Color.BLUE);
		
		//add checkbox
		final RequestGroup thisGroup = this;
		this.checkBox = new EmptyAbstractActorLight(SocialAssets.uncheckedBoxTexture.getRegionWidth(), SocialAssets.uncheckedBoxTexture.getRegionHeight(), true);
		checkBox.setPosition(SpiceUIUtils.convertFromTargetToActualDevice(checkBoxX), SpiceUIUtils.convertFromTargetToActualDevice(checkBoxY));
		checkBox.setTextureRegion(SocialAssets.uncheckedBoxTexture, true);
		checkBox.addListener(new ActorGestureListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Calling super keeps ActorGestureListener's own touch handling intact before the
				// toggle runs.
				super.touchUp(event, x, y,
						pointer, button);
				
				// The texture and the flag change together, so the drawn box always matches
				// getStatus.
				if(!thisGroup.status){
					checkBox.setTextureRegion(SocialAssets.checkedBoxTexture, true);
					thisGroup.status = true;
				}else{
					checkBox.setTextureRegion(SocialAssets.uncheckedBoxTexture, true);	
					thisGroup.status = false;
				}
			}});
		
		// Actors draw in the order they are added, so the labels and checkbox sit above the
		// background and picture.
		addActor(messageLabel);
		addActor(nameLabel);
		addActor(checkBox);
	}
	
	public boolean getStatus(){
		return status;
	}
	
}
