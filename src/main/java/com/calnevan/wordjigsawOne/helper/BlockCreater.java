/*
 * Builds a level's jigsaw board from the static squareString and positionString. createBlock
 * parses the "!!"-separated cell entries into row-major lists of letter, color key, extra flag,
 * word index and visibility. It then creates a Block for each cell with a nonzero color and
 * gathers blocks sharing a color key into one BlockGroup. Each created block also gets a shadow
 * target and a hidden glow image, and every group is then animated to a starting spot. The lookups
 * index those lists by i*cols+j, and getBlockButtonName returns letters only while createBlock is
 * running, unless forced.
 */
package com.calnevan.wordjigsawOne.helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.calnevan.wordjigsaw.Assets.GameScreenAssets;
import com.calnevan.wordjigsawOne.game.WordBonanzaGame;
import com.calnevan.wordjigsawOne.object.Dynamics;
import com.calnevan.wordjigsawOne.object.TutorialObject;
import com.calnevan.wordjigsawOne.ui.Block;
import com.calnevan.wordjigsawOne.ui.BlockGroup;
import com.calnevan.wordjigsawOne.ui.Shadow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class BlockCreater {

	/**
	 * "!!"-separated "key,x,y" entries read by setBlockGroupsPosition; when null or empty, every
	 * group gets the random layout.
	 */
	public static String positionString;
	/**
	 * One "!!"-separated entry per grid cell, read row-major by createBlock; it must be set before
	 * createBlock runs.
	 */
	public static String squareString = "";
	private WordBonanzaGame game;
	/**
	 * Holds one letter per parsed cell in row-major order; getBlockButtonName reads it with
	 * substring at i*cols+j.
	 */
	private static String gridLetters = "";
	private HashMap<Integer, BlockGroup> blockGroups;
	private HashMap<Integer, Vector2> initialPositionMap;
	public Group blockGroup_glow;
	private Group blockGroup_shadow, blockGroup_finalBlock;
	private static ArrayList<String> listOfColor;
	static ArrayList<String> listOfExtra;
	private static ArrayList<String> listOfWordIndex;
	private static ArrayList<String> listOfVisiblity;
	/**
	 * Set in createBlock: -1 for a hole (color key 0), 0 for a cell that holds a block.
	 */
	private int[][] blockPlacedArray;
	public Array<String> wordList = new Array<String>();
	public Array<String> formedWords;
	private EmptyAbstractActorLight blackBg;
	public int maxGroups;
	private Dynamics dynamics;
	private int level;
	public float marginX ;
	public float marginY ;
	public float secondsToAchieve3Stars;
	public float secondsToAchieve2Stars;
	public float secondsToAchieve1Stars;
	private boolean fillingGrid;
	public TutorialObject tutorialObject;
	
	/**
	 * The four lists are static, so each new instance replaces the lists that every instance
	 * reads.
	 */
	public BlockCreater(WordBonanzaGame game) {
		this.game = game;
		blockGroups = new HashMap<Integer, BlockGroup>();
		
		blockGroup_glow = new Group();
		blockGroup_shadow = new Group();
		blockGroup_finalBlock = new Group();
		listOfColor = new ArrayList<String>();
		listOfExtra = new ArrayList<String>();
		listOfWordIndex = new ArrayList<String>();
		listOfVisiblity = new ArrayList<String>();
	}
	
	public void createBlock(int level,Dynamics dynamics ) {
		this.dynamics = dynamics;
		this.level = level;
		// While this is true, getBlockButtonName returns letters, which the block, shadow and
		// neighbour checks below rely on.
		fillingGrid = true;
		
		blockGroup_glow.clear();
		// The glow group is rebuilt with a fresh black background as its first child and stays
		// hidden until showGlow is called.
		blackBg = new EmptyAbstractActorLight(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),false);
		blackBg.setTextureRegion( GameScreenAssets.getAssetObject().gameScreen_transparent_black, true);
		blockGroup_glow.addActor(blackBg);
		blockGroup_glow.setVisible(false);
		
		blockGroup_shadow.clear();
		blockGroup_finalBlock.clear();
		listOfColor.clear();
		listOfExtra.clear();
		listOfWordIndex.clear(); 
		blockGroups.clear();
		listOfWordIndex.clear();
		listOfVisiblity.clear();
		
		// Center the grid and snap the margins to whole block sizes
		marginX = ((game.width*1f - (float)game.blockButtonFinal_Width*(float)game.cols)*0.5f);
		// Ties round down: with width 720, block width 80 and 6 columns, the margin is 120, and
		// 120%80 is 40, which is not over 40, so the margin becomes 1*80 = 80.
		if(marginX%game.blockButtonFinal_Width > game.blockButtonFinal_Width*0.5f ){ 
			marginX = (((int)(marginX/game.blockButtonFinal_Width)+1)*game.blockButtonFinal_Width); 
		}else{
			marginX = (((int)(marginX/game.blockButtonFinal_Width)+0)*game.blockButtonFinal_Width); 
		}
		marginY = ((game.height*0.85f - (float)game.blockButtonFinal_Height*(float)game.rows)*0.5f);
		if(marginY%game.blockButtonFinal_Height > game.blockButtonFinal_Height*0.5f ){ 
			marginY = (((int)(marginY/game.blockButtonFinal_Height)+1)*game.blockButtonFinal_Height); 
		}else{
			marginY = (((int)(marginY/game.blockButtonFinal_Height)+0)*game.blockButtonFinal_Height); 
		}
		
		blockGroup_shadow.setBounds(marginX, marginY , game.blockButtonFinal_Width * game.cols, game.blockButtonFinal_Height * game.rows);
		blockGroup_finalBlock.setBounds(marginX, marginY , game.blockButtonFinal_Width * game.cols, game.blockButtonFinal_Height * game.rows);
			
			String[] squareEntries = squareString.split("\\!\\!");	
			System.out.println("BlockCreater.createBlock()----"+squareString);
			System.out.println("BlockCreater.createBlock()---"+squareEntries.toString());
			
			if(squareEntries!=null && squareEntries.length>0){
				gridLetters = "";
				StringBuffer buffer = new StringBuffer();
				for(int i=0; i<game.rows; i++){
					buffer.append("\n");
					for(int j=0; j<game.cols; j++){
						
						String entry = squareEntries[(i*game.cols)+j];
						// An entry of one character or less, or with fewer than three fields, adds
						// nothing to any list or to gridLetters, while the lookups assume one
						// element per cell.
						if(entry!=null && entry.length()>1){
							// Entry fields: extra, letter, color key, optional word index, optional visibility
							String[] fields = entry.split(",");
							if(fields!=null && fields.length>2){
								
								gridLetters = gridLetters+fields[1];
								buffer.append(fields[1]);
								listOfColor.add(fields[2].trim());
								listOfExtra.add(fields[0].trim());
								// A missing word index defaults to "0" and a missing visibility to
								// "false".
								if(fields.length>3){
									listOfWordIndex.add(fields[3].trim());
								}else{
									listOfWordIndex .add("0");
								}
								if(fields.length>4){
									listOfVisiblity.add(fields[4].trim());
								}else{
									listOfVisiblity.add("false");
								}
							}
						}
						
					}
					
				}
			}
		
		game.blockButtons = new Block[game.rows][game.cols];
		Random random = new Random();
		blockPlacedArray = new int[game.rows][game.cols];
		for(int i=0; i<game.rows; i++){
			for(int j=0; j<game.cols; j++){
				// Color key 0 marks a hole; getColorKey also returns 0 when the index is missing
				// or not a number.
				if(getColorKey(i, j)==0){
					blockPlacedArray[i][j] = -1;
					continue;
				}
				blockPlacedArray[i][j] = 0;
				Block button = getBlockButton(i, j,getVisibilityForIndex(i, j));
				if(button!=null){
				game.blockButtons[i][j] = button;	
				Integer groupKey = getColorKey(i, j);
				BlockGroup blockGroup = blockGroups.get(groupKey);
				if(blockGroup==null){
					blockGroup = new BlockGroup(game , dynamics.isShowStamina());
					// nextInt(6)+5 gives a stamina from 5 to 10 inclusive.
					blockGroup.setStamina(random.nextInt(6)+5);
					// A group is placed at the first cell of its color found in the row-major
					// scan; y uses rows-i because scene2d y grows upward, so row 0 is drawn at the
					// top.
					blockGroup.setPosition(marginX + game.blockButton_Width*(j), marginY + game.blockButton_Height*(game.rows-i));
					blockGroups.put(getColorKey(i, j), blockGroup);
				}
				blockGroup.addWordIndex(getWordIndex( i , j) );
				button.setKeyOfGroup(groupKey);
				blockGroup.addActor(button);
				
				button.setOriginalPosition( j, game.rows-i , marginX, marginY);
				button.setOriginalRowColumn( j, game.rows-i );
				}
			}
		}
		// This counts the distinct nonzero color keys that produced at least one block.
		maxGroups = blockGroups.keySet().size();
		// Connections are managed only after every block has joined its group, and groups are
		// moved after that.
		checkConnections();
		setBlockGroupsPosition();
		
		// From here on, getBlockButtonName returns null unless it is called with forced set to
		// true.
		fillingGrid = false;
	}
	
	private void checkConnections(){
		
		for(Integer key : blockGroups.keySet()){
			BlockGroup group = blockGroups.get(key);
			group.manageConnections();
		}
	}
	
	
	/**
	 * Boolean.valueOf is true only for "true", ignoring case, so a missing index or any other text
	 * gives false.
	 */
	boolean getVisibilityForIndex(int i,int j){
		
		int index = (i*game.cols)+j;
		boolean value = false;
		try {
			 String  string = listOfVisiblity.get(index);
			 value = Boolean.valueOf(string);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	

	
	/**
	 * Returns 0 when the index is missing or the text is not a number.
	 */
	private int getWordIndex(int i,int j){
		
		int index = (i*game.cols)+j;
		int value = 0;
		try {
			 String  string = listOfWordIndex.get(index);
			 value = Integer.valueOf(string);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	
	 
	/**
	 * Groups listed in positionString move there over half a second; the rest are scattered in
	 * random order.
	 */
	private void setBlockGroupsPosition(){
		float x = game.blockButton_Width;
		float y = game.blockButton_Height;
		ArrayList<Integer> keys = new ArrayList<Integer>(blockGroups.keySet());
		if(positionString!=null && positionString.length()>0){
			
			// Positions are written for a 720x1280 reference screen, so on a screen 1080 wide, x
			// 100 becomes 150.
			float referanceWidthScale = (Gdx.graphics.getWidth()/720f);
			float referanceHeightScale = (Gdx.graphics.getHeight()/1280f);
			
			String[] positionEntries = positionString.split("\\!\\!");
			initialPositionMap = new HashMap<Integer, Vector2>();
			if(positionEntries!=null && positionEntries.length>0){
				
				for(String entry : positionEntries){
					String[] fields = entry.split(",");
					
					if(fields!=null && fields.length>2){
						Integer key = Integer.valueOf(fields[0].trim());
						Vector2 point  = new Vector2(Integer.valueOf(fields[1].trim())*referanceWidthScale, Integer.valueOf(fields[2].trim())*referanceHeightScale);
						initialPositionMap.put(key, point);
					}
				}
			}	
			for(Integer key : blockGroups.keySet()){
				Vector2 point  = initialPositionMap.get(key);
				if(point!=null){
					// key is an Integer, so this calls remove(Object) and drops the key itself
					// rather than the element at that index.
					keys.remove(key);
				BlockGroup blockGroup = blockGroups.get(key);
				blockGroup.clearActions();
				blockGroup.addAction(Actions.moveTo(point.x,point.y, 0.5f));
				}
			}
		}
		
		Random random = new Random();
		// Each group steps diagonally by its own width and height; x wraps back to one block width
		// past game.width, and y wraps back to one block height past 80% of game.height.
		while(keys.size()>0){
			Integer key = keys.remove(random.nextInt(keys.size()));
			BlockGroup blockGroup = blockGroups.get(key);
			
			if(blockGroup.getWidth()+x > game.width){
				x = game.blockButton_Width;
			}
			if(blockGroup.getHeight()+y > game.height*0.8f){
				y = game.blockButton_Height;
			}
			blockGroup.clearActions();
			blockGroup.addAction(Actions.moveTo(x,y, 0.5f));
			x = x+blockGroup.getWidth();
			y = y + blockGroup.getHeight();
		}
	}

	/**
	 * Returns null when the cell has no letter. When a shadow-only setting applies and the cell
	 * fails that connectivity test, the block is returned without a shadow or glow.
	 */
	private Block getBlockButton(int i , int j , boolean visibility){
		String blockName = getBlockButtonName(i, j,false);
		if(blockName!=null){
			Block buttonBase ;
			buttonBase = new Block(game,blockName);  
			buttonBase.setSize(game.blockButton_Width, game.blockButton_Height);
			
			// Blocks are shown hidden only when letter visibility is enabled in Dynamics.
			if(!dynamics.isLetterVisibilityEnabled()){
				visibility = false;
			}
			
			buttonBase.setInvisible(visibility);
			
			 if(dynamics.isShowVerticleShadowOnly() && !isBlockVerticlyConnected( i ,  j )){
				 return buttonBase;
			 }
			 if(dynamics.isShowHorizontalShadowOnly() && !isBlockHorizontlyConnected( i ,  j )){
				 return buttonBase;
			 }
			 
			 if(dynamics.isShowConnectorShadowOnly() && !isBlockIsConnector( i ,  j )){
				 return buttonBase;
			 }
			 
			Shadow shadow;
			int index = (i*game.cols)+j;
			// The shadow shows the letter when the extra field is "h", or when hidden blocks show
			// on their shadows and this block is hidden.
			if(listOfExtra.get(index).equalsIgnoreCase("h") ||(dynamics.isShowHiddenOnShadow() && visibility)){
			 shadow = new Shadow(GameScreenAssets.getAssetObject().gameScreen_target_block, blockName, game);	
			}else{
			 shadow = new Shadow(GameScreenAssets.getAssetObject().gameScreen_target_block, game);	 
			}
			
			float originalWidth = shadow.getWidth();
			float originalHeight = shadow.getHeight();
			
			shadow.setSize(game.blockButtonFinal_Width, game.blockButtonFinal_Height);
			
			// These ratios of final size to texture size scale the glow image to match the shadow.
			float scallingWidthFactor = game.blockButtonFinal_Width/originalWidth;
			float scallingHightFactor = game.blockButtonFinal_Height/originalHeight;
			shadow.setPosition((game.blockButtonFinal_Width)*j, (game.rows-i)*game.blockButtonFinal_Height);
			blockGroup_shadow.addActor(shadow);
			
			shadow.setOrigin(shadow.getWidth()*0.5f, shadow.getHeight()*0.5f);
			shadow.addAction(Actions.scaleTo(game.blockPlacedScaleRatio, game.blockPlacedScaleRatio));
		 	
			Image glowImage = new Image(GameScreenAssets.getAssetObject().gameScreen_target_block_glow);
			glowImage.setSize(glowImage.getWidth()*scallingWidthFactor, glowImage.getHeight()*scallingHightFactor);
			// The glow is centered on the shadow and shifted by the margins into the glow group's
			// space; for example, a glow 100 wide over a shadow 80 wide starts 10 to the left.
			glowImage.setPosition(marginX+((shadow.getX() - (glowImage.getWidth()-shadow.getWidth())*0.5f)), marginY+((shadow.getY() - (glowImage.getHeight()-shadow.getHeight())*0.5f)));
			blockGroup_glow.addActor(glowImage);
			glowImage.setVisible(false);
			
			return 	buttonBase;
		}
		return null;
	}
	
	/**
	 * A connector needs a neighbour both horizontally and vertically.
	 */
	private boolean isBlockIsConnector(int i,int j){
		return isBlockHorizontlyConnected(i, j) && isBlockVerticlyConnected( i ,j);
		
	}
	
	private boolean isBlockHorizontlyConnected(int i , int j){
		// A first or last column has no neighbour on that side, rather than the next row's edge.
		String left  = j > 0 ? getBlockButtonName(i, j-1,false) : null;
		String right = j < game.cols-1 ? getBlockButtonName(i, j+1,false) : null;
		return left!=null || right!=null;
	}
	
	/**
	 * Only the row index is checked, through a thrown and caught exception: above row 0 or below
	 * the last row, the substring fails and yields null. A neighbour holding a non-letter returns
	 * " " and counts as present.
	 */
	private boolean isBlockVerticlyConnected(int i , int j){
		String left  = getBlockButtonName(i-1, j,false);
		String right = getBlockButtonName(i+1, j,false);
		return left!=null || right!=null;
	}
	
	
	private int getColorKey(int i,int j){
		int index = (i*game.cols)+j;
		int value = 0;
		try {
			 String  string = listOfColor.get(index);
			 value = Integer.valueOf(string);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	
	
	/**
	 * Letters found in WordBonanzaGame.alphabets are upper-cased, and any other character becomes
	 * " ". The result is null outside createBlock unless forced, or when the index is out of
	 * range.
	 */
	String getBlockButtonName(int i ,int j,boolean forced){
		String value  = null;
		if(fillingGrid || forced){
			int index = (i*game.cols)+j;
			try {
				 value = gridLetters.substring(index, index+1);
				 
				 if(isAAlphabet(value)){value = value.toUpperCase();}else{
					 value = " ";
				 }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return value; 
	}
	
	private boolean isAAlphabet(String string){
		boolean flag = false;
		for(String l : WordBonanzaGame.alphabets){ if(l.equalsIgnoreCase(string)){ flag = true; break; } }
		return flag;
	}
	
	public Group getBlockGroup_shadow() {
		return blockGroup_shadow;
	}
	public Group getBlockGroup_finalBlock() {
		return blockGroup_finalBlock;
	}
	public HashMap<Integer, BlockGroup> getBlockGroups(){
		return blockGroups;
	}
	
	public  int[][] getBlockPlacedArray() {
		return blockPlacedArray;
	}
	

	public Actor getBlockGroup_Glow(){
		return blockGroup_glow;
	}
	
	/**
	 * The glow group is made visible even when showGlow is false. With true, each child other than
	 * the black background pulses endlessly, fading to 0.5 alpha and back to 1 over one second
	 * each way.
	 */
	public void showGlow(boolean showGlow){
		
		this.blockGroup_glow.setVisible(true);		
		if(showGlow){
			Children : 
			for(Actor actor : this.blockGroup_glow.getChildren()) {
				actor.setVisible(true);
				if(actor.equals(blackBg)){continue Children;}
				final float duration = 1.0f;
				final float minGlow = 0.5f;
				final float maxGlow = 1f;
				actor.addAction(Actions.forever(Actions.sequence(Actions.alpha(minGlow,duration),Actions.alpha(maxGlow,duration))));
			}
		}
	}

	/**
	 * This is rebuilt only when positionString is non-empty; otherwise it keeps whatever an
	 * earlier call left, or null.
	 */
	public HashMap<Integer, Vector2> getInitialPositionMap() {
		return initialPositionMap;
	}
}
