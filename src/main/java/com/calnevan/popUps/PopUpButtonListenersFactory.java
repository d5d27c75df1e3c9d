package com.calnevan.popUps;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.calnevan.category.CategoryDetails;
import com.calnevan.screens.ScreenManager;
import com.calnevan.utils.MyDate;

/**
 * Button actions of the popups. Each runs once: it closes its popup, and the navigation runs when
 * the popup has closed.
 */
public class PopUpButtonListenersFactory {

	private static Action closeThen(final PopUp popUp, final Runnable then) {
		return new Action() {
			@Override
			public boolean act(float delta) {
				popUp.close(then == null ? null : new Action() {
					@Override
					public boolean act(float delta) {
						then.run();
						return true;
					}
				});
				return true;
			}
		};
	}

	public static Action createPlayOnButtonAction(PopUp popUp) {
		return closeThen(popUp, null);
	}

	/** Closes the exit popup and resumes the game it paused. */
	public static Action createExitPlayOnButtonAction(PopUp popUp) {
		return closeThen(popUp, new Runnable() {
			public void run() {
				if (ScreenManager.getCurrentGameScreen() != null)
					ScreenManager.getCurrentGameScreen().resume();
			}
		});
	}

	/** Leaves a level for the screen it was chosen on: daily levels, its category, or the levels. */
	public static Action createLeaveButtonAction(PopUp popUp, final int category, final MyDate date) {
		return closeThen(popUp, new Runnable() {
			public void run() {
				if (date != null)
					ScreenManager.loadDailyLevelsScreen();
				else if (category > 0)
					ScreenManager.loadCategoryLevelScreen(category);
				else
					ScreenManager.loadLevelsScreen();
			}
		});
	}

	public static Action createReplayButtonAction(PopUp popUp, final int level) {
		return closeThen(popUp, new Runnable() {
			public void run() {
				ScreenManager.loadGameScreen(level);
			}
		});
	}

	public static Action createReplayButtonAction(PopUp popUp, final MyDate date) {
		return closeThen(popUp, new Runnable() {
			public void run() {
				ScreenManager.loadGameScreen(date);
			}
		});
	}

	public static Action createLevelsButtonAction(PopUp popUp) {
		return closeThen(popUp, new Runnable() {
			public void run() {
				ScreenManager.loadLevelsScreen();
			}
		});
	}

	/** Plays the next category level. */
	public static Action createNextButtonAction(PopUp popUp, final int level) {
		return closeThen(popUp, new Runnable() {
			public void run() {
				ScreenManager.loadGameScreen(CategoryDetails.getNextLevelNo(level));
			}
		});
	}

	/** Back to the daily levels. */
	public static Action createNextButtonAction(PopUp popUp, MyDate date) {
		return closeThen(popUp, new Runnable() {
			public void run() {
				ScreenManager.loadDailyLevelsScreen();
			}
		});
	}
}
