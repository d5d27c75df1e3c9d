/*
 * Wraps a globally set CategoryListInterface in static helpers and packs a category index and a
 * level index into a single level number. Decoding uses the same multipliers, so the helpers
 * round-trip. setCategoryObj must be called first, otherwise the lookups return null or throw.
 */
package com.calnevan.category;

public class CategoryDetails {

	private static CategoryListInterface categoryListObj;

	private static int levelMultiplier = 10;
	private static int categoryMultiplier = 10000;

	public static void setCategoryObj(CategoryListInterface listInterface) {
		categoryListObj = listInterface;
	}

	public static String[] getCategoryList() {
		if (categoryListObj != null)
			return categoryListObj.getCategoryList();
		return null;
	}

	public static String[] getLevelListForCategory(int categoryNo) {
		if (categoryListObj != null)
			return categoryListObj.getLevelListForCategory(categoryNo);
		return null;
	}

	/**
	 * Example: category 2, level 3 gives 20000 + 30 = 20030. Level indices must stay below 1000 to
	 * decode uniquely.
	 */
	public static int generateLevelNo(int categoryIndex, int levelItemIndex) {
		return (categoryMultiplier * categoryIndex)
				+ (levelMultiplier * levelItemIndex);
	}

	public static String getLevelName(int levelNo) {
		if (categoryListObj != null)
			return categoryListObj.getLevelName(getCategoryIndex(levelNo),
					getLevelIndex(levelNo));
		return null;
	}

	public static int getCategoryIndex(int levelNo) {
		return levelNo / categoryMultiplier;
	}

	public static int getLevelIndex(int levelNo) {
		// Example: 20030 % 10000 = 30, and 30 / 10 = 3. The units digit is ignored.
		return (levelNo % categoryMultiplier) / levelMultiplier;
	}

	/**
	 * Example: category 2 has 5 levels. From 20040, the next level is 20050. From 20050, the next
	 * index 6 exceeds 5, so the result is category 3, level 1, which is 30010.
	 */
	public static int getNextLevelNo(int currentLevel) {
		int categoryIndex = getCategoryIndex(currentLevel);
		int levelIndex = getLevelIndex(currentLevel);
		int nextLevelIndex = levelIndex + 1;
		String[] levelList = getLevelListForCategory(categoryIndex);
		// past the last level of this category: move on to the next category
		if (levelList.length <= nextLevelIndex - 1) {
			categoryIndex++;
			nextLevelIndex = 1;
		}
		return generateLevelNo(categoryIndex, nextLevelIndex);
	}

	public static int getFirstCategoryIndex() {
		// Returns the level number for category 1, level 1, which is 10010.
		return categoryMultiplier + levelMultiplier;
	}

	/**
	 * Example: with 3 categories and 8 levels in the list at index 3, the result is 30000 + 80 =
	 * 30080.
	 */
	public static int getMaxLevel() {
		int noOfCategories = getCategoryList().length;
		int noOfLevelsInLastCategory = getLevelListForCategory(
				getCategoryList().length).length;
		return categoryMultiplier * noOfCategories + levelMultiplier
				* noOfLevelsInLastCategory;
	}

	public static int getMaxLevel(int categoryIndex) {
		return getLevelListForCategory(categoryIndex).length;
	}

	/**
	 * Unlike the helpers above, this one has no null check on the interface.
	 */
	public static String getCategoryName(int index) {
		return categoryListObj.getCategoryName(index);
	}

	public static String getLevelDisplayName(int categoryIndex, int levelIndex) {
		return categoryListObj.getLevelDisplayName(categoryIndex, levelIndex);
	}
}
