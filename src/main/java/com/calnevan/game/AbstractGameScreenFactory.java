/*
 * Creates a game's SpiceGameScreen from a string plus either a date or a level number.
 */
package com.calnevan.game;

import com.calnevan.screens.SpiceGameScreen;
import com.calnevan.utils.MyDate;

public interface AbstractGameScreenFactory {
	SpiceGameScreen createGameScreen(SpiceGame game, String string, MyDate date);
	SpiceGameScreen createGameScreen(SpiceGame game, String string, int level);
}
