/*
 * Builds the level map: it parses a text grid of level numbers, turns each cell into screen
 * coordinates, and creates a touchable group for each unlocked level and a plain group for each
 * locked level, plus user and friend icons. The constructor's order matters. readMapFromFile fills
 * challengeMapGrid, which sizes the background and the grid. mapGrid must exist before icon
 * configurations are attached to it. setGridPositions fills positionarr, which generateLevels and
 * every later placement index by level minus one. positionOfUser is persisted under "Level_Played"
 * and drives animateUserFromPreviousLevelToNextLevel.
 */
package com.calnevan.leaderboard.map;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.calnevan.Assets.LeadearMapAssests;
import com.calnevan.game.SpiceGame;
import com.calnevan.screens.ScreenManager;
import com.calnevan.store.PersistenceData;

import in.spicelabs.games.LeaderBoardRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ChallengeMap extends Group {
	
	private final Vector2 CROSSWORD_GRID_CELL_SIZE = new Vector2(58, 58);
	// Static, so it is shared across map instances. The constructor reloads it from persistence
	// with a default of 1, and the animation method writes it back.
	private static int positionOfUser = 1;
	// Rows of level numbers read from the map string. A value below 1 or above the game's total
	// level count gets no cell.
	public int[][] challengeMapGrid ;
	private Group[][] gridCell;
	private int currentChallengeUserIndex;
	private ChallengeUserIcon userIcon; 
	private ChallengeUserIcon[] friendsIcon;
	protected ChallengeMapBackground bg;
	boolean callHome = false;
	protected SpiceGame game;
	private int totalOpenedLevels;
	Group responseCharacterContainer;
	ChallengeMapGrid mapGrid;
	float UserPosX;
	float UserPosY;

	
	public ChallengeMap(int unlockedLevels, Game game ) {
		// preferences to store current challenge
		positionOfUser = PersistenceData.getInstance().getInteger("Level_Played",1);
		this.game = (SpiceGame) game;
		totalOpenedLevels = unlockedLevels;
		
		//read the tiles file to the 2D int grid
		readMapFromFile();
		
		//display the grid with all the cells
		bg = new ChallengeMapBackground(challengeMapGrid.length);
		addActor(bg);
		setSize(bg.getWidth(), bg.getHeight());
		mapGrid = new ChallengeMapGrid(bg.getWidth(),bg.getHeight(),challengeMapGrid,totalOpenedLevels);
		
		// add configurations of the map icons to ChallengeMapGrid
		readMapIconsConfigurationsFile();
		
		addActor(mapGrid);
		setGridPositions();
		//generate the available levels
		generateLevels();
		//show the friends on the map
		showFriendsOnMap();
	}


	// Indexed by level minus one: [0] is x and [1] is y, both already shifted 7 pixels left and
	// down from the raw grid point.
	public int positionarr[][];
	void setGridPositions()
	{
		float cellWidth = CROSSWORD_GRID_CELL_SIZE.x;
		TextureRegion dottedLine = LeadearMapAssests.dottedLine;
		// Rows are laid out from the top. The first row sits three cell heights (174) below the
		// map's top edge, and each further row is 56 lower.
		float x=0,y=getHeight() - 3 * cellWidth;
		positionarr=new int[game.getTotalLevels()][2];
		for (int i = 0; i < challengeMapGrid.length; i++) 
		{	
			for(int j=0;j<challengeMapGrid[i].length;j++)
			{
			  if(challengeMapGrid[i][j]<=game.getTotalLevels()&& challengeMapGrid[i][j]>0)
			   {
				
			    positionarr[challengeMapGrid[i][j]-1][0]=(int)(getX() + x - 7);
			    positionarr[challengeMapGrid[i][j]-1][1]=(int)(getY() + y - 7);
				}
			  // The x position advances by the dotted-line width minus 2 for every column, empty
			  // ones included, so a level's x depends only on its column. For example, column 3
			  // with a 40-pixel line lands at 3*38-7 = 107 before getX is added.
			  x += dottedLine.getRegionWidth()-2;
			}
			x=0;
			y -= cellWidth-2;
		}
	}
	
	/**
	 * read the tiles file to the 2D int grid
	 */
	private void readMapFromFile()
	{
		String[] stringFromTxtFile = LeadearMapAssests.mapString.split("\\},");
		// The column count is the character length of the first row's text, which is at least that
		// row's number of entries. Unfilled trailing columns stay 0 and are treated as empty.
		int mapArrayInt[][] = new int[stringFromTxtFile.length][stringFromTxtFile[0].length()];
		
		for (int i = 0; i < stringFromTxtFile.length; i++) {
			// Drops everything up to the opening brace. Only the last chunk still carries its
			// closing brace, because splitting on "}," removes it from the others, so only that
			// chunk is cut again.
			stringFromTxtFile[i] = stringFromTxtFile[i].substring(stringFromTxtFile[i].indexOf('{') + 1);
			if(i == stringFromTxtFile.length-1) {
				stringFromTxtFile[i] = stringFromTxtFile[i].substring(0, stringFromTxtFile[i].indexOf('}'));
			}
			String[] oneRowof2Array = stringFromTxtFile[i].split(",");
			for (int j = 0; j < oneRowof2Array.length; j++) {
				mapArrayInt[i][j] = Integer.parseInt(oneRowof2Array[j].trim());
			}
		}
		challengeMapGrid = mapArrayInt;
	}

	/**
	 * read the Map Icons Configurations file
	 */
	private void readMapIconsConfigurationsFile()
	{
		// read the config file
		String[] stringFromTxtFile = LeadearMapAssests.mapIconsString.split("\\n");
		
		HashMap<Integer, TextureRegion[]> icon_configs = new HashMap<Integer, TextureRegion[]>();
		
		for (int i = 0; i < stringFromTxtFile.length; i++) {
			// ignore the comment lines
			if(stringFromTxtFile[i].trim().length() < 1 || stringFromTxtFile[i].startsWith("--")) { continue; }
			
			String[] configFields = stringFromTxtFile[i].split("\\|\\|");
			
			int levelNum = Integer.parseInt(configFields[0].trim());
		    String iconFileName_Locked = configFields[1].trim();
		    String iconFileName_Unlocked = configFields[2].trim();
			
		    TextureRegion[] icons = new TextureRegion[] 
		    {
		    		LeadearMapAssests.getInstance().getTextureRegion(iconFileName_Locked),
		    		LeadearMapAssests.getInstance().getTextureRegion(iconFileName_Unlocked),
		    };
			
			// A repeated level number replaces the earlier entry.
			icon_configs.put(levelNum, icons);
		}
		
		mapGrid.setMapIconsConfigurations(icon_configs);
		
	}

	/**
	 * generate the available levels
	 */
	private void generateLevels()
	{
		responseCharacterContainer = new Group();
		float cellWidth = CROSSWORD_GRID_CELL_SIZE.x;
		gridCell = new Group[challengeMapGrid.length][challengeMapGrid[0].length];
		responseCharacterContainer.setSize(challengeMapGrid[0].length * cellWidth, challengeMapGrid.length * cellWidth);
		for (int i = 0; i < gridCell.length; i++) 
		{
		
			for (int j = 0; j < gridCell[i].length; j++) 
			{ 
				
				// Levels 1 to totalOpenedLevels get a touch listener that opens that level. The
				// else branch gives locked levels the same size and position but no listener.
				if (challengeMapGrid[i][j] > 0 && challengeMapGrid[i][j] <= totalOpenedLevels) 
				{
					//If level num is between 1 to number of completed levels then those 
					//levels are visible if any user is at that level than user icon is visible
					gridCell[i][j] = new Group();
					final int levelnum = challengeMapGrid[i][j];
                    
					final int indexi=i;
					final int indexj=j;
					gridCell[i][j].addListener(new ActorGestureListener() 
					{
						@Override
						public void touchUp(InputEvent event, float tx, float ty,
								int pointer, int button) {
							super.touchUp(event, tx, ty, pointer, button);
							CallGameScreen(levelnum,indexi,indexj);

						}
					});
					gridCell[i][j].setWidth(LeadearMapAssests.playedLevel.getRegionWidth());
					gridCell[i][j].setHeight(LeadearMapAssests.playedLevel.getRegionHeight());
                    gridCell[i][j].setPosition(positionarr[challengeMapGrid[i][j]-1][0], positionarr[challengeMapGrid[i][j]-1][1]);
                   
                    // Runs once per unlocked cell but always stores the same value: the position
                    // of the highest unlocked level, used as the default user spot.
                    UserPosX=positionarr[totalOpenedLevels-1][0];
                    UserPosY=positionarr[totalOpenedLevels-1][1];
                    responseCharacterContainer.addActor(gridCell[i][j]);
				
				} 
				else if (challengeMapGrid[i][j] > totalOpenedLevels && challengeMapGrid[i][j] <= game.getTotalLevels()) {
					gridCell[i][j] = new Group();
					gridCell[i][j].setWidth(LeadearMapAssests.playedLevel.getRegionWidth());
					gridCell[i][j].setHeight(LeadearMapAssests.playedLevel.getRegionHeight());
					gridCell[i][j].setPosition(positionarr[challengeMapGrid[i][j]-1][0], positionarr[challengeMapGrid[i][j]-1][1]);
					responseCharacterContainer.addActor(gridCell[i][j]);
					
				}
			}
		}
		addActor(responseCharacterContainer);
	}
	// Indexes positionarr directly, so totalOpenedLevels must be at least 1 and no more than the
	// total level count.
	public float getUserPositionX(){
		return positionarr[totalOpenedLevels-1][0];
	};
	public float getUserPositionY(){
		return positionarr[totalOpenedLevels-1][1];
	};
	/**
	 * call game screen method.
	 * @param levelnum
	 */
	private void CallGameScreen(int levelnum,int indexi,int indexj)
	{
		callHome = true;
		ScreenManager.loadGameScreen(levelnum);
		// Clears any actions still attached to the touched cell once the game screen has been
		// requested.
		gridCell[indexi][indexj].clearActions();
	}
		
	/**
	 * 	generate the user Group and add it to users on map
	 * @param levelNum
	 */
	public void setUserPosition(int levelNum)
	{
		// Each call creates a new icon and adds it to the container. Earlier icons are not removed
		// here.
		currentChallengeUserIndex = levelNum;
		
		userIcon = new ChallengeUserIcon( game);
		userIcon.setTouchable(Touchable.disabled);
		for (int i = 0; i < gridCell.length; i++) 
		{
			for (int j = 0; j < gridCell[i].length; j++)
			{
				
				if ( challengeMapGrid[i][j] == levelNum)
				{
					// Places the icon half a dotted-line width left of the level's stored point
					// and one line height above it. If levelNum is not on the grid, the previous
					// UserPosX and UserPosY are used.
					UserPosX=positionarr[levelNum-1][0]-LeadearMapAssests.dottedLine.getRegionWidth()/2;
					UserPosY=positionarr[levelNum-1][1]+LeadearMapAssests.dottedLine.getRegionHeight();
				}}}
		userIcon.setPosition(UserPosX,UserPosY);
			responseCharacterContainer.addActor(userIcon);
	}
	
	 
	public void showFriendsOnMap(){
		// Friends are shown when the SDK or its games SDK is missing, or when isUserFbConnected is
		// true for the current user.
		if( game.getSdkObject()==null ||
				game.getSdkObject().getGamesSDK()==null || 
				game.getSdkObject().getGamesSDK().getCurrentGameUser().isUserFbConnected()) {
			int numberOfLevels =  game.getTotalLevels();
			friendsIcon = new ChallengeUserIcon[numberOfLevels];
			populateLeaderBoard();
		}
	}

	
	private void populateLeaderBoard() {
		// keep a track for the user who have played multipl level
		ArrayList<String> addedUsers=new ArrayList<String>();

		// Walks levels from the highest index down to 1 and stops at the first level with no
		// leaderboard data. Users are recorded in addedUsers on first sight, so each friend
		// appears only at the highest index where they have a positive score.
		for (int index = friendsIcon.length-1; index >= 1 ; index--)  {
			float postionOfimg=73; 

			List<LeaderBoardRow> scores = (List) game.getLeaderBoards().getMap().get("LevelNumber_"+index);
			// Created a fresh List for new users	
			ArrayList<LeaderBoardRow> newUsers= new ArrayList<LeaderBoardRow>();

			if(scores == null)
			{
				break;//If Data is not present for a level . It is assumed that no one is on top levels
			}
			else
			{
				for (LeaderBoardRow leaderBoardRow : scores) {
					if(leaderBoardRow.score>0 && !addedUsers.contains(leaderBoardRow.fbUserId) )
					{	
						newUsers.add(leaderBoardRow);
						addedUsers.add(leaderBoardRow.fbUserId);
					}
				}
			}
			// No icon is needed for a level without new users

			if( newUsers.size() ==0 )
			{ 
				continue;
			}
			friendsIcon[index] = new ChallengeUserIcon(newUsers,game);

			if(friendsIcon[index].getParent()==null)
			{
				for (int i = 0; i < gridCell.length; i++) {
					for (int j = 0; j < gridCell[i].length; j++) {
						// Leaderboard index n is drawn on the cell holding level n+1, offset 73
						// pixels right and 20 down from that cell.
						if(challengeMapGrid[i][j] == index+1)
						{
							friendsIcon[index].setPosition(gridCell[i][j].getX()+postionOfimg, gridCell[i][j].getY()-20);
							responseCharacterContainer.addActor(friendsIcon[index]);
						}
					}
				}
				postionOfimg = postionOfimg+ 10;

			}

		}
		return ;
	}
	
	public  void  animateUserFromPreviousLevelToNextLevel() 
	{

		int nextLevelCompleted=totalOpenedLevels;

		// if no level is played or its the same level continue with currentLevel

		if(positionOfUser != -1 && (nextLevelCompleted-positionOfUser >=1 || positionOfUser- nextLevelCompleted>=1))  {

			// Move from positionOfUser to current Level

			//generate the user Group if negative index is sent only users on map is displayed
			if(positionOfUser>0)
				setUserPosition(positionOfUser);
			float UserPosXNext = UserPosX;
			float UserPosYNext = UserPosY;

			for (int i = 0; i < gridCell.length; i++) 
			{
				for (int j = 0; j < gridCell[i].length; j++)
				{

					if ( challengeMapGrid[i][j] == totalOpenedLevels)
					{
						// The target is a full dotted-line width left of the cell, while
						// setUserPosition offsets by only half a width.
						UserPosXNext=gridCell[i][j].getX()-LeadearMapAssests.dottedLine.getRegionWidth();
						UserPosYNext=gridCell[i][j].getY()+LeadearMapAssests.dottedLine.getRegionHeight();
					}}}
			UserPosX=UserPosXNext;
			UserPosY=UserPosYNext;

			Action LevelScreenAction = new Action() {
				@Override
				public boolean act(float delta) {
					ScreenManager.loadGameScreen(totalOpenedLevels);
					return false;
				}
			};      
			// A half-second pause, a one-second move, then the final action loads the game screen
			// for totalOpenedLevels.
			userIcon.addAction(Actions.sequence(
					Actions.delay(0.5f), Actions.moveTo(UserPosXNext, UserPosYNext,1),
					LevelScreenAction));
			
			// Saved as soon as the move is scheduled, so the next map built starts from this
			// level.
			positionOfUser = nextLevelCompleted;
			// Store current level in the preferences
			PersistenceData.getInstance().setInteger("Level_Played",positionOfUser);
		}
		else {
			// Same level as before, or -1: the icon is simply placed, with no animation or screen
			// change.
			setUserPosition(positionOfUser);
		}
	}
	
}
