/*
 * Asset-loading entry point whose load method has an empty body, so calling it has no effect.
 */
package com.calnevan.wordjigsawOne.object;

public class AssetsLoader {
	
	public static void load()
	{
		
	}
}
