/*
 * Builds the lost-game dialog at fixed coordinates on the board passed in. It holds level, score
 * and "Game Lost!!" labels, replay and levels buttons whose actions come from
 * PopUpButtonListenersFactory, and three black star images with no action. The three labels are
 * kept in fields so the public setters can replace their text after construction.
 */
package com.calnevan.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.ui.SpiceButton;

public class LoosePopUp extends PopUp
{

	private static final int LEVEL_LABEL_X = 0;
	/**
	 * Level text sits highest at y 670, the lost message at 540 and the score at 280.
	 */
	private static final int LEVEL_LABEL_Y = 670;
	
	private static final int SCORE_LABEL_X = 0;
	private static final int SCORE_LABEL_Y = 280;
	
	private static final int GAME_LOOSE_LABEL_X = 0;
	private static final int GAME_LOOSE_LABEL_Y = 540;
	
	private static final int REPLAY_BUTTON_X = 85;
	private static final int REPLAY_BUTTON_Y = 85;

	private static final int LEVELS_BUTTON_X = 355;
	private static final int LEVELS_BUTTON_Y = 85;

	/**
	 * The stars use the same x values as the win pop-up's stars but sit 70 lower, with the middle
	 * star 40 above the outer two.
	 */
	private static final int star_1_Y = 380;
	private static final int star_1_X = 125;
	
	private static final int star_2_Y = 420;
	private static final int star_2_X = 270;
	
	private static final int star_3_Y = 380;
	private static final int star_3_X = 425;
	
	Label text1;
	Label text2;
	Label text3;
	
	SpiceButton replayButton;
	SpiceButton levelsButton;
	SpiceButton disableStar1;
	SpiceButton disableStar2;
	SpiceButton disableStar3;

	
	
	public LoosePopUp(Stage stage, TextureRegion popUpBoardTexture, int level, int score, EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType) {
		super(stage, popUpBoardTexture, true, entryAnimationType, exitAnimationType);
		
		addIconToPopUpGroup(popUpBoardTexture, 0, 0);
		// Uses the full width of the board passed in, with no margin, so labels at x 0 span the
		// whole board.
		float labelBounds = popUpBoardTexture.getRegionWidth();
		
		//Add Level Text
		text1 =addLabelToPopUpGroup("Level "+ level, LEVEL_LABEL_X, LEVEL_LABEL_Y, labelBounds, CommonAssets.popUpLevelNo);
		
		//Add Score Text
		text2= addLabelToPopUpGroup("Score "+ score, SCORE_LABEL_X, SCORE_LABEL_Y, labelBounds, CommonAssets.popUpScore);
		
		//Add Loose label
		text3= addLabelToPopUpGroup("Game Lost!!", GAME_LOOSE_LABEL_X, GAME_LOOSE_LABEL_Y, labelBounds, CommonAssets.popUpDiscription);
		
		//Add Replay button
		Action replayAction = PopUpButtonListenersFactory.createReplayButtonAction(this, level);
		// The replay action is given the level from the constructor; the levels action gets only
		// this pop-up.
		replayButton = addButtonToPopUpGroup(CommonAssets.replayButtonTexture, REPLAY_BUTTON_X, REPLAY_BUTTON_Y, replayAction); ; 
		
		
		//Add Level button
		Action levelsButtonAction = PopUpButtonListenersFactory.createLevelsButtonAction(this);
		levelsButton = addButtonToPopUpGroup(CommonAssets.levelButtonTexture, LEVELS_BUTTON_X, LEVELS_BUTTON_Y, levelsButtonAction);
						
		//Add Disabled Stars
		disableStar1 = addButtonToPopUpGroup(CommonAssets.blackStar, star_1_X, star_1_Y);
		disableStar2 = addButtonToPopUpGroup(CommonAssets.blackStar, star_2_X, star_2_Y);
		disableStar3 = addButtonToPopUpGroup(CommonAssets.blackStar, star_3_X, star_3_Y);
		
	}
	
	 //This function Sets LevelNo text later.  
	 public void setLoseText1(String Text)
	 {
		 // Unlike GameStartPopUp's setters, there is no null guard here. The argument replaces the
		 // whole "Level n" string, so callers must supply any prefix themselves.
		 text1.setText(Text); 
	 }
	 
	 //This function Sets Score text later
	 public void setLoseText2(String Text)
	 {
		 text2.setText(Text); 
	 }
	 
	 //This function Sets Loose text later.
	 public void setLoseText3(String Text)
	 {
		 text3.setText(Text); 
	 }
}
