/*
 * Builds a modal scene2d overlay with an optional full-screen black backdrop, then a content group
 * (popUpGroup) that subclasses fill with icons, buttons and labels. Both non-empty constructors
 * store the content's resting position, and initializePopUp builds the children and calls show.
 * The popup is therefore already on the stage and animating in before a subclass constructor adds
 * its content, which still moves with it because the whole group is animated as one. close or
 * autoClose slides the group out according to the exit type, runs an optional end action and then
 * detaches the popup from its parent.
 */
package com.calnevan.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.settings.AppSettings;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.ui.SpiceButton;
import com.calnevan.ui.SpiceUIUtils;

public class PopUp extends Group {

	public static enum EntryAnimationType {
		NONE,
		SWING_FROM_TOP,
		SWING_FROM_BOTTOM,
		SWING_FROM_LEFT,
		SWING_FROM_RIGHT
	};
	
	public static enum ExitAnimationType {
		NONE,
		SWING_TOWARDS_TOP,
		SWING_TOWARDS_BOTTOM,
		SWING_TOWARDS_LEFT,
		SWING_TOWARDS_RIGHT
	};
	
	/**
	 * Resting position of popUpGroup. Both values are set before initializePopUp because show's
	 * entry animation reads them at once.
	 */
	float popUpGroupPosX;
	float popUpGroupPosY;
	
	protected EntryAnimationType entryAnimation;
	protected ExitAnimationType exitAnimation;
	protected Group popUpGroup;
	/**
	 * True from show until close. autoClose does not clear it.
	 */
	boolean displayed;
	
	/**
	 * Popup that is closed along with this one, with a null end action. initializePopUp resets it
	 * to null, so set it only after construction.
	 */
	private PopUp secondaryPopUp;
	public void setSecondaryPopUp(PopUp secondaryPopUp){
		this.secondaryPopUp = secondaryPopUp;
	}
	
	/**
	 * Builds nothing and does not show. popUpGroup stays null, so the add, show and close methods
	 * need a subclass to set it first.
	 */
	public PopUp(){
		
	}
	
	public PopUp(Stage stage,TextureRegion popUpBoardTexture,boolean blackBackGroundNeeded,EntryAnimationType entryAnimation,ExitAnimationType exitAnimation){
		// The resting position is derived from the board texture by SpiceUIUtils before
		// initialization shows the popup.
		popUpGroupPosX = SpiceUIUtils.calculatePosXForPopUpBoard(popUpBoardTexture);
		popUpGroupPosY = SpiceUIUtils.calculatePosYForPopUpBoard(popUpBoardTexture);
		initializePopUp(stage, blackBackGroundNeeded, entryAnimation, exitAnimation);
	}
	
