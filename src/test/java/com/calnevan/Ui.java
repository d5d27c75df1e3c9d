package com.calnevan;

import java.lang.reflect.Field;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.calnevan.device.Device;
import com.calnevan.device.NoGL;
import com.calnevan.screens.HomeScreen;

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

	public static Actor tapField(Device device, Object owner, String name) {
		Actor actor = field(owner, name);
		device.tap(actor);
		return actor;
	}
}
