// Device stand-in: real OpenGL for the start, through a hidden GLFW window (Mesa under Xvfb).
package com.calnevan.device;

import java.lang.reflect.Constructor;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.lwjgl.system.MemoryUtil;

import com.badlogic.gdx.graphics.GL20;

public class RealGL {
	public static GL20 create() throws Exception {
		if (!GLFW.glfwInit())
			throw new IllegalStateException("no display for OpenGL (run under xvfb-run)");
		GLFW.glfwDefaultWindowHints();
		GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
		long window = GLFW.glfwCreateWindow(Device.WIDTH, Device.HEIGHT, "device", MemoryUtil.NULL, MemoryUtil.NULL);
		GLFW.glfwMakeContextCurrent(window);
		GL.createCapabilities();
		// libGDX's desktop GL20 is package-private
		Constructor<?> c = Class.forName("com.badlogic.gdx.backends.lwjgl3.Lwjgl3GL20").getDeclaredConstructor();
		c.setAccessible(true);
		return (GL20) c.newInstance();
	}
}
