// Stand-in for the mtx scene2d UI library's screen (not served by any registry).
package com.moribitotech.mtx;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.calnevan.utils.StageWrapper;
import com.moribitotech.mtx.settings.AppSettings;

/** A screen with a stage in device pixels, a seconds clock, a background and the back key. */
public class AbstractScreen implements Screen {
	protected Game game;
	private final String screenName;
	private final Stage stage;
	private long secondsTime;
	private long startMillis = System.currentTimeMillis();
	private boolean backButtonActive;
	private Image background;

	public AbstractScreen(Game game, String screenName) {
		this.game = game;
		this.screenName = screenName;
		stage = new StageWrapper(AppSettings.SCREEN_W, AppSettings.SCREEN_H, false);
		Gdx.input.setInputProcessor(stage);
	}

	public Stage getStage() {
		return stage;
	}

	public String getScreenName() {
		return screenName;
	}

	public long getSecondsTime() {
		return secondsTime;
	}

	public void setSecondsTime(long secondsTime) {
		this.secondsTime = secondsTime;
		startMillis = System.currentTimeMillis() - secondsTime * 1000;
	}

	public void setBackgroundTexture(TextureRegion textureRegion) {
		if (background != null)
			background.remove();
		background = new Image(textureRegion);
		background.setSize(stage.getWidth(), stage.getHeight());
		stage.addActor(background);
		background.toBack();
	}

	public void setBackButtonActive(boolean active) {
		backButtonActive = active;
		Gdx.input.setCatchKey(Keys.BACK, active);
	}

	public void keyBackPressed() {
	}

	@Override
	public void render(float delta) {
		secondsTime = (System.currentTimeMillis() - startMillis) / 1000;
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
		if (backButtonActive && Gdx.input.isKeyJustPressed(Keys.BACK))
			keyBackPressed();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
