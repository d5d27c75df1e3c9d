package com.calnevan.utils;

public class SpiceStringUtils {

	/**
	 * Left-pads with zeros to len characters; a longer value is returned unchanged, e.g. (7, 3)
	 * gives "007".
	 */
	public static String getNStringForInt(int number, int len){

		String val = Integer.toString(number);
		// used to determine the number of "0" to prepend to the int variable
		int intLength = val.length();

		int noOfZerosToPrepend = len - intLength;

		/*
		 * StringBuffer used to construct the new int variable that has leading
		 * "0"'s
		 */
		StringBuffer intString = new StringBuffer(val);
		if (intLength > 0) {
			// insert a 0 at the beginning of the string
			// for "noOfZerosToPrepend" number of times
			for (int i = 0; i < noOfZerosToPrepend; i++) {
				intString.insert(0, "0");
			}
		}
		return intString.toString();
	}
}
