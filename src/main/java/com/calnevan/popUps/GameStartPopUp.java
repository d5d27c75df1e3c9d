/*
 * Builds the level-start dialog: spinning rays behind the big board, level, score and objective
 * labels, a strip sized to the objective text, two overlaid rows of star images and a play button.
 * Layout is computed from the big board texture and written into static fields just before each
 * use. Pressing play closes this pop-up with an action that starts the current game screen. It
 * also closes any secondary pop-up passed in and clears the manager's secondary slot. After
 * construction, callers can replace the three texts and light up to three stars with setStar.
 */
package com.calnevan.popUps;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.facebook.PopUpManager;
import com.calnevan.screens.ScreenManager;
import com.calnevan.ui.SpiceButton;

public class GameStartPopUp extends PopUp 
{
	private static float LEVEL_LABEL_Y = 670;
	private static float LEVEL_LABEL_X = 15;
	
	private static float OBJECTIVE_LABEL_Y = 250;
	private static float OBJECTIVE_LABEL_X = 15;
	
	
	private static float SCORE_LABEL_Y = 380;
	private static float SCORE_LABEL_X = 0;
	
	private static float PLAY_BUTTON_Y = 90;
	private static float PLAY_BUTTON_X = 225;
	
	int level;
	int score;
	private static final int NEXT_BUTTON_X = 355;
	private static final int NEXT_BUTTON_Y = 85;

	private static final int REPLAY_BUTTON_X = 87;
	private static final int REPLAY_BUTTON_Y = 85;

	private static float star_1_Y = 450;
	private static float star_1_X = 120;
	
	private static float star_2_Y = 490;
	private static float star_2_X = 273;
	
	private static float star_3_Y = 450;
	private static float star_3_X = 424;
	
	Label text1;
	Label text2;
	Label text3;
	
	SpiceButton disableStar1;
	SpiceButton disableStar2;
	SpiceButton disableStar3;
	SpiceButton star1;
	SpiceButton star2;
	SpiceButton star3;
	PopUp primaryPopUp;
    PopUp secondaryPopUp;
    SpiceButton playButton;
    private SpiceButton levelMsgBg;
    
