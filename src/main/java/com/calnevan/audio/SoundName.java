/*
 * Holds the integer codes that AudioManager.play switches on to pick a sound.
 */
package com.calnevan.audio;

public interface SoundName {
	public static final int BACKGROUND_THEME = 0;
}
