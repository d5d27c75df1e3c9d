/*
 * libGDX game for a word block puzzle. create reads the screen size from AppSettings, derives
 * layout values and builds the block creator, file loader and helper around this instance. It also
 * catches the back key and selects a map-style level screen. setBasicConfig sets the grid size and
 * square block size from those layout values, so it depends on create having run. getGameUtilities
 * gives the base class the level count, screen assets and a GameScreenFactory. Level data is
 * stored through the ReadWrite passed to the constructor.
 */
package com.calnevan.wordjigsawOne.game;

import com.badlogic.gdx.Gdx;
import com.moribitotech.mtx.settings.AppSettings;
import com.calnevan.Assets.AssetsInterface;
import com.calnevan.game.AbstractGameScreenFactory;
import com.calnevan.game.GameData;
import com.calnevan.game.SpiceGame;
import com.calnevan.wordjigsaw.Assets.GameScreenAssets;
import com.calnevan.wordjigsawOne.helper.BlockCreater;
import com.calnevan.wordjigsawOne.helper.Helper;
import com.calnevan.wordjigsawOne.object.FileLoader;
import com.calnevan.wordjigsawOne.object.ReadWrite;
import com.calnevan.wordjigsawOne.ui.Block;

public class WordBonanzaGame extends SpiceGame {

	public String acivementMessage;

	public BlockCreater blockCreater;

	public ReadWrite readWrite;
	
	public FileLoader fileLoader;
	
	

	/**
	 * topHeight is 88.5% of the screen height and bounds the block grid area;
	 * blockPlacedScaleRatio is fixed at 0.9 here.
	 */
	public float width, height,topHeight,lowerMargin,blockPlacedScaleRatio;

	public int blockButtonFinal_Width,blockButtonFinal_Height,blockButton_Width,blockButton_Height;
	public Block[][] blockButtons;

	public Helper helper;

	public int rows=5,cols=5;


	public static final String[] alphabets={"a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z"};



	public WordBonanzaGame(ReadWrite readWrite) {
		super();
		this.readWrite=readWrite;
	}

	@Override
	public void create () {
		super.create();
		
		//Called initially when game starts
		
		width=AppSettings.SCREEN_W;
		height=AppSettings.SCREEN_H;
		
		topHeight=height*0.885f;
		lowerMargin=0.0f;
		blockPlacedScaleRatio=0.9f;

		blockCreater=new BlockCreater(this);
		fileLoader=new FileLoader(this);
		helper=new Helper(this);

		// Back button is enabled.
		Gdx.input.setCatchBackKey(true);



		setLevelScreenType(LevelScreenType.MAP);
		setIconPath(null);
	}

	/**
	 * Fits square blocks with one spare block on each side. If width is below 0.8*topHeight, the
	 * size is width/(cols+2); otherwise it is 0.8*topHeight/(rows+2), truncated to int. For a
	 * 480x800 screen and a 5x5 grid, topHeight is 708 and 0.8 of it is 566.4, so the size is
	 * 480/7, which truncates to 68. Before create runs, width and topHeight are 0, so the size is
	 * 0.
	 */
	public void setBasicConfig(int rows, int cols) {
		this.rows = rows;
		this.cols = cols;
		blockButtonFinal_Width = (int) (width < topHeight * .8f ? width
				/ (cols + 2) : topHeight * .8f / (rows + 2));
		blockButtonFinal_Height = blockButtonFinal_Width;
		blockButton_Width = blockButtonFinal_Width;
		blockButton_Height = blockButtonFinal_Height;
	}

    @Override
    public GameData getGameUtilities() {
        // A new factory and a new assets object are built on every call.
        int totalLevels=236;
        AbstractGameScreenFactory abstractGameScreenFactory=new GameScreenFactory();
        AssetsInterface gameScreenAssets= new GameScreenAssets();
	    return new GameData(totalLevels,gameScreenAssets,abstractGameScreenFactory);
    }

}
