/*
 * Supplies category names, level lists and level names, indexed by number, to CategoryDetails.
 */
package com.calnevan.category;

public interface CategoryListInterface {

    public String[] getCategoryList();

    public String[] getLevelListForCategory(int categoryNo);

    public String getLevelName(int categoryNo, int levelNo);

    public String getCategoryName(int index);

    public String getLevelDisplayName(int categoryIndex, int levelIndex);

}