	private void initializePopUp(Stage stage,boolean blackBackGroundNeeded,EntryAnimationType entryAnimation,ExitAnimationType exitAnimation){
		
		this.entryAnimation = entryAnimation;
		this.exitAnimation = exitAnimation;
		secondaryPopUp = null;
		TextureRegion popUpBgTexture = null;
		if(blackBackGroundNeeded)
			popUpBgTexture = CommonAssets.popUpBlackBgTexture;
		// The backdrop is added before popUpGroup, so it draws behind the content. It is stretched
		// to the whole screen, so it covers everything beneath the popup.
		if(blackBackGroundNeeded){
			EmptyAbstractActorLight background = new EmptyAbstractActorLight(popUpBgTexture.getRegionWidth(),popUpBgTexture.getRegionHeight(),true);
			background.setTextureRegion(popUpBgTexture,true);
			background.setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_H);
			background.setPosition(0, 0);
			addActor(background);
		}
		// The popup itself sits at the origin; only popUpGroup is offset and animated.
		setPosition(0, 0);
		popUpGroup = new Group();
		addActor(popUpGroup);
		// Because show runs here, each constructor returns a popup that is already visible, and
		// subclasses add their content after this call.
		show(stage);
	}
	
	/**
	 * Takes the resting position directly instead of deriving it from a board texture.
	 */
	public PopUp(Stage stage,float popUpGroupPosX,float popUpGroupPosY,boolean blackBackGroundNeeded,EntryAnimationType entryAnimation,ExitAnimationType exitAnimation){
		
		this.popUpGroupPosX = popUpGroupPosX;
		this.popUpGroupPosY = popUpGroupPosY;
		initializePopUp(stage, blackBackGroundNeeded, entryAnimation, exitAnimation);
	} 
	
	public EmptyAbstractActorLight addIconToPopUpGroup(TextureRegion texture,float x,float y){
		
		// x and y are in target-screen units and are converted for this device before placement.
		// The position is relative to popUpGroup, not to the stage.
		float posX = SpiceUIUtils.convertFromTargetToActualDevice(x);
		float posY = SpiceUIUtils.convertFromTargetToActualDevice(y);
		EmptyAbstractActorLight icon = new EmptyAbstractActorLight(texture.getRegionWidth(),texture.getRegionHeight(),true);
		icon.setTextureRegion(texture,true);
		icon.setPosition(posX, posY);
		popUpGroup.addActor(icon);
		return icon;
	}
	
	public SpiceButton addButtonToPopUpGroup(TextureRegion texture,float posX,float posY){
		float actualPosX = SpiceUIUtils.convertFromTargetToActualDevice(posX);
		float actualPosY = SpiceUIUtils.convertFromTargetToActualDevice(posY);
		SpiceButton button = new SpiceButton(texture,actualPosX, actualPosY);
		popUpGroup.addActor(button);
		return button;
	}
	/**
	 * Uses the same target-to-device conversion as the icon helper, and hands the action to
	 * SpiceButton along with the button.
	 */
	public SpiceButton addButtonToPopUpGroup(TextureRegion texture,float posX,float posY,Action action){
		float actualPosX = SpiceUIUtils.convertFromTargetToActualDevice(posX);
		float actualPosY = SpiceUIUtils.convertFromTargetToActualDevice(posY);
		SpiceButton button = new SpiceButton(texture,actualPosX, actualPosY,action);
		popUpGroup.addActor(button);
		return button;
	} 

	public SmartModel addSmartModelToPopUpGroup(TextureRegion texture,float posX,float posY){
		
		return null;
	}
	
	public Label addLabelToPopUpGroup(String text,float posX,float posY,float width,Label.LabelStyle style){
		
		// Position and width go to SpiceUIUtils.createLabel as given, without the target-to-device
		// conversion that the icon and button helpers apply.
		Label label = SpiceUIUtils.createLabel(text, posX, posY, width,style);
		popUpGroup.addActor(label);
		return label;
	}
	
	public void close(Action endAction){
		// The flag is cleared before the exit starts, so isDisplayed reports false during the
		// slide out.
		displayed = false;
		animatePopUpOnExit(endAction);
	
		if(secondaryPopUp != null){
			secondaryPopUp.close(null);
		}
	}
	
	public void show(Stage stage){
		// The popup is added to the stage before the entry action is attached, so that action runs
		// on the stage's next act.
		stage.addActor(this);
		animatePopUpOnEntry();
		setDisplayed(true);
	}

	private void animatePopUpOnEntry() {
		
		// Each swing starts popUpGroup away from its rest spot and moves it there in 0.4 s with
		// swingOut. For example, with SCREEN_H 800 and rest Y 200, a swing from the top starts at
		// Y 800 and ends at Y 200.
		if(entryAnimation == EntryAnimationType.SWING_FROM_TOP){
			popUpGroup.setPosition(popUpGroupPosX, AppSettings.SCREEN_H);
			popUpGroup.addAction(Actions.moveTo(popUpGroup.getX(),popUpGroupPosY,0.4f,Interpolation.swingOut));
		}
		else if(entryAnimation == EntryAnimationType.SWING_FROM_BOTTOM){
			// The bottom start is the rest Y mirrored below zero, so rest Y 200 starts at -200.
			popUpGroup.setPosition(popUpGroupPosX, -popUpGroupPosY);
			popUpGroup.addAction(Actions.moveTo(popUpGroup.getX(),popUpGroupPosY,0.4f,Interpolation.swingOut));
		}
		else if(entryAnimation == EntryAnimationType.SWING_FROM_LEFT){
			popUpGroup.setPosition(-popUpGroupPosX, popUpGroupPosY);
			popUpGroup.addAction(Actions.moveTo(popUpGroupPosX,popUpGroup.getY(),0.4f,Interpolation.swingOut));
		}
		else if(entryAnimation == EntryAnimationType.SWING_FROM_RIGHT){
			// The start X is the screen width plus the rest X, for example 480 + 40 = 520.
			popUpGroup.setPosition(AppSettings.SCREEN_W + popUpGroupPosX, popUpGroupPosY);
			popUpGroup.addAction(Actions.moveTo(popUpGroupPosX,popUpGroup.getY(),0.4f,Interpolation.swingOut));
		}
		
		else{
			
			// NONE, and a null type, place the group at rest with no action.
			popUpGroup.setPosition(popUpGroupPosX,popUpGroupPosY);
		}
		
	}

	private void animatePopUpOnExit(Action endAction) {
		
		// Here remove() resolves to the enclosing PopUp and detaches it from its parent. Returning
		// true ends the action after one call.
		Action removeAction = new Action(){
			@Override
			public boolean act(float delta) {
				remove();
				return true;
			}
		};
		
		// Exit moves use swingIn over 0.4 s. NONE or null adds no move, but the delayed removal
		// below still applies.
		if(exitAnimation == ExitAnimationType.SWING_TOWARDS_TOP){
			popUpGroup.addAction(Actions.moveTo(popUpGroup.getX(),AppSettings.SCREEN_H,0.4f,Interpolation.swingIn));
		}
		
		else if(exitAnimation == ExitAnimationType.SWING_TOWARDS_BOTTOM){
			popUpGroup.addAction(Actions.moveTo(popUpGroup.getX(),-popUpGroupPosY,0.4f,Interpolation.swingIn));
		}
		
		else if(exitAnimation == ExitAnimationType.SWING_TOWARDS_LEFT){
			popUpGroup.addAction(Actions.moveTo(-popUpGroupPosX,popUpGroup.getY(),0.4f,Interpolation.swingIn));
		}
		
		else if(exitAnimation == ExitAnimationType.SWING_TOWARDS_RIGHT){
			popUpGroup.addAction(Actions.moveTo(AppSettings.SCREEN_W,popUpGroup.getY(),0.4f,Interpolation.swingIn));
		}
		
		// This sequence runs on the popup itself, not on popUpGroup. Its 0.4 s delay matches the
		// slide, so endAction and removal happen only after the slide ends.
		if(endAction != null)
			addAction(Actions.sequence(Actions.delay(0.4f), endAction,removeAction));
		else
			addAction(Actions.sequence(Actions.delay(0.4f), removeAction));	
		
	} 

	public boolean isDisplayed() {
		return displayed;
	}

	public void setDisplayed(boolean displayed) {
		this.displayed = displayed;
	}

	/**
	 * Affects only the next show call, because the current entry has already started.
	 */
	public void setEntryAnimation(EntryAnimationType entryAnimation) {
		this.entryAnimation = entryAnimation;
	}
	
	/**
	 * Works like the exit in close, except each move first waits delay seconds and removal waits
	 * delay + 0.4 s. For example, delay 2 slides from 2 s to 2.4 s and then removes the popup.
	 * displayed and the secondary popup are left untouched.
	 */
	public void autoClose(Action closeAction, float delay) {
		Action removeAction = new Action(){
			@Override
			public boolean act(float delta) {
				remove();
				return true;
			}
		};
		
		float animTime = 0.4f;	
		
		if(exitAnimation == ExitAnimationType.SWING_TOWARDS_TOP)
			popUpGroup.addAction(Actions.sequence(
					Actions.delay(delay),
					Actions.moveTo(popUpGroup.getX(),AppSettings.SCREEN_H,animTime,Interpolation.swingIn)));
		
		else if(exitAnimation == ExitAnimationType.SWING_TOWARDS_BOTTOM)
			popUpGroup.addAction(Actions.sequence(
					Actions.delay(delay),
					Actions.moveTo(popUpGroup.getX(),-popUpGroupPosY,animTime,Interpolation.swingIn)));
		
		else if(exitAnimation == ExitAnimationType.SWING_TOWARDS_LEFT)
			popUpGroup.addAction(Actions.sequence(
					Actions.delay(delay),
					Actions.moveTo(-popUpGroupPosX,popUpGroup.getY(),animTime,Interpolation.swingIn)));
		
		else if(exitAnimation == ExitAnimationType.SWING_TOWARDS_RIGHT)
			popUpGroup.addAction(Actions.sequence(
					Actions.delay(delay),
					Actions.moveTo(AppSettings.SCREEN_W,popUpGroup.getY(),animTime,Interpolation.swingIn)));
		
		if(closeAction!= null)
			addAction(Actions.sequence(Actions.delay(delay + animTime), closeAction,removeAction));
		else
			addAction(Actions.sequence(Actions.delay(delay + animTime), removeAction));	
		
	}
	
}
