/*
 * Declares an empty public class with no fields or methods.
 */
package com.calnevan.wordjigsawOne;

public class temp
{
	
}
