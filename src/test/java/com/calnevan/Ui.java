package com.calnevan;

import java.lang.reflect.Field;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.calnevan.device.Device;
import com.calnevan.device.NoGL;
import com.badlogic.gdx.math.Vector2;
import com.calnevan.facebook.PopUpManager;
import com.calnevan.facebook.WelcomeFBUserPopUp;
import com.calnevan.game.SpiceGame;
import com.calnevan.screens.MapScreen;
import com.calnevan.popUps.WinPopUp;
import com.calnevan.screens.HomeScreen;
import com.calnevan.wordjigsawOne.screens.GameScreen;
import com.calnevan.wordjigsawOne.game.WordBonanzaGame;
import com.calnevan.wordjigsawOne.ui.Block;
import com.calnevan.wordjigsawOne.ui.BlockGroup;

/** Test helpers: start the app to home, read fields, find labels. */
public class Ui {
	public static Device home() {
		Device device = Device.launch(NoGL.create());
		if (!device.waitFor(() -> device.screen() instanceof HomeScreen, 20))
			throw new AssertionError("home screen not reached: " + device.describe());
		return device;
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}

	/** The first visible label whose text is the given one, or null. */
	public static Label label(Group root, String text) {
		for (Actor a : root.getChildren()) {
			if (!a.isVisible())
				continue;
			if (a instanceof Label && ((Label) a).getText().toString().equals(text))
				return (Label) a;
			if (a instanceof Group) {
				Label l = label((Group) a, text);
				if (l != null)
					return l;
			}
		}
		return null;
	}

	/** Drags each piece of the level in play, in key order, onto its home cells. */
	public static void placeAllPieces(Device device) {
		placePieces(device, Integer.MAX_VALUE);
	}

	/** Drags the first count pieces not yet home, in key order, onto their home cells. */
	public static void placePieces(Device device, int count) {
		WordBonanzaGame game = (WordBonanzaGame) device.game();
		java.util.TreeMap<Integer, BlockGroup> groups = new java.util.TreeMap<Integer, BlockGroup>(game.blockCreater.getBlockGroups());
		for (BlockGroup group : groups.values()) {
			if (group.checkForOriginalPosition() || group.getParent() == null)
				continue;
			if (count-- == 0)
				return;
			Block block = group.getBlocks().get(0);
			Group shadow = game.blockCreater.getBlockGroup_shadow();
			float dx = Ui.<Float>field(block, "homeOffsetX") + shadow.getX() - (group.getX() + block.getX());
			float dy = Ui.<Float>field(block, "homeOffsetY") + shadow.getY() - (group.getY() + block.getY());
			Vector2 from = device.screenPosition(block);
			device.drag(from.x, from.y, from.x + dx, from.y - dy);
			device.waitSeconds(0.3);
		}
	}

	/** From home: opens the map with the given level reached, and taps that level's tile. */
	public static void openLevel(Device device, int level) {
		((SpiceGame) device.game()).setMaxLevelReached(false, level);
		tapField(device, device.screen(), "challengeButton");
		if (!device.waitFor(() -> device.screen() instanceof MapScreen, 5))
			throw new AssertionError("no map: " + device.describe());
		device.waitSeconds(1);
		device.tap(label(device.stage().getRoot(), "" + level).getParent());
		if (Ui.<Integer>field(device.screen(), "level") != level)
			throw new AssertionError("level " + level + " not opened: " + device.describe());
	}

	/** From the start popup of the level in play: Play, until the pieces are in and the timer runs. */
	public static GameScreen start(Device device) {
		GameScreen level = (GameScreen) device.screen();
		device.waitSeconds(0.6);
		device.tap(Ui.<Actor>field(PopUpManager.getInstance().getStartPopup(), "playButton"));
		if (!device.waitFor(() -> Ui.<Boolean>field(level, "decreaseTime"), 10))
			throw new AssertionError("level timer not started");
		device.waitSeconds(1);
		return level;
	}

	/** start, then place every piece. */
	public static void play(Device device) {
		start(device);
		placeAllPieces(device);
	}

	/** play, until the win popup stands. */
	public static void playToWin(Device device) {
		play(device);
		if (!device.waitFor(() -> device.popUp(WinPopUp.class) != null, 10))
			throw new AssertionError("no win popup: " + device.describe());
		device.waitSeconds(2.5);
	}

	/** On home: the connect button, then the welcome popup closed. */
	public static void signIn(Device device) {
		if (!device.waitFor(() -> field(device.screen(), "connectWithFbButton") != null, 5))
			throw new AssertionError("no connect button");
		device.waitSeconds(0.5);
		tapField(device, device.screen(), "connectWithFbButton");
		if (!device.waitFor(() -> device.popUp(WelcomeFBUserPopUp.class) != null, 5))
			throw new AssertionError("no welcome: " + device.describe());
		device.popUp(WelcomeFBUserPopUp.class).remove();
		device.waitSeconds(0.5);
	}

	public static Actor tapField(Device device, Object owner, String name) {
		Actor actor = field(owner, name);
		device.tap(actor);
		return actor;
	}
}
