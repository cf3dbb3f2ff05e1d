/*
 * Encrypts a string into AES cipher bytes, and decrypts such bytes back into a string. Both
 * methods take the key as hex text and decode it to raw key bytes, and they build the cipher the
 * same way. Bytes from encryptData therefore go back through decryptData with the same key.
 */
package com.lorbetra.helper;

import android.annotation.TargetApi;
import android.os.Build;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

public class EncryptDecryptHelper {

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static byte[] encryptData(String str, String key) 
			throws DecoderException, 
				NoSuchAlgorithmException, 
				NoSuchPaddingException, 
				InvalidKeyException, 
				IllegalBlockSizeException, 
				BadPaddingException {
		
		// A null string returns null, while a null key throws when it is decoded.
		if (str == null) return null;
		
		// key is a hex-encoded AES key
		byte[] bytekey = Hex.decodeHex(key.toCharArray());
	    // A 32-character hex key decodes to 16 bytes and gives AES-128; the decoded length picks
	    // the key size, and other lengths fail at init.
	    SecretKeySpec secretkeySpec = new SecretKeySpec(bytekey, "AES");
	    Cipher cipher = Cipher.getInstance("AES");
	    cipher.init(Cipher.ENCRYPT_MODE, secretkeySpec);
	    byte[] cipherText = cipher.doFinal(str.getBytes());
	 
	    return cipherText;
	}
	
	public static String decryptData(byte[] bytes, String key) throws Exception {
  
		 String originalString = null;
			
	     byte[] bytekey = Hex.decodeHex(key.toCharArray());
	     SecretKeySpec secretkeySpec = new SecretKeySpec(bytekey, "AES");
		    
     	 Cipher cipher = Cipher.getInstance("AES");
	     cipher.init(Cipher.DECRYPT_MODE, secretkeySpec);
		    
	     byte[] decryptedData = cipher.doFinal(bytes);
	     originalString = new String(decryptedData);
	     
	     return originalString;
	}
	
}
