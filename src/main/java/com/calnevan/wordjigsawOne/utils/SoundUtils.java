/*
 * A lazily created shared holder of four libGDX Sound objects, each played only when the game
 * reports sound as enabled.
 */
package com.calnevan.wordjigsawOne.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.calnevan.game.SpiceGame;
import com.calnevan.wordjigsawOne.game.WordBonanzaGame;

public class SoundUtils {
	
	public static SoundUtils instance = null;
	
	private Sound touchDownSound;
	private Sound touchUpSound;
	private Sound mergedSound;
	private Sound win;

	public static SoundUtils getInstance(){
		if (instance==null){
			// The first call loads the sounds, so it must come after Gdx.audio and Gdx.files are
			// available.
			instance = new SoundUtils();
		}
		return instance;
	}
	
	public SoundUtils() {

		touchDownSound = Gdx.audio.newSound(Gdx.files.internal("sounds/drop.mp3"));
		win = Gdx.audio.newSound(Gdx.files.internal("sounds/win.mp3"));

		mergedSound=  Gdx.audio.newSound(Gdx.files.internal("sounds/merge.mp3"));
		// drop.mp3 is loaded twice, so touch-down and touch-up get separate Sound objects.
		touchUpSound = Gdx.audio.newSound(Gdx.files.internal("sounds/drop.mp3"));

	}
	
	public void playTouchDownSound(SpiceGame spiceGame) {
	
		if(spiceGame.isSoundEnabled()&&touchDownSound != null ){
			touchDownSound.play();
		}
	}
	public void playMergedSound(SpiceGame spiceGame) {
		
		if (spiceGame.isSoundEnabled()&& mergedSound!= null) {
			
			mergedSound.play();
		}
		
	}
	/**
	 * Not-merged feedback reuses the touch-up sound, as playTouchUpSound does.
	 */
	public void playNotMergedSound(SpiceGame spiceGame) {
		
		if (spiceGame.isSoundEnabled()&& touchUpSound != null) {
			
			touchUpSound.play();
		}
		
	}
	
		
		public void playWinSound(SpiceGame spiceGame) {
			
			if (spiceGame.isSoundEnabled()&& win != null) {
				win.play();
			}
			
		}
		
		/**
		 * Plays the same sound as playNotMergedSound, but reads the sound setting from a
		 * WordBonanzaGame.
		 */
		public void playTouchUpSound(WordBonanzaGame game) {
			
			if (game.isSoundEnabled()&& touchUpSound != null) {
				
				touchUpSound.play();
			}
			
		}
	
}
