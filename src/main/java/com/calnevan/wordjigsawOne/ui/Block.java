/*
 * A single letter tile drawn as a layered scene2d group: a hidden glow, a hidden drop shadow, the
 * tile image and a centred label, added in that order so each draws over the one before. Its grid
 * cell is recorded through setOriginalPosition and setOriginalRowColumn, and
 * checkForOriginalPosition later compares where the tile sits inside its BlockGroup with that home
 * spot. Moving the tile through setPosition can shift and grow its parent so that every sibling
 * stays at non-negative coordinates. Highlighting swaps the tile texture and the label font, and
 * shine reverts both after a short delay on a shared timer.
 */
package com.calnevan.wordjigsawOne.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.calnevan.wordjigsaw.Assets.GameScreenAssets;
import com.calnevan.wordjigsawOne.game.WordBonanzaGame;

public class Block extends Group {

	protected BitmapFont normalFont;
	public Image glow;
	private BitmapFont placedFont;
	private static final float margin = 1.0f;
	private BitmapFont focusFont;
	private WordBonanzaGame game;
	public static String _colorUnfocused = "2d1702";
	private String string;
	private boolean isBottomConnected;
	private boolean shined;
	private boolean isTopConnected;
	private boolean isCharInvisible;
	private boolean isLeftConnected;
	private boolean isTransparent;
	private int originalRow;
	private float col;
	private float homeOffsetX;
	private float homeOffsetY;
	private boolean isRightConnected;
	private int originalCol;
	private Label.LabelStyle labelStyle;
    /**
     * -1 means the tile belongs to no group, and checkForOriginalPosition then reports false.
     */
    public Integer keyOfGroup = -1;
	private Image imageShadow;
	private CharSequence previousText;
	protected boolean cancelShine;
    private Image image;
    private Label label;
	private int currentRow;
	private int currentCol;
	private float row;
	/**
	 * One timer shared by all tiles; shine schedules its revert tasks here.
	 */
	private static Timer timer = new Timer();
    public Block(WordBonanzaGame game, String name) {
    	normalFont = GameScreenAssets.getAssetObject().machineBT58Stork;
    	focusFont = GameScreenAssets.getAssetObject().machineBT58White;
    	this.game = game;
    	// addGlow reads game, so the assignment above must come first.
    	addGlow();
    	image = 
                new Image(GameScreenAssets.getAssetObject().gameScreen_block);
    	image.setSize(image.getWidth()-2, image.getHeight()-2);
    	imageShadow = new Image(GameScreenAssets.getAssetObject().gameScreen_block_shadow);
    	addActor(imageShadow);
    	addActor(image);
    	imageShadow.setPosition(imageShadow.getWidth()*0.2f, -image.getHeight()*0.1f);
    	imageShadow.setVisible(false);
    	string = name;
    	this.setName(name);
    	initFonts();
    	labelStyle = new Label.LabelStyle();
    	labelStyle.font = normalFont;
    	label =
			     new Label(name, labelStyle);
      	label.setSize(image.getWidth(), image.getHeight());
      	label.setAlignment(Align.center);
      	addActor(label);
      	// This goes through the overridden setSize: with a 64-pixel texture the image is first 62,
      	// the group becomes 62, and the image is then inset to 60 at (1,1). The shadow keeps its
      	// scale here because the previous size was zero.
      	setSize(image.getWidth(), image.getHeight());
      	label.setPosition((getWidth()-label.getWidth())/2.0f, (getHeight()-label.getHeight())/2.0f);
      	setOrigin(getWidth()/2.0f, getHeight()/2.0f);
      	image.setOrigin(image.getWidth()/2.0f, image.getHeight()/2.0f);
      	label.setOrigin(label.getWidth()/2.0f, label.getHeight()/2.0f);
    }
    
