/*
 * Serves the game's fixed catalogue of puzzle categories and levels. One static table maps each of
 * six category names to an ordered array of level names. A second static table maps each level
 * name to a display name made by appending " disp". Instance methods take 1-based category and
 * level numbers, turn the category number into a name through the categories array, then look that
 * name up in the tables. The categories array is filled only by getCategoryList, so that method
 * must run on an instance before any of the number-based lookups on it.
 */
package com.calnevan.game.sdk.implemation;

import com.calnevan.category.CategoryListInterface;

import java.util.HashMap;

public class CategoryListImpl implements CategoryListInterface {
	/**
	 * Per instance and created lazily; its order defines the category numbers, with 1 being
	 * "Animal".
	 */
	private String categories[];
	/**
	 * Shared by all instances; its keys must match the entries of categories exactly, including
	 * case and spacing, or lookups return null.
	 */
	private static HashMap<String,String[]> levelsByCategory = new HashMap<String,String[]>();
	/**
	 * Keyed by level name rather than by number, so two categories with the same level name would
	 * share one display name.
	 */
	private static HashMap<String,String> dispName;
	static{
		// A trailing comma in these array literals adds no element, so "Animal" holds 21 levels,
		// numbered 1 to 21 in the order listed.
		levelsByCategory.put("Animal", new String[]{"Big Animals","Big Birds","Bird Facts","Birds","CAT SPECIES","Colourful Birds","Dogs","Fish","Fish 2","Insects","Lion - Jungle King","Little Birds","Marine Life","Monkeys","Poultry","Reptiles","Rodents","Snakes-I","Striped Animals","Water Birds","Zoo",});
		levelsByCategory.put("Around the World", new String[]{"African","African Cities","American Cities","Asian","Beautiful Cities","Capital Places","Capitals","Continents-Pyramid","Countries-Steps-13","Densely Populated Cities","European","JUST DESERTS","ROME","Vegas",});
		levelsByCategory.put("Colours", new String[]{"Blue","Color Saga","Colorama-C","COLORS","CoolColors","GREEN","Hot Hues","Purple","Red","Yellow",});
		levelsByCategory.put("Dictionary", new String[]{"Anger","Bad","Dictionary","Dictionary-8","Dictionary-Square","Dictionary1","Dictionary2","Dictionary3","Dictionary4","Happy","Hi There","Lie","Love Synonyms","Pretty","Sad","Shine - Synonyms","Slang","Ugly",});
		levelsByCategory.put("Food", new String[]{"Breakfast","Cakes","Candies-Steps","CHEESE","Chinnese","Chocoholics","Desserts","Dry Fruits","Eggs","Food - Fruit and Veg","Food Pairs","Fruits - Diamond Double Letters","Herbs","Junk Food","Oh so Spicy","Seafood","Vegetables-F",});
		levelsByCategory.put("Sports and Games", new String[]{"Ballgames","Board Games","Card Characters","Card Games","Chess","Facebook Games","Field Games","Sport Sensation","Sports","Video Games","Water Sports",});
		// Must be created before loadDispNames runs, since that method puts entries straight into
		// it.
		dispName = new HashMap<String,String>();
		loadDispNames();
	}

	@Override
	public String[] getCategoryList() {
		if(categories==null){
		// The order here fixes the numbering: category 4 is "Dictionary" and category 6 is "Sports
		// and Games".
		categories=new String[]{"Animal","Around the World","Colours","Dictionary","Food","Sports and Games"};
		}
		return categories;
	}

