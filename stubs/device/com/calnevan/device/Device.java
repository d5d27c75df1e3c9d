// Device stand-in: Robolectric is the Android host; this class plays the device's part. It launches
// SocialSdkAndroidApp + MainActivity, gives libGDX a GL and a 720x1280 surface, draws frames, and sends
// touches, BACK and the push broadcast as real Android events.
package com.calnevan.device;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.calnevan.popUps.PopUp;
import com.calnevan.wordjigsawOne.MainActivity;
import com.moribitotech.mtx.AbstractScreen;

public class Device {
	public static final int WIDTH = 720, HEIGHT = 1280;
	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public final AndroidGraphics graphics;
	private final GL10 gl10;
	private long lastFrame = System.nanoTime();

	private Device(GL20 gl) {
		try {
			if (System.getProperty("daily.packs.url") == null)
				System.setProperty("daily.packs.url", DailyPackServer.start(0));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) Gdx.graphics;
		gl10 = (GL10) Proxy.newProxyInstance(Device.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);
		graphics.setGL20(gl);
		graphics.onSurfaceCreated(gl10, null);
		graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
		idle();
	}

	/** Starts the app as the launcher does. */
	public static Device launch(GL20 gl) {
		return new Device(gl);
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws one frame: posted runnables, queued input, render. */
	public void frame() {
		idle();
		graphics.onDrawFrame(gl10);
		idle();
		lastFrame = System.nanoTime();
	}

	/** Draws frames in real time for the given seconds. */
	public void waitSeconds(double seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		do {
			frame();
			try {
				Thread.sleep(15);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.nanoTime() < end);
	}

	/** Renders until the condition holds, at most the given seconds; returns whether it held. */
	public boolean waitFor(java.util.function.BooleanSupplier condition, double seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (!condition.getAsBoolean()) {
			if (System.nanoTime() > end)
				return false;
			waitSeconds(0.05);
		}
		return true;
	}

	public View gameView() {
		return graphics.getView();
	}

	private void touch(int action, float x, float y, long down) {
		MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		gameView().dispatchTouchEvent(e);
		e.recycle();
	}

	public void tap(float x, float y) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y, down);
		frame();
		touch(MotionEvent.ACTION_UP, x, y, down);
		frame();
		frame();
	}

	/** Taps the centre of an actor where it is on the screen. */
	public void tap(Actor actor) {
		Vector2 p = screenPosition(actor);
		tap(p.x, p.y);
	}

	public void drag(float x1, float y1, float x2, float y2) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x1, y1, down);
		frame();
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, down);
			frame();
		}
		touch(MotionEvent.ACTION_UP, x2, y2, down);
		frame();
		frame();
	}

	public void back() {
		gameView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frame();
		gameView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}

	/** Sends the push broadcast with the given JSON payload. */
	public void push(String json) {
		Intent intent = new Intent("com.parse.push.intent.RECEIVE");
		intent.setPackage(activity.getPackageName());
		intent.putExtra("com.parse.Data", json);
		activity.sendBroadcast(intent);
		idle();
	}

	/** Writes the current frame as target/device/<name>.png. */
	public File shot(String name) {
		frame();
		byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, WIDTH, HEIGHT, true);
		Pixmap pixmap = new Pixmap(WIDTH, HEIGHT, Pixmap.Format.RGBA8888);
		BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
		File file = new File("target/device/" + name + ".png").getAbsoluteFile();
		file.getParentFile().mkdirs();
		PixmapIO.writePNG(new FileHandle(file), pixmap);
		pixmap.dispose();
		return file;
	}

	/** The app's pause and resume, as Android calls them; the GL side's pause waits for a frame. */
	public void pause() {
		Thread pump = pumpFrame();
		controller.pause();
		join(pump);
	}

	public void resume() {
		controller.resume();
		frame();
	}

	public void destroy() {
		Thread pump = pumpFrame();
		controller.pause().stop().destroy();
		join(pump);
	}

	private Thread pumpFrame() {
		Thread t = new Thread(() -> {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
			}
			graphics.onDrawFrame(gl10);
		});
		t.start();
		return t;
	}

	private void join(Thread t) {
		try {
			t.join();
		} catch (InterruptedException e) {
		}
	}

	public Game game() {
		return (Game) Gdx.app.getApplicationListener();
	}

	public Screen screen() {
		return game().getScreen();
	}

	public Stage stage() {
		return ((AbstractScreen) screen()).getStage();
	}

	/** The popups on the current stage. */
	public List<PopUp> popUps() {
		List<PopUp> list = new ArrayList<PopUp>();
		for (Actor a : stage().getActors())
			if (a instanceof PopUp)
				list.add((PopUp) a);
		return list;
	}

	public <T extends PopUp> T popUp(Class<T> type) {
		for (PopUp p : popUps())
			if (type.isInstance(p))
				return type.cast(p);
		return null;
	}

	/** The texts of the visible labels on the stage. */
	public List<String> labels() {
		List<String> texts = new ArrayList<String>();
		collect(stage().getRoot(), texts);
		return texts;
	}

	private void collect(Group group, List<String> texts) {
		for (Actor a : group.getChildren()) {
			if (!a.isVisible())
				continue;
			if (a instanceof Label)
				texts.add(((Label) a).getText().toString());
			if (a instanceof Group)
				collect((Group) a, texts);
		}
	}

	/** The screen position (pixels, y down) of an actor's centre. */
	public Vector2 screenPosition(Actor actor) {
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		stage().stageToScreenCoordinates(p);
		return p;
	}

	/** One line: the current screen, its popups and the visible labels. */
	public String describe() {
		List<String> pops = new ArrayList<String>();
		for (PopUp p : popUps())
			pops.add(p.getClass().getSimpleName());
		return "screen=" + screen().getClass().getSimpleName() + " popups=" + pops + " labels=" + labels();
	}
}
