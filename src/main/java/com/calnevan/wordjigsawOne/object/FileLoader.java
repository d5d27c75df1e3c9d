/*
 * Turns level text into game setup. A level file is found by level and iteration, or level text is
 * fetched by date. It gives the grid size, block layout string, messages, star time limits and
 * word list, and a second text gives block positions. Results go into the game object and into the
 * static BlockCreater.squareString and positionString, which later code reads. For numbered
 * levels, an optional tutorial file is parsed into a TutorialObject. The level and position
 * parsing catches errors and prints them: the file version returns false, and the date version
 * just stops.
 */
package com.calnevan.wordjigsawOne.object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.calnevan.category.CategoryDetails;
import com.calnevan.store.PersistenceData;
import com.calnevan.utils.MyDate;
import com.calnevan.wordjigsawOne.game.WordBonanzaGame;
import com.calnevan.wordjigsawOne.helper.BlockCreater;
import com.calnevan.wordjigsawOne.levelDef.LevelDef2;

import java.util.ArrayList;

/**
 * Loads the level blocks and position files
 */
public class FileLoader {
	
	/**
	 * Receives the parsed configuration; its blockCreater and readWrite members are read and
	 * written directly.
	 */
	private WordBonanzaGame game;
	/**
	 * Used if no stored positions and no position file exist for the level. In that case the default position is used
	 */
	private String defPositionFileName = "levelBlocksPosition/African/I1_position.txt";;
	/**
	 * Alternative top folders, tried in order when the level file is missing; the path after the
	 * first slash is kept.
	 */
	String[] levelsFolders = {"levelsV1","levelsV2"};
	/**
	 * Set from the third ||-separated part of the level text, the same value given to
	 * game.acivementMessage.
	 */
	public String play_message;
	
	public FileLoader(WordBonanzaGame game) {
		this.game = game;
	}