	@Override
	public String[] getLevelListForCategory(int categoryNo)  {
		// Turns the 1-based number into an array index, so 0 or any number above 6 throws
		// ArrayIndexOutOfBoundsException; the array returned is the one held in the shared map.
		return levelsByCategory.get(categories[categoryNo - 1]);
	}
	@Override
	public String getLevelName(int category,int level){
		// Example: category 2, level 3 reads categories[1], "Around the World", then index 2 of
		// its array, "American Cities".
		return levelsByCategory.get(categories[category-1])[level-1];
	}
	@Override
	public String getLevelDisplayName(int category,int level){
		// Looks up through the level name, so getLevelDisplayName(2, 3) gives "American Cities
		// disp"; a level name with no entry in dispName yields null.
		return dispName.get(getLevelName(category, level));
	}
	@Override
	public String getCategoryName(int categoryIndex){
		// 1-based like the other lookups: getCategoryName(1) returns "Animal".
		return categories[categoryIndex-1];
	}
	/**
	 * Each display name here is the level name followed by " disp"; any level added to
	 * levelsByCategory needs its own entry here under the identical key.
	 */
	private static void loadDispNames(){
		dispName.put("Big Animals","Big Animals disp");
		dispName.put("Big Birds","Big Birds disp");
		dispName.put("Bird Facts","Bird Facts disp");
		dispName.put("Birds","Birds disp");
		dispName.put("CAT SPECIES","CAT SPECIES disp");
		dispName.put("Colourful Birds","Colourful Birds disp");
		dispName.put("Dogs","Dogs disp");
		dispName.put("Fish","Fish disp");
		dispName.put("Fish 2","Fish 2 disp");
		dispName.put("Insects","Insects disp");
		dispName.put("Lion - Jungle King","Lion - Jungle King disp");
		dispName.put("Little Birds","Little Birds disp");
		dispName.put("Marine Life","Marine Life disp");
		dispName.put("Monkeys","Monkeys disp");
		dispName.put("Poultry","Poultry disp");
		dispName.put("Reptiles","Reptiles disp");
		dispName.put("Rodents","Rodents disp");
		dispName.put("Snakes-I","Snakes-I disp");
		dispName.put("Striped Animals","Striped Animals disp");
		dispName.put("Water Birds","Water Birds disp");
		dispName.put("Zoo","Zoo disp");
		dispName.put("African","African disp");
		dispName.put("African Cities","African Cities disp");
		dispName.put("American Cities","American Cities disp");
		dispName.put("Asian","Asian disp");
		dispName.put("Beautiful Cities","Beautiful Cities disp");
		dispName.put("Capital Places","Capital Places disp");
		dispName.put("Capitals","Capitals disp");
		dispName.put("Continents-Pyramid","Continents-Pyramid disp");
		dispName.put("Countries-Steps-13","Countries-Steps-13 disp");
		dispName.put("Densely Populated Cities","Densely Populated Cities disp");
		dispName.put("European","European disp");
		dispName.put("JUST DESERTS","JUST DESERTS disp");
		dispName.put("ROME","ROME disp");
		dispName.put("Vegas","Vegas disp");
		dispName.put("Blue","Blue disp");
		dispName.put("Color Saga","Color Saga disp");
		dispName.put("Colorama-C","Colorama-C disp");
		dispName.put("COLORS","COLORS disp");
		dispName.put("CoolColors","CoolColors disp");
		dispName.put("GREEN","GREEN disp");
		dispName.put("Hot Hues","Hot Hues disp");
		dispName.put("Purple","Purple disp");
		dispName.put("Red","Red disp");
		dispName.put("Yellow","Yellow disp");
		dispName.put("Anger","Anger disp");
		dispName.put("Bad","Bad disp");
		dispName.put("Dictionary","Dictionary disp");
		dispName.put("Dictionary-8","Dictionary-8 disp");
		dispName.put("Dictionary-Square","Dictionary-Square disp");
		dispName.put("Dictionary1","Dictionary1 disp");
		dispName.put("Dictionary2","Dictionary2 disp");
		dispName.put("Dictionary3","Dictionary3 disp");
		dispName.put("Dictionary4","Dictionary4 disp");
		dispName.put("Happy","Happy disp");
		dispName.put("Hi There","Hi There disp");
		dispName.put("Lie","Lie disp");
		dispName.put("Love Synonyms","Love Synonyms disp");
		dispName.put("Pretty","Pretty disp");
		dispName.put("Sad","Sad disp");
		dispName.put("Shine - Synonyms","Shine - Synonyms disp");
		dispName.put("Slang","Slang disp");
		dispName.put("Ugly","Ugly disp");
		dispName.put("Breakfast","Breakfast disp");
		dispName.put("Cakes","Cakes disp");
		dispName.put("Candies-Steps","Candies-Steps disp");
		dispName.put("CHEESE","CHEESE disp");
		dispName.put("Chinnese","Chinnese disp");
		dispName.put("Chocoholics","Chocoholics disp");
		dispName.put("Desserts","Desserts disp");
		dispName.put("Dry Fruits","Dry Fruits disp");
		dispName.put("Eggs","Eggs disp");
		dispName.put("Food - Fruit and Veg","Food - Fruit and Veg disp");
		dispName.put("Food Pairs","Food Pairs disp");
		dispName.put("Fruits - Diamond Double Letters","Fruits - Diamond Double Letters disp");
		dispName.put("Herbs","Herbs disp");
		dispName.put("Junk Food","Junk Food disp");
		dispName.put("Oh so Spicy","Oh so Spicy disp");
		dispName.put("Seafood","Seafood disp");
		dispName.put("Vegetables-F","Vegetables-F disp");
		dispName.put("Ballgames","Ballgames disp");
		dispName.put("Board Games","Board Games disp");
		dispName.put("Card Characters","Card Characters disp");
		dispName.put("Card Games","Card Games disp");
		dispName.put("Chess","Chess disp");
		dispName.put("Facebook Games","Facebook Games disp");
		dispName.put("Field Games","Field Games disp");
		dispName.put("Sport Sensation","Sport Sensation disp");
		dispName.put("Sports","Sports disp");
		dispName.put("Video Games","Video Games disp");
		dispName.put("Water Sports","Water Sports disp");
		
	}	

}
