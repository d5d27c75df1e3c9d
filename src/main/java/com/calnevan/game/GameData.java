/*
 * Carries three values fixed at construction for one game: its total level count, the asset bundle
 * to load, and the factory that builds its game screens, all read through getters only.
 */
package com.calnevan.game;

import com.calnevan.Assets.AssetsInterface;

public class GameData {
	int MaxLevels;
	AssetsInterface gameScreenAssets;
	AbstractGameScreenFactory gameScreenFactory;
	
	public GameData(int totalLevels, AssetsInterface gameScreenAssets, AbstractGameScreenFactory gameFactory) {
		this.gameScreenAssets = gameScreenAssets;
		gameScreenFactory = gameFactory;
		MaxLevels = totalLevels;
	}
	public int getMAxLevels(){
		return MaxLevels;
	}
	
	public AssetsInterface getGameAssets(){
		return gameScreenAssets;
	}
	
	public AbstractGameScreenFactory getGameFactory() {
		return gameScreenFactory;
	}
	
}
