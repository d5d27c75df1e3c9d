/*
 * Supplies level theme titles as a plain string array in a fixed order, with a tutorial entry at
 * index 0.
 */
package com.calnevan.wordjigsawOne.levelDef;

public class LevelDef2 {
	
	/**
	 * Each call evaluates the array initializer again, so it returns a new array that a caller can
	 * change without affecting later calls.
	 */
	public static String[] getLevels()
	{
		// Titles vary in case, spacing and punctuation, and they are not unique: "Clothing"
		// appears twice, and pairs such as "ThePlanets" and "The Planets" differ only by a space.
		// Position is therefore what tells entries apart. Inserting or removing a title shifts the
		// index of every title after it, and any lookup by title must match the exact string and
		// will see duplicates.
		String[] levels = {"TutorialShadow","3 Essential for Living","Things Go Round","Really Hot","The Fifth Element","Before Bedtime","Makes Me Laugh","Chess","FASHIONISTA","Christmas","whats round","Shiny Things","In an Ocean","Lion - Jungle King","Card Characters","The Painters","ROME","Morning","Round em","Morning Things","Black Things","I like to read","Colors HOURGLASS","EarthsOceans","A Collecting Hobby","It's Magical","Water Flowers","Aeroplane Anatomy","Dictionary-Square","InTheGalaxy","Came from Eggs","Home Away from Home","FLYING THINGS","Needs a Ticket","Smells Good","Greek God 2","The Prince Charming","AeroplaneAnatomy","Clothing","Stars","BEAUTIFUL","Earth's oceans","FOOD DIAMOND","CHEESE","Gardening Gadgets","In The Galaxy","MOUNTAIN","Oh so Spicy","Clothing","Tool Box","Fought in WWII","Cakes","Happy","countries square","It Itches","Young Ones","The Planets","Head Gear","The Sixties","CoolColors","Whats Red","Shine - Synonyms","A Bank Affair","A Spouse Must Be __","Grow Up","Romantic Characters","Round Things","So Spooky","FRUITS","Inside the Home","Math Mania","Yellow","It's Pink","HotHues","So Soft","Water Sports","ThePlanets","SHAKESPEARE","At the Theatre","Cartoons","CITY ANTENNA","CLOTHES","A Risky Profession","Inside the Car","Dictionary1","Pens","Movie Magic","Capitals","CoolCharacters","Fish 2","Footwear","JUST DESERTS","Kitchen","Red Flowers","Tree Facts","Breads","Junk Food","Book Characters","Dictionary4","Famous Pairs in Cartoons","Marine travel","MovieMagic","NotPretty","Relatives","SERIALS","Ugly","Animated FILMS","Beautiful Cities","Breakfast","Card Games","GreekGod","It's Blue","James Bond","Vegas","Watch it","African Cities","Amusement park","Bags","Birds","Chocoholics","Color Saga","ColorSaga","Continents-Pyramid","Dictionary2","Disney Characters","Disney Princess","Dogs","Dry Fruits","Emotions","Festivals","Flower Power","Halloween","Hat","Hi There","In Pairs","LoveSynonyms","On the Tree","Playground","Rappers","RIVERS","Sad","Snakes-I","Superheroes","Traffic","Tree Treat","Villains","Zoo","African","Anger","Ballgames","Cars","Dictionary-8","Edible Roots","Famous Pairs","Gadgets","Herbs","Nobel","PINK","TREES","Unusual Flowers","Winter WEAR","Big Birds","Green Vegetables","Male Musicians","Metals","Rainbow","Song Facts","Authors","Drinks 2","European","Just Kidding","Lie","Politics","Pretty","Reptiles","Sport Sensation","Asian","Bands","Blue","Brands","CAT SPECIES","Chairs","Copy of CAT SPECIES","Dictionary","Eggs","Emperors","Facebook Games","Flowers","Food Pairs","Professionals","Art","Batman","Big Animals","BOOKS","Capital Places","Desserts","Dictionary3","Disney","DressDesire","Famous Movies","Field Games","Fish","Food - Fruit and Veg","Food-FruitandVeg","GREEN","Harry Potter","LetsPlay","Make Up","Marine Myths","NeedsATicket","Normal Stones","Precious Stones","Red","Rodents","Shoes","Sports","Superman","The Avengers","Video Games","Water Birds","XMEN","American Cities","ANIMALS","Bad","Bird Facts","Board Games","Candies-Steps","Chinnese","COLORS","Densely Populated Cities","Female Musicians","Flowery-E","Fruits-DiamondDoubleLetters","GEMS","Genres","Geometry","Hello Summers","Hospital","Hotels","Householw Gadgets","Instruments","Jewelry","Little Birds","Luxury clothes","Marine Life","Monkeys","MOVIES","Poultry","Purple","School Time","Seafood","Slang","StripedAnimals","Timepass","Types of Home","vegies","Very Cold","White Flowers","Colourful Birds","Insects","Sea You"};
		
		// The result is never null and never empty, because it is always the full literal built
		// above.
		return levels;
	}
}