	private void addGlow() {
		// The glow is scaled by the ratio of the final tile size to the tile texture and centred
		// on the unscaled cell; final width 120 over a 60-pixel region gives factor 2, a 70-pixel
		// glow becomes 140, and in a 60-wide cell it sits at x = (60-140)/2 = -40.
		float scallingWidthFactor = game.blockButtonFinal_Width/GameScreenAssets.getAssetObject().gameScreen_block.getRegionWidth();
		float scallingHightFactor = game.blockButtonFinal_Height/GameScreenAssets.getAssetObject().gameScreen_block.getRegionHeight();
		glow = new Image(GameScreenAssets.getAssetObject().gameScreen_target_block_glow);
		glow.setSize(glow.getWidth()*scallingWidthFactor, glow.getHeight()*scallingHightFactor);
		glow.setPosition((game.blockButton_Width-glow.getWidth())/2, (game.blockButton_Height-glow.getHeight())/2);
		addActor(glow);
		glow.setVisible(false);
	}

	private void initFonts() {
		normalFont = GameScreenAssets.getAssetObject().gridFontPlaneUi;
		placedFont=GameScreenAssets.getAssetObject().gridFontPlaneUi;
		focusFont=GameScreenAssets.getAssetObject().gridFontFocusPlaneUi;
		// Grids under nine columns get the regular fonts and wider grids the small ones; the fonts
		// picked here replace those set at the top of the constructor.
		if(game.cols<9){
			normalFont = GameScreenAssets.getAssetObject().gridFontPlaneUi;
			placedFont=GameScreenAssets.getAssetObject().gridPlacedFont;
			focusFont=GameScreenAssets.getAssetObject().gridFontPlaneUi;
		}else{
			normalFont = GameScreenAssets.getAssetObject().gridFontSmallPlaneUi;
			placedFont=GameScreenAssets.getAssetObject().gridPlacedFontSmall;
			focusFont=GameScreenAssets.getAssetObject().gridFontSmallPlaneUi;
		}
	}
	
	public Label.LabelStyle getLebelStyle(){
		return labelStyle;
	}
	
    /**
     * Row and column may be fractional and are stored as given. The setPosition call below also
     * runs setGroupPosition, so the parent may grow or shift.
     */
    public void setOriginalPosition(float column, float row, float marginX, float marginY) {
    	this.row = row;
    	this.col = column;
		// Subtracting the parent position turns these into local coordinates. For example, column
		// 2, width 60 and marginX 10 give 130; with the parent at x 50 the block sits at 80.
		// Without a parent the position is left alone, but row, column and the home offsets are still
		// stored.
		float x = game.blockButton_Width*column+marginX;
		float y = game.blockButton_Height*row+marginY;
		Actor parent = getParent();
		if(parent != null){
			setPosition(x-parent.getX(), y-parent.getY());
		}
		// The home offsets use the final tile size and no margin; checkForOriginalPosition adds
		// the shadow group's position to them.
		homeOffsetX = game.blockButtonFinal_Width*column;
		homeOffsetY = game.blockButtonFinal_Height*row;
	}
	
	public boolean checkForOriginalPosition() {
		boolean status = false;
		float tempX = homeOffsetX + game.blockCreater.getBlockGroup_shadow().getX();
		float tempY = homeOffsetY + game.blockCreater.getBlockGroup_shadow().getY();

		// The lookup runs before the key check; a tile with key -1, or with no group for its key,
		// reports false.
		BlockGroup group = game.blockCreater.getBlockGroups().get(keyOfGroup);
		if(keyOfGroup!=-1 && group!=null){
			float tempX2 = group.getX()+this.getX();
			float tempY2 = group.getY()+this.getY();
			// Both axes must be within 30% of the final tile height: with height 100 the tolerance
			// is 30, so a home of (200,300) and an actual spot of (220,290) pass.
			float margin = game.blockButtonFinal_Height*0.3f;
			if(Math.abs(tempX-tempX2)<margin && Math.abs(tempY-tempY2)<margin){
				status = true;
			}
		}
		return status;
	}

	public void setDrawable(Drawable drawable) {
		// Restores full opacity, undoing the 0.6 alpha that setTransparent() applies.
		image.addAction(Actions.alpha(1));
		image.setDrawable(drawable);
	}
	
