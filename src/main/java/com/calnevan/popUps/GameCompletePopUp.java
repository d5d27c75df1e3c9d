/*
 * Builds a win dialog at fixed board coordinates: two text labels, a replay button whose action is
 * built with the finished level, a levels button, and three black star images with no action
 * attached. Every position is a constant rather than derived from texture sizes, so the layout
 * does not follow changes in texture size.
 */
package com.calnevan.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.ui.SpiceButton;

public class GameCompletePopUp extends PopUp
{

	private static final int CONGRATS_LABEL_X = 0;
	private static final int CONGRATS_LABEL_Y = 280;
	
	private static final int WIN_LABEL_X = 0;
	/**
	 * "You Win" at y 540 sits above "Congrats!!" at 280, since y grows upward in scene2d.
	 */
	private static final int WIN_LABEL_Y = 540;
	
	private static final int REPLAY_BUTTON_X = 87;
	private static final int REPLAY_BUTTON_Y = 85;

	private static final int LEVELS_BUTTON_X = 355;
	private static final int LEVELS_BUTTON_Y = 85;

	/**
	 * The middle star sits 40 higher than the outer two (490 against 450), giving an arched row.
	 */
	private static final int star_1_Y = 450;
	private static final int star_1_X = 125;
	
	private static final int star_2_Y = 490;
	private static final int star_2_X = 270;
	
	private static final int star_3_Y = 450;
	private static final int star_3_X = 425;	
	
	SpiceButton replayButton;
	SpiceButton levelsButton;
	SpiceButton disableStar1;
	SpiceButton disableStar2;
	SpiceButton disableStar3;
	
	
	public GameCompletePopUp(Stage stage, TextureRegion popUpBoardTexture, int level, EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType) {
		super(stage, popUpBoardTexture, true, entryAnimationType, exitAnimationType);
		
		addIconToPopUpGroup(popUpBoardTexture, 0, 0);
		// No margin is taken off, unlike the exit and message pop-ups, so labels span the full
		// width of the standard board texture. The board actually drawn is the one passed in.
		float labelBounds = CommonAssets.popUpBoardTexture.getRegionWidth();
		
		//Add Congrats label
		addLabelToPopUpGroup("Congrats!!", CONGRATS_LABEL_X, CONGRATS_LABEL_Y, labelBounds, CommonAssets.popUpDiscription);
			
		//Add win label
		addLabelToPopUpGroup("You Win", WIN_LABEL_X, WIN_LABEL_Y, labelBounds, CommonAssets.popUpDiscription);
		
		
		//Add Replay button
		Action replayAction = PopUpButtonListenersFactory.createReplayButtonAction(this, level);
		replayButton = addButtonToPopUpGroup(CommonAssets.replayButtonTexture, REPLAY_BUTTON_X, REPLAY_BUTTON_Y, replayAction); ; 
		
		//Add Level button
		Action levelsButtonAction = PopUpButtonListenersFactory.createLevelsButtonAction(this);
		levelsButton = addButtonToPopUpGroup(CommonAssets.levelButtonTexture, LEVELS_BUTTON_X, LEVELS_BUTTON_Y, levelsButtonAction);
		
		//Add Disabled Stars
		disableStar1 = addButtonToPopUpGroup(CommonAssets.blackStar, star_1_X, star_1_Y);
		disableStar2 = addButtonToPopUpGroup(CommonAssets.blackStar, star_2_X, star_2_Y);
		disableStar3 = addButtonToPopUpGroup(CommonAssets.blackStar, star_3_X, star_3_Y);
		
		addButtonListeners(level);
		
	}

	private void addButtonListeners(int level)
	{	
	}
}
