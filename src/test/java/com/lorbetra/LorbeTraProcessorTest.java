/*
 * Exercises the secure-code processor in a Robolectric sandbox. A code is saved to a pending
 * "<id>_temp" file, made final by renaming it to "<id>", then fetched and decrypted with a hex
 * key. The tests expect stored bytes to hide the plaintext and a blocked external directory to
 * send files to the app's internal files. They also expect deletion to remove the pending file and
 * an unsaved id to fetch as empty.
 */
package com.lorbetra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LorbeTraProcessorTest {

	private static final String KEY = "000102030405060708090a0b0c0d0e0f";
	/**
	 * A second key that differs from KEY, so decrypting under it is expected to fail.
	 */
	private static final String OTHER_KEY = "0f0e0d0c0b0a09080706050403020100";

	private final LorbeTraProcessor processor = new LorbeTraProcessor(RuntimeEnvironment.getApplication());
	private final File payZippy = new File(Environment.getExternalStorageDirectory(), "PayZippy");

	@Test
	public void savedCodeIsStoredEncryptedInExternalStorageAndFetched() throws Exception
	{
		processor.saveSecureCode("acc1", KEY, "1234");
		processor.renameSecureCodeFile("acc1");

		assertEquals("1234", processor.fetchSecureCode("acc1", KEY));
		byte[] stored = Files.readAllBytes(new File(payZippy, "acc1").toPath());
		// The plaintext must not appear in the stored bytes, which shows the file holds
		// ciphertext.
		assertFalse(new String(stored).contains("1234"));
		assertFalse(new File(payZippy, "acc1_temp").exists());
	}

	@Test
	public void unwritableExternalStorageFallsBackToInternalFilesAndSaveFailsWhenBothAre() throws Exception
	{
		// A plain file at the directory's path leaves nowhere to write externally, which forces
		// the internal-files fallback.
		assertTrue(payZippy.createNewFile());

		processor.saveSecureCode("acc2", KEY, "5678");
		processor.renameSecureCodeFile("acc2");

		assertTrue(RuntimeEnvironment.getApplication().getFileStreamPath("acc2").exists());
		assertEquals("5678", processor.fetchSecureCode("acc2", KEY));

		// A directory named like the pending file blocks the internal write as well, so with both
		// places blocked the save must throw.
		assertTrue(RuntimeEnvironment.getApplication().getFileStreamPath("acc6_temp").mkdirs());
		try
		{
			processor.saveSecureCode("acc6", KEY, "6789");
			fail("saved with no storage writable");
		}
		catch (Exception expected)
		{
		}
	}

	@Test
	public void deletedPendingCodeIsGone() throws Exception
	{
		processor.saveSecureCode("acc3", KEY, "9012");
		processor.deleteSecureCode("acc3");

		assertFalse(new File(payZippy, "acc3_temp").exists());
		processor.renameSecureCodeFile("acc3");
		// After the delete the rename has nothing to move, so fetch returns the same empty string
		// as a never-saved id.
		assertEquals("", processor.fetchSecureCode("acc3", KEY));
	}

	@Test
	public void deleteRemovesPendingCodeFromInternalFiles() throws Exception
	{
		assertTrue(payZippy.createNewFile());
		processor.saveSecureCode("acc4", KEY, "3456");
		File pending = RuntimeEnvironment.getApplication().getFileStreamPath("acc4_temp");
		assertTrue(pending.exists());

		processor.deleteSecureCode("acc4");
		assertFalse(pending.exists());
	}

	@Test
	public void fetchOfUnsavedIdIsEmptyAndUnderAnotherKeyThrows() throws Exception
	{
		assertEquals("", processor.fetchSecureCode("never", KEY));

		processor.saveSecureCode("acc5", KEY, "7890");
		processor.renameSecureCodeFile("acc5");
		try
		{
			processor.fetchSecureCode("acc5", OTHER_KEY);
			fail("decrypted under another key");
		}
		catch (Exception expected)
		{
		}
	}
}