	/**
	 * Puts back the tile's own letter after setInvisible or setText and recentres the label.
	 */
	public void setOriginalText() {
		isCharInvisible = false;
		label.setText(string);
		label.setPosition((getWidth() - label.getWidth()) / 2.0f,
				(getHeight() - label.getHeight()) / 2.0f);
	}
	
	public String getOriginalText(){
		return string;
	}
	/**
	 * Every move, including the one from setOriginalPosition, also adjusts the parent through
	 * setGroupPosition.
	 */
	public void setPosition(float x, float y){
		super.setPosition(x, y);
		setGroupPosition(x, y);
	}
	private void setGroupPosition(float x, float y) {
		Group groupActor = getParent();
		if(groupActor!=null){
			float initialWidth = groupActor.getWidth();
			float initialHeight = groupActor.getHeight();
			// The parent keeps its saved size, and grows on an axis where this block reaches past it.
			if(x<0){
				if(groupActor instanceof Group){
					for (Actor child: groupActor.getChildren()) {
						child.setX(child.getX()-x);
					}
					groupActor.setX(groupActor.getX()+x);
					groupActor.setWidth(initialWidth-x);
				}
			}else if(game.blockButton_Width+x>initialWidth){
				groupActor.setWidth(game.blockButton_Width+x);
			}
			if(y<0){
				if(groupActor instanceof Group){
					for (Actor child: groupActor.getChildren()) {
						child.setY(child.getY()-y);
					}
					groupActor.setY(groupActor.getY()+y);
					groupActor.setHeight(initialHeight-y);
				}
			}else if(game.blockButton_Height+y>initialHeight){
				groupActor.setHeight(game.blockButton_Height+y);
			}
		}
	}
	
	/**
	 * Each connect call acts once per side and widens the image by one pixel toward the neighbour,
	 * closing the gap left by the margin; left and bottom also shift the image back one pixel so
	 * the growth points outward, while right and top grow from the origin.
	 */
	void leftConnected(){
		if(!isLeftConnected){
			isLeftConnected = true;
			image.setWidth(image.getWidth()+1);
			image.setX(image.getX() - 1);
		}
	}
	
	public boolean isLeftConnected() {
		return isLeftConnected;
	}
	
	void rightConnected(){
		if(!isRightConnected){
			isRightConnected = true;
			image.setWidth(image.getWidth()+1);
		}
	}
	
	public boolean isRightConnected() {
		return isRightConnected;
	}
	
	void bottomConnected(){
		if(!isBottomConnected){
			isBottomConnected = true;
			image.setHeight(image.getHeight()+1);
			image.setY(image.getY()-1);
		}
	}
	
	public boolean isBottomConnected() {
		return isBottomConnected;
	}
	
	void topConnected(){
		if(!isTopConnected){
			isTopConnected = true;
			image.setHeight(image.getHeight()+1);
		}
	}
	
	public boolean isTopConnected() {
		return isTopConnected;
	}
	
	/**
	 * Keeps the image inset by margin on every side and scales the shadow by the change in size;
	 * the null checks cover calls made before the children exist.
	 */
	public void setSize(float width, float height) {
		float w = getWidth(), h = getHeight();
		super.setSize(width, height);
		if(image!=null){
			image.setSize(width-2*margin, height-2*margin);
			image.setPosition(margin, margin);
		}
		float widthChangeRatio = width/w;
		float heightChangeRation = height/h;
		// With no previous size the ratios come from a division by zero, so the shadow is left
		// unscaled.
		if(w == 0 || h ==0){
			widthChangeRatio = 1;
			heightChangeRation = 1;
		}
		if(label!=null){
			label.setPosition((getWidth()-label.getWidth())/2,(getHeight()-label.getHeight())/2);
		}
		if(imageShadow!=null){
			imageShadow.setHeight(imageShadow.getHeight()*heightChangeRation);
			imageShadow.setWidth(imageShadow.getWidth()*widthChangeRatio);
			// The shadow offset is reset to 7% of the image width to the right and 10% of its
			// height below, replacing the offset set in the constructor.
			imageShadow.setPosition(image.getWidth()*0.07f, -image.getHeight()*0.1f);
		}
	}

