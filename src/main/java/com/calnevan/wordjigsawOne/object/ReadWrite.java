/*
 * Reads and writes named text per level; FileLoader reads saved positions through it.
 */
package com.calnevan.wordjigsawOne.object;

public interface ReadWrite {

	String read(String fileNameFromReadData, String levelName);

	boolean write(String string, String levelName, String tilePositionString);

}
