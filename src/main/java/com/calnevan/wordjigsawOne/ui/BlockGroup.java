/*
 * Holds a cluster of letter tiles that move as one piece, keeping them both as scene2d children
 * and in a list that addActor(Block), clear and clearChildren keep in step. manageConnections
 * joins the images of tiles that were neighbours in the original grid, refreshGroup resizes and
 * rebases the group around its children, and isNearest and checkForOriginalPosition report whether
 * the cluster overlaps another or sits at its home spot. A stamina counter and a reference tile
 * picked from the cluster's left and top edges travel with the group.
 */
package com.calnevan.wordjigsawOne.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.calnevan.wordjigsawOne.game.WordBonanzaGame;

import java.util.ArrayList;

public class BlockGroup extends Group {

	private ArrayList<Block> blocks;
	private WordBonanzaGame game;
	private boolean isBlocksPlaced;
	private Array<Integer> wordIndex = new Array<Integer>();
	private int stamina;
	private Block cell;
	private boolean isShowStamina;
	
	public BlockGroup(WordBonanzaGame game, boolean isShowStamina) {
		this.game = game;
		blocks = new ArrayList<Block>();
		this.isShowStamina = isShowStamina;
	}
	
	@Override
	public void clearChildren() {
		super.clearChildren();
		blocks.clear();
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if(cell == null){
			cell = blocks.get(0);
		}
	}
	
	@Override
	public void clear() {
		super.clear();
		blocks.clear();
	}
	
	@Override
	public boolean removeActor(Actor actor) {
		return super.removeActor(actor);
	}

	/**
	 * Only this overload records the tile in the list; adding through the base Group methods skips
	 * it.
	 */
	public void addActor(Block block) {
		blocks.add(block);
		super.addActor(block);
	}
	
	/**
	 * Grows the size to cover each child, then, if any child lies at a negative position, shifts
	 * all children by the smallest one and moves the group back by the same amount: children at x
	 * -30 and 40 end at 0 and 70, and the group moves 30 left and widens by 30.
	 */
	void refreshGroup(Block b) {
		float tempX = 0;
		float tempY = 0;
		Array<Actor> children = getChildren();
		for (Actor actor : children) {
			if(getHeight()<actor.getY()+game.blockButton_Height){
				setHeight(actor.getY()+game.blockButton_Height);
			}
			if(getWidth()<actor.getX()+game.blockButton_Width){
				setWidth(actor.getX()+game.blockButton_Width);
			}
			if(actor.getY()<tempY){
				tempY = actor.getY();
			}
			if(actor.getX()<tempX){
				tempX = actor.getX();
			}
		}
		if(tempX<0 || tempY<0){
			for (Actor actor : children) {
				actor.setX(actor.getX()-tempX);
				actor.setY(actor.getY()-tempY);
			}
			if(tempX<0){
				setWidth(getWidth()-tempX);
				setX(getX()+tempX);	
			}
			if(tempY<0){
				setHeight(getHeight()-tempY);
				setY(getY()+tempY);
			}
		}
	}
	
	public boolean contains(float x, float y){
		return (getX()<=x && (getX()+getWidth())>=x && getY()<=y
				&&(getY()+getHeight())>=y);
	}
	
	public void setPosition(float x, float y){
		super.setPosition(x, y);
	}

	/**
	 * Checks whether either group's lower-left or upper-right corner falls inside the other, both
	 * in parent coordinates.
	 */
	public boolean isNearest(BlockGroup group) {
		float x2 = group.getX();
		float y2 = group.getY();
		float groupRight = x2+group.getWidth();
		float groupTop = y2+group.getHeight();
		boolean status =  contains(x2, y2);
		if(!status){
			status = contains(groupRight, groupTop);
		}
		if(!status){
			status = group.contains(getX(), getY());
		}
		if(!status){
			status = group.contains(getX()+getWidth(), getY()+getHeight());
		}
		return status;
	}
	
	public ArrayList<Block> getBlocks() {
		return blocks;
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		for (Block block : blocks) {
			buffer.append(block.getLabelText()+",");
		}
		return buffer.toString();
	}

	public void addWordIndex(int wordIndex) {
		this.wordIndex.add(wordIndex);
	}
	
	public boolean containsWordIndex(int index){
		// false compares with equals rather than identity, so boxed indices match by value.
		return wordIndex.contains(index, false);
	}

	public void setStamina(int stamina) {
		this.stamina = stamina;
		findXYForStamina();
	}

	/**
	 * Finds the leftmost and the topmost tile, keeping the first on ties, and keeps the top one
	 * only when it is further away vertically than horizontally: a leftmost tile at (0,0) and a
	 * top one at (60,120) keep the top one.
	 */
	private void findXYForStamina() {
		if(blocks.size()==0){
			return;
		}
		float minX = blocks.get(0).getX();
		float maxY = blocks.get(0).getY();
		Block leftmostBlock = blocks.get(0);
		Block topBlock = blocks.get(0);
		for (Block block : blocks) {
			if(minX>block.getX()){
				minX = block.getX();
				leftmostBlock = block;
			}
			if(maxY<block.getY()){
				maxY = block.getY();
				topBlock = block;
			}
		}
		if(!(Math.abs(topBlock.getX()-leftmostBlock.getX())<Math.abs((topBlock.getY()-leftmostBlock.getY()))))
		{
			topBlock = leftmostBlock;
		}
		cell = topBlock;
	}

	public int getStamina() {
		return stamina;
	}

	public void decreaseStamina() {
		if(stamina>0){
			stamina--;
		}
	}

	public void manageConnections() {
		for (Block block : blocks) {
			// Row plus one is the top neighbour, matching y growing with the row in
			// Block.setOriginalPosition; each check scans the whole list.
			if(isBlockForIndexExists(block.getOriginalRow()+1, block.getOriginalCol())){
				block.topConnected();
			}
			if(isBlockForIndexExists(block.getOriginalRow()-1, block.getOriginalCol())){
				block.bottomConnected();
			}
			if(isBlockForIndexExists(block.getOriginalRow(), block.getOriginalCol()+1)){
				block.rightConnected();
			}
			if(isBlockForIndexExists(block.getOriginalRow(), block.getOriginalCol()-1)){
				block.leftConnected();
			}
		}
	}

	private boolean isBlockForIndexExists(int row, int col) {
		for (Block block : blocks) {
			if(block.getOriginalRow() == row && block.getOriginalCol() == col){
				return true;
			}
		}
		return false;
	}

	public boolean checkForOriginalPosition() {
		for (Block block : blocks) {
			if(block.checkForOriginalPosition()){
				return true;
			}
		}
		return false;
	}

	public void setBlocksPlaced(boolean blocksPlaced) {
		this.isBlocksPlaced = blocksPlaced;
	}
	
	public boolean isBlocksPlaced(){
		return isBlocksPlaced;
	}
	/**
	 * x and y are in this group's coordinates, since each tile tests its own position within the
	 * group; the first match in insertion order wins.
	 */
	public Block getActorAt(float x, float y) {
		for (Block block : blocks) {
			if(block.contains(x, y)){
				return block;
			}
		}
		return null;
	}
}
