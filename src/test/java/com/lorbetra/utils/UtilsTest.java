/*
 * Checks Utils.isStringNullOrEmpty: it returns true for null and for the empty string, and false
 * for ordinary text.
 */
package com.lorbetra.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilsTest {

	@Test
	public void nullAndEmptyAreNullOrEmptyAndTextIsNot()
	{
		assertTrue(Utils.isStringNullOrEmpty(null));
		assertTrue(Utils.isStringNullOrEmpty(""));
		assertFalse(Utils.isStringNullOrEmpty("text"));
	}
}