	public Integer getKeyOfGroup() {
		return keyOfGroup;
	}

	public void setKeyOfGroup(Integer keyOfGroup) {
		this.keyOfGroup = keyOfGroup;
	}

	/**
	 * Tests the tile's box in its parent's coordinates, edges included.
	 */
	public boolean contains(float x, float y){
		return (getX()<=x && (getX()+getWidth())>=x && getY()<=y
				&&(getY()+getHeight())>=y);
	}

	public String getLabelText() {
		return label!=null?label.getText().toString():null;
	}

	/**
	 * Takes the column first, then the row; BlockGroup.manageConnections matches neighbours on
	 * these values.
	 */
	public void setOriginalRowColumn(int colum, int row) {
		originalRow = row;
		originalCol = colum;
	}
	
	public int getOriginalRow(){
		return originalRow;
	}
	public int getOriginalCol(){
		return originalCol;
	}

	public int getCurrentRow() {
		return currentRow;
	}

	public int getCurrentCol() {
		return currentCol;
	}
	
	/**
	 * Only blanks the text: passing false clears the flag but leaves the text as it is, and
	 * setOriginalText brings the letter back.
	 */
	public void setInvisible(boolean isCharInvisible){
		this.isCharInvisible = isCharInvisible;
		if(isCharInvisible){
			label.setText("");
		}
	}

	public void setFontColor(Color color) {
		labelStyle.fontColor=color;
	}

	public void removeShadow() {
		imageShadow.setVisible(false);
	}

	public void showShadow() {
		imageShadow.setVisible(true);
	}
	
	/**
	 * Acts once per tile unless forced: shows the focus texture and font, then after 0.2 seconds
	 * restores the normal ones, unless cancelShine() has been called by the time the task runs.
	 */
	public void shine(boolean forced) {
		if(!shined || forced){
			shined = true;
			setDrawable(new TextureRegionDrawable(GameScreenAssets.getAssetObject().gameScreen_block_focus));
			setFocusedFont();
			timer.scheduleTask(new Timer.Task() {
				@Override
				public void run() {
					if(!cancelShine){
						setNormalFont();
						setDrawable(new TextureRegionDrawable(GameScreenAssets.getAssetObject().gameScreen_block));
					}
				}
			}, 0.2f);
		}
	}
	
	public void setFocusedFont() {
		setFont(focusFont);
	}
	
	public void setNormalFont() {
		setFont(normalFont);
	}

	/**
	 * The style object is changed in place and reapplied with setStyle so the label picks up the
	 * new font.
	 */
	private void setFont(BitmapFont font) {
		labelStyle.font = font;
		label.setStyle(labelStyle);
	}
	
	/**
	 * True when there is no label or only whitespace, which includes a tile blanked by
	 * setInvisible(true).
	 */
	public boolean isEmpty() {
		return label == null || label.getText().toString().trim().equals("");
	}
	
	public boolean isTransparentSet() {
		return isTransparent;
	}

	/**
	 * Only records the flag; the visible change comes from the no-argument setTransparent.
	 */
	public void setTransparent(boolean isTransparent) {
		this.isTransparent = isTransparent;
	}

	/**
	 * Keeps one step of history: after setText("A") then setText("B"), setPreviousText gives back
	 * "A", and the text before "A" is lost.
	 */
	public void setText(String blockButtonName) {
		previousText = label.getText().toString();
		label.setText(blockButtonName);
	}
	
	public void setPreviousText(){
		if(previousText!=null){
			label.setText(previousText);
		}
	}

	public boolean isCharacterVisible() {
		return isCharInvisible;
	}

	public void setPlacedFont() {
		setFont(placedFont);
	}
	
	/**
	 * Nothing in this class resets the flag, so once it is set every pending or later revert is
	 * skipped and the focus look stays.
	 */
	public void cancelShine() {
		cancelShine = true;
	}
	
	public void setTransparent(){
		image.addAction(Actions.alpha(0.6f));
	}

	public Actor getImage() {
		return image;
	}
	
	public Actor getLabel() {
		return label;
	}

}
