package com.lorbetra;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Example: one payment account's secure code saved, made final by renaming, and fetched back.
 * Run with: mvn -q test -Dtest=SecureCodeExample
 */
@RunWith(RobolectricTestRunner.class)
public class SecureCodeExample {

	@Test
	public void run() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication(); // as an app hands it in
		LorbeTraProcessor processor = new LorbeTraProcessor(context);
		String key = "2b7e151628aed2a6abf7158809cf4f3c"; // hex-encoded AES-128 key

		processor.saveSecureCode("account42", key, "2468");
		processor.renameSecureCodeFile("account42");
		System.out.println("Fetched secure code: " + processor.fetchSecureCode("account42", key));
	}
}
