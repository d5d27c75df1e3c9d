package com.calnevan.utils;

import com.badlogic.gdx.math.MathUtils;

public class SpiceUtils {
	/** A random number from min to max, both included. */
	public static int getRandomNumberBetweenRange(int min, int max) {
		return MathUtils.random(min, max);
	}
}
