/*
 * Plays game audio through libGDX, with both the effects and the looping background track gated by
 * the sound setting from CloudSynchronizer. A lazily created singleton loads the background music
 * once, on first access, into a static field that every caller shares.
 */
package com.calnevan.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.calnevan.cloudsync.CloudSynchronizer;

public class AudioManager implements SoundName {
	public static AudioManager instance;
	private static Music bg_Music;

	public static AudioManager getInstance() {
		if (instance == null) {
			instance = new AudioManager();
			// The music is loaded only when the singleton is first built, so play and stopMusic
			// see null until getInstance has run.
			loadSoundsAssets();
		}
		return instance;
	}

	public static void loadSoundsAssets() {
		bg_Music = Gdx.audio.newMusic(Gdx.files.internal("common/bg_music.mp3"));
	}

	public void playSound(Sound soundfile) {
		// The sound setting is read on every call, so toggling it affects the very next sound.
		if (CloudSynchronizer.getInstance().isSoundEnabled())
			soundfile.play();
	}

	public void play(int soundCode) {
		switch (soundCode) {
		case BACKGROUND_THEME:
			// Skipping a track that is already playing keeps repeated calls from restarting it.
			if (bg_Music != null && !bg_Music.isPlaying()) {
				if (CloudSynchronizer.getInstance().isSoundEnabled()) {
					bg_Music.setLooping(true);
					bg_Music.play();
				}
			}
			break;
		}
	}

	public void stopMusic() {
		if (bg_Music != null) {
			bg_Music.setLooping(true);
			if (bg_Music.isPlaying()) {
				bg_Music.stop();
			}
		}
	}

	public void playSelectedSound() {

	}

	public void playMusic() {
		play(BACKGROUND_THEME);
	}

}