	/**
	 * Loads the file & the position data of the current level depending upon the level/iteration
	 * @param readFileName loads the file under this name
	 * @param positionFileName the position file used when no stored positions exist
	 * @param levelName name of the level whose stored positions are read
	 */
	public boolean readFile(String readFileName,String positionFileName,String levelName) {
		try {
			FileHandle file = Gdx.files.internal(readFileName);
			int folderIndex = 0;
			// Falls back to the alternative level folders if the file is missing
			while(file.exists() == false) {
				if(folderIndex == levelsFolders.length)
					return false;
				// Example: levels/A/I1.txt becomes levelsV1/A/I1.txt, then levelsV2/A/I1.txt, and
				// after both fail the method returns false. A name without a slash makes
				// substring(-1) throw, which also ends in false through the catch.
				readFileName = levelsFolders[folderIndex++] + readFileName.substring(readFileName.indexOf("/"));
				System.out.println("FileLoader.readFile()---reading file : "+readFileName);
				file = Gdx.files.internal(readFileName);		
			}
			byte[] data = file.readBytes();
			String fileStr = new String(data);
			// Line breaks are removed so the whole file is one line before splitting; the appended
			// newline lands in the last part, which is why numeric parts are trimmed.
			fileStr = fileStr.replaceAll("\r\n", "");
			fileStr = fileStr.replaceAll("\n", "");
			StringBuffer allLevelsBuf = new StringBuffer(fileStr.trim()).append("\n");
			String levelStr = allLevelsBuf.toString();
			// Text with no || separator falls through to a false result.
			if(levelStr.indexOf("||")!=-1) {
				 // Parts by index: 0 is rows,cols; 1 is the block layout with spaces removed; 2 is
				 // the message; 5 to 7 are the seconds for three, two and one stars; 14, if
				 // present, is the word list. Fewer than 8 parts throws and gives false.
				 String[] levelStrParts = levelStr.split("\\|\\|");
				 String[] cordStr = levelStrParts[0].split(",");
				 int rows = Integer.parseInt(cordStr[0]);
				 int cols = Integer.parseInt(cordStr[1]);
				 game.setBasicConfig(rows, cols);
				 BlockCreater.squareString = new StringBuilder(levelStrParts[1].replaceAll(" ", "")).toString();
				 game.acivementMessage = levelStrParts[2];
				 
				 // Cleared before the position lookup, so a failed load leaves no old positions,
				 // though grid size and layout are already applied by now.
				 BlockCreater.positionString = null;
				 fileStr = null;
				 // Saved positions for this level take priority over files; a null, empty or blank
				 // stored value counts as none.
				 if(game.readWrite != null)
					 fileStr = game.readWrite.read("I1_position.txt", levelName);
				 if(fileStr == null || fileStr.trim().equals("")) {
					 readFileName = positionFileName;
					 file = Gdx.files.internal(readFileName);
					 // Falls back to the default position file, and fails the whole load if even
					 // that is absent.
					 if(!file.exists())	{
						 file = Gdx.files.internal(defPositionFileName);
						 if(!file.exists())
							 throw new RuntimeException("Position file not found");
					 }
					 data = file.readBytes();
					 fileStr = new String(data);
				}
				game.blockCreater.secondsToAchieve3Stars = Integer.parseInt(levelStrParts[5].trim());
				game.blockCreater.secondsToAchieve2Stars = Integer.parseInt(levelStrParts[6].trim());
				game.blockCreater.secondsToAchieve1Stars = Integer.parseInt(levelStrParts[7].trim());
				// If any limit is zero, all three are rebuilt from a 150-second two-star time:
				// three stars at 90 seconds, one star at 300.
				if(game.blockCreater.secondsToAchieve3Stars == 0 || game.blockCreater.secondsToAchieve2Stars == 0 || game.blockCreater.secondsToAchieve1Stars == 0) {
					game.blockCreater.secondsToAchieve2Stars = 150;
					game.blockCreater.secondsToAchieve3Stars = game.blockCreater.secondsToAchieve2Stars*0.6f;
					game.blockCreater.secondsToAchieve1Stars = game.blockCreater.secondsToAchieve2Stars*2f;
				}
				 play_message = levelStrParts[2];
				// Words are replaced only when a 15th part exists; otherwise wordList and
				// formedWords keep their earlier contents.
				if(levelStrParts.length >= 15) {
					setWords(levelStrParts[14]);
				}
				// All whitespace is stripped from the positions, and one trailing newline is
				// added, matching how the layout text is stored.
				fileStr = fileStr.replaceAll("\r\n", "");
				fileStr = fileStr.replaceAll("\n", "");
				fileStr = fileStr.replaceAll(" ", "");
				BlockCreater.positionString = new StringBuffer(fileStr.trim()).append("\n").toString();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Replaced by the static block below, so the size given here has no effect; index n-1 holds
	 * the name of level n.
	 */
	public static String[] levelNames = new String[200];
	static {
		levelNames = LevelDef2.getLevels();
	}

	/**
	 * calls the readFile(String, String, String) method depending upon the level and iteration, and loads the
	 * tutorial of the level if there is one
	 */
	public boolean readFile(int level, int iteration) {
		// The tutorial is looked for only after the level loads and only for levels below 1000.
		if(readFile(getFileNameToRead(level,iteration),getPositionFileNameToRead(level,iteration),getLevelName(level))) {
			if(level<1000)
				game.blockCreater.tutorialObject = readTuteFileIfAvailable(level);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns null when the level folder has no tute.txt; a malformed step line throws out of this
	 * method, since it runs outside readFile's catch.
	 */
	private TutorialObject readTuteFileIfAvailable(int level) {
		String fileName = getTuteFileName(level);
		FileHandle file = Gdx.files.internal(fileName);
		if(file.exists()) {
			byte[] data = file.readBytes();
			// Format is one step per line: message||blockGroupId||startX||startY||endX||endY. Any
			// run of newlines counts as one, so blank lines between steps are skipped.
			String[] stepsStrings = new String(data).replaceAll("\r\n", "\n").replaceAll("\n+", "\n").split("\n");
			ArrayList<TuteStep> tuteSteps = new ArrayList<TuteStep>();
			for (String stepString : stepsStrings) {
				String[] stepParts = stepString.split("\\|\\|");
				// Coordinates are parsed with Integer.parseInt, so fractional values in the file
				// fail.
				tuteSteps.add(new TuteStep(stepParts[0], 
						Integer.parseInt(stepParts[1]),
						new Vector2(Integer.parseInt(stepParts[2]),Integer.parseInt(stepParts[3])),
						new Vector2(Integer.parseInt(stepParts[4]),Integer.parseInt(stepParts[5])))); 
			}
			return new TutorialObject(tuteSteps);
		}
		return null;
	}
	
   private String getTuteFileName(int level) {
		// Indexes levelNames directly, so it serves only levels whose names come from that list.
		return "levels/"+levelNames[level-1].trim()+"/tute.txt";
	}

	private void setWords(String wordsText) {
		// Each word is lowercased and trimmed; formedWords is reset to empty along with the new
		// list.
		String[] words = wordsText.split(",");
		game.blockCreater.wordList = new Array<String>();
		game.blockCreater.formedWords = new Array<String>();
		for (String word:words) {
			game.blockCreater.wordList.add(word.toLowerCase().trim());
		}
	}

	/**
	 * Returns the level blocks file name based on the level and iteration
	 */
	private String getFileNameToRead(int level, int iteration) {
		// Example: iteration 2 of a level named X gives levels/X/I2.txt.
		return "levels/"+getLevelName(level)+"/I"+iteration+".txt";
	}
	
	private String getPositionFileNameToRead(int level, int iteration) {
		// Same naming as the level file, for example levelBlocksPosition/X/I2_position.txt.
		return "levelBlocksPosition/"+getLevelName(level)+"/I"+iteration+"_position.txt";
	}

	public static String getLevelName(int level) {
		// Levels above 1000 are named by CategoryDetails; others index levelNames from 1, so level
		// 1 reads levelNames[0].
		return (level > 1000) ? CategoryDetails.getLevelName(level).trim():levelNames[level-1].trim();
	}
	
	/**
	 * Parses like the file-based readFile, but both texts come from PersistenceData for the date,
	 * with no fallback and no result; a null text ends in a caught exception.
	 */
	public void readFile(MyDate date) {
		try {
			String fileStr = PersistenceData.getInstance().getLevelDataForDate(date);
			System.out.println("FileLoader.readFile()----"+fileStr);
			fileStr = fileStr.replaceAll("\r\n", "");
			fileStr = fileStr.replaceAll("\n", "");
			StringBuffer allLevelsBuf = new StringBuffer(fileStr.trim()).append("\n");
			String levelStr = allLevelsBuf.toString();
			if(levelStr.indexOf("||")!=-1) {
				 String[] levelStrParts = levelStr.split("\\|\\|");
				 String[] cordStr = levelStrParts[0].split(",");
				 int rows = Integer.parseInt(cordStr[0]);
				 int cols = Integer.parseInt(cordStr[1]);
				 game.setBasicConfig(rows, cols);
				 BlockCreater.squareString = new StringBuilder(levelStrParts[1].replaceAll(" ", "")).toString();
				 game.acivementMessage = levelStrParts[2];
				 
				 BlockCreater.positionString = null;
				 // Used as returned; a null value fails at the replaceAll below and is caught.
				 fileStr = PersistenceData.getInstance().getPositionDataForDate(date);
				game.blockCreater.secondsToAchieve3Stars = Integer.parseInt(levelStrParts[5].trim());
				game.blockCreater.secondsToAchieve2Stars = Integer.parseInt(levelStrParts[6].trim());
				game.blockCreater.secondsToAchieve1Stars = Integer.parseInt(levelStrParts[7].trim());
				if(game.blockCreater.secondsToAchieve3Stars == 0 || game.blockCreater.secondsToAchieve2Stars == 0 || game.blockCreater.secondsToAchieve1Stars == 0) {
					game.blockCreater.secondsToAchieve2Stars = 150;
					game.blockCreater.secondsToAchieve3Stars = game.blockCreater.secondsToAchieve2Stars*0.6f;
					game.blockCreater.secondsToAchieve1Stars = game.blockCreater.secondsToAchieve2Stars*2f;
				}
				 play_message = levelStrParts[2];
				if(levelStrParts.length >= 15) {
					setWords(levelStrParts[14]);
				}
				fileStr = fileStr.replaceAll("\r\n", "");
				fileStr = fileStr.replaceAll("\n", "");
				fileStr = fileStr.replaceAll(" ", "");
				BlockCreater.positionString = new StringBuffer(fileStr.trim()).append("\n").toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
