/*
 * Checks the helper's static encrypt/decrypt pair: a round trip gives back the text, null text
 * encrypts to null, and a key that is not hex is refused.
 */
package com.lorbetra.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.apache.commons.codec.DecoderException;
import org.junit.Test;

public class EncryptDecryptHelperTest {

	private static final String KEY = "000102030405060708090a0b0c0d0e0f";

	@Test
	public void decryptUndoesEncrypt() throws Exception
	{
		assertEquals("4321", EncryptDecryptHelper.decryptData(EncryptDecryptHelper.encryptData("4321", KEY), KEY));
	}

	@Test
	public void nullTextEncryptsToNull() throws Exception
	{
		assertNull(EncryptDecryptHelper.encryptData(null, KEY));
	}

	@Test(expected = DecoderException.class)
	public void keyThatIsNotHexIsRefused() throws Exception
	{
		// DecoderException comes from commons-codec, so the key's hex decoding rejects it.
		EncryptDecryptHelper.encryptData("4321", "not a hex key!");
	}
}