	public GameStartPopUp(Stage stage, float popUpGroupPosX,float popUpGroupPosY,int level, int score, EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType,String objective, PopUp secondaryPopUp) 
	{
		// The third argument is true only when no secondary pop-up is given; MessagePopUp fills
		// the same slot from its blackBackGroundNeeded parameter.
		super(stage, popUpGroupPosX , popUpGroupPosY , secondaryPopUp == null , entryAnimationType, exitAnimationType);
		
		this.level = level;
		this.score = score;
		//Add Rays to PopUp
		EmptyAbstractActorLight rays = addIconToPopUpGroup(CommonAssets.winPopupRays, (CommonAssets.popUpBoardBigTexture.getRegionWidth() - CommonAssets.winPopupRays.getRegionWidth())/2, (CommonAssets.popUpBoardBigTexture.getRegionHeight() - CommonAssets.winPopupRays.getRegionHeight())/2);
		// Rotation is about the origin, so centring it makes the rays spin in place.
		// rotateBy(1800, 300) turns 1800 degrees over 300 seconds, or 6 degrees per second, and
		// forever repeats it. The rays are added before the board, so the board is drawn over
		// them.
		rays.setOrigin(rays.getWidth()/2, rays.getHeight()/2);
		rays.addAction(Actions.forever(Actions.rotateBy(1800,300)));
		
		//Add Board to PopUp
		addIconToPopUpGroup(CommonAssets.popUpBoardBigTexture, 0, 0);
		
		
		
		String levelText="Level "+ level;
		String scoreText="Score "+score;
		
		// Placed at the origin for now; its size and position are set only after the objective
		// label has been laid out.
		levelMsgBg = addButtonToPopUpGroup(CommonAssets.levelMsgBg, 0, 0);
		float labelBounds = CommonAssets.popUpBoardBigTexture.getRegionWidth() - 30;
		
		
		// Add Level Text
		LEVEL_LABEL_X = (CommonAssets.popUpBoardBigTexture.getRegionWidth() - labelBounds)/2;
		// Level text sits at 83% of the board height, score at 50% and objective at 32%. Each
		// starts at an x that centres a labelBounds-wide span: a 600-wide board gives labelBounds
		// 570 and x = 15.
		LEVEL_LABEL_Y = (CommonAssets.popUpBoardBigTexture.getRegionHeight()*0.83f);
		text1 =addLabelToPopUpGroup(levelText, LEVEL_LABEL_X, LEVEL_LABEL_Y, labelBounds, CommonAssets.popUpLevelNo);
		
		
		// Add Score Text
		SCORE_LABEL_X = (CommonAssets.popUpBoardBigTexture.getRegionWidth() -labelBounds)/2;
		SCORE_LABEL_Y = (CommonAssets.popUpBoardBigTexture.getRegionHeight()*0.5f);
		text2= addLabelToPopUpGroup(scoreText.trim(), SCORE_LABEL_X, SCORE_LABEL_Y, labelBounds, CommonAssets.popUpScore);
		
		// A negative score empties the score text but keeps the label, so setStartText2 can still
		// fill it later.
		if(score < 0)
		{
			text2.setText("");
		}
		
			
		// Add Objective Text
		OBJECTIVE_LABEL_X = (CommonAssets.popUpBoardBigTexture.getRegionWidth() - labelBounds)/2;
		OBJECTIVE_LABEL_Y = (CommonAssets.popUpBoardBigTexture.getRegionHeight()*0.32f);
		text3= addLabelToPopUpGroup(objective, OBJECTIVE_LABEL_X, OBJECTIVE_LABEL_Y, labelBounds, CommonAssets.popUpObjective);

		
		// Forces layout so the glyph layout holds the objective's measured width before the next
		// line reads it.
		text3.validate();
		levelMsgBg.setSize(text3.getGlyphLayout().width, levelMsgBg.getHeight());
		// Centres the strip horizontally using the board width scaled by the world-size ratio,
		// unlike the unscaled widths used elsewhere here. Vertically it is centred on the
		// objective label's middle.
		levelMsgBg.setPosition((CommonAssets.popUpBoardBigTexture.getRegionWidth()*AppSettings.getWorldSizeRatio() - levelMsgBg.getWidth())/2, text3.getY() + text3.getHeight()/2 -  levelMsgBg.getHeight()*0.5f);
		
		//Set the secondary PopUp that is closed together with this one
		this.secondaryPopUp = secondaryPopUp;
		
	
		//Set X To The Stars
		star_1_X = (CommonAssets.popUpBoardBigTexture.getRegionWidth()*0.2f)-(CommonAssets.blackStar.getRegionWidth()/2);
		star_2_X = (CommonAssets.popUpBoardBigTexture.getRegionWidth()*0.5f)-(CommonAssets.blackStar.getRegionWidth()/2);
		star_3_X = (CommonAssets.popUpBoardBigTexture.getRegionWidth()*0.8f)-(CommonAssets.blackStar.getRegionWidth()/2);
		
		//Set Y TO The Stars 
		star_1_Y = (CommonAssets.popUpBoardBigTexture.getRegionHeight()*0.7f)-(CommonAssets.blackStar.getRegionHeight()/2);
		star_2_Y = (CommonAssets.popUpBoardBigTexture.getRegionHeight()*0.7f)-(CommonAssets.blackStar.getRegionHeight()/2);
		star_3_Y = (CommonAssets.popUpBoardBigTexture.getRegionHeight()*0.7f)-(CommonAssets.blackStar.getRegionHeight()/2);

		//Add Disabled Stars
		disableStar1 = addButtonToPopUpGroup(CommonAssets.blackStar, star_1_X, star_1_Y);
		disableStar2 = addButtonToPopUpGroup(CommonAssets.blackStar, star_2_X, star_2_Y);
		disableStar3 = addButtonToPopUpGroup(CommonAssets.blackStar, star_3_X, star_3_Y);
		
		//Add Stars
		star1 = addButtonToPopUpGroup(CommonAssets.blackStar, star_1_X, star_1_Y);
		star2 = addButtonToPopUpGroup(CommonAssets.blackStar, star_2_X, star_2_Y);
		star3 = addButtonToPopUpGroup(CommonAssets.blackStar, star_3_X, star_3_Y);
		
		//Add PlayButton To The PopUp
		Action playAction = createPlayButtonAction();
		PLAY_BUTTON_X = (CommonAssets.popUpBoardBigTexture.getRegionWidth() * 0.5f)-(CommonAssets.playOnButtonTexture.getRegionWidth()/2);
		PLAY_BUTTON_Y =(CommonAssets.popUpBoardBigTexture.getRegionHeight() * 0.15f)-(CommonAssets.playOnButtonTexture.getRegionHeight()/2);
		playButton = addButtonToPopUpGroup(CommonAssets.playOnButtonTexture, PLAY_BUTTON_X, PLAY_BUTTON_Y, playAction);
	}
	
	private Action createPlayButtonAction() 
	{
		Action playAction = new Action()
		{
			@Override
			public boolean act(float delta)
			{
				Action startAction = new Action()
				{
					@Override
					public boolean act(float delta)
					{
						// When no game screen is current, the action does nothing but still
						// reports completion.
						if(ScreenManager.getCurrentGameScreen() != null)
							ScreenManager.getCurrentGameScreen().onStart();
						return true;
					}
				};
				// Hands startAction to this pop-up's close, then closes the secondary pop-up with
				// no follow-up action. Returning true ends the play action after a single call.
				close(startAction);
				if(secondaryPopUp!=null)
					secondaryPopUp.close(null);
				PopUpManager.getInstance().setSecondaryPopUp(null);
				return true;
			}
		};
		
		return playAction;
	}
	
	public void setStartText1(String Text)
	 {
		// A null text leaves the label unchanged.
		if(Text != null)
		 {
			 text1.setText(Text); 
		 }
	 }
	 
	 public void setStartText2(String Text)
	 {
		 if(Text != null)
		 {
			 text2.setText(Text); 
		 }
	 }
	 
	 public void setStartText3(String Text)
	 {
		 if(Text != null)
		 {
			 text3.setText(Text); 
		 }
	 }
	 	 
	 public void setStar(int stars)
	{
		// The checks are cumulative: setStar(2) turns star1 and star2 yellow and leaves star3
		// black. Zero or a negative value changes nothing, and anything above 3 acts like 3. No
		// star is ever turned back to black.
		if(stars >= 1)
		 {
			 star1.setTextureRegion(CommonAssets.YellowStar, true); 
		 }
		if(stars >= 2)
		 {
			 star2.setTextureRegion(CommonAssets.YellowStar, true); 
		 }
		if(stars >= 3)
		 {
			 star3.setTextureRegion(CommonAssets.YellowStar, true); 
		 }
		
	 }	 
}
