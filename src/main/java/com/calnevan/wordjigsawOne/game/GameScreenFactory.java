/*
 * Builds a GameScreen for the game framework, either for a numbered level or for a date. The game
 * and screen name pass straight through, and each call returns a new screen.
 */
package com.calnevan.wordjigsawOne.game;

import com.calnevan.game.AbstractGameScreenFactory;
import com.calnevan.game.SpiceGame;
import com.calnevan.screens.SpiceGameScreen;
import com.calnevan.utils.MyDate;
import com.calnevan.wordjigsawOne.screens.GameScreen;

public class GameScreenFactory implements  AbstractGameScreenFactory {



	@Override
	public SpiceGameScreen createGameScreen(SpiceGame game,String gameScreenName,int level) {
		SpiceGameScreen gameScreen=new GameScreen(game,gameScreenName,level);
	
		return gameScreen;
	}




	@Override
	public SpiceGameScreen createGameScreen(SpiceGame game,
			String currentScreen, MyDate myDate) {
		return new GameScreen(game,currentScreen, myDate);
	}








	
}
