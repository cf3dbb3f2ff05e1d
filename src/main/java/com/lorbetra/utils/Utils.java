/*
 * True for null or empty strings; whitespace-only text counts as non-empty.
 */
package com.lorbetra.utils;

public class Utils {
	
	public static boolean isStringNullOrEmpty(String string) {
		if ((string == null) || string.equals("")) {
			return true;
		}
		return false;
	}
}
