/*
 * Checks Logger and ErrorReporter through Robolectric's ShadowLog, which records each
 * android.util.Log call with its tag, level, message and throwable. Tagged calls log under the
 * given tag and tagless ones under Logger.DEFAULT_TAG. Stack dumps go to tag "Logger" and method
 * timing marks go to tag "PERF".
 */
package com.lorbetra.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

	private static LogItem only(String tag)
	{
		// Requires exactly one record for the tag, so a missing or duplicated log fails here.
		List<LogItem> items = ShadowLog.getLogsForTag(tag);
		assertEquals(1, items.size());
		return items.get(0);
	}

	private static void assertLogged(String tag, int type, String message)
	{
		assertEquals(type, only(tag).type);
		assertEquals(message, only(tag).msg);
	}

	@Test
	public void taggedAndTaglessCallsLogAtTheirLevel()
	{
		Logger.info("Tag", "tagged");
		Logger.debug("tagless");

		assertLogged("Tag", Log.INFO, "tagged");
		assertLogged(Logger.DEFAULT_TAG, Log.DEBUG, "tagless");
	}

	@Test
	public void errorWithoutThrowableIsLogged()
	{
		Logger.error("Tag", "tagged error");
		Logger.error("tagless error");

		assertLogged("Tag", Log.ERROR, "tagged error");
		assertLogged(Logger.DEFAULT_TAG, Log.ERROR, "tagless error");
	}

	@Test
	public void errorReporterWarnsWithTheThrowable()
	{
		Exception e = new Exception("boom");
		ErrorReporter.logException(e);

		assertEquals(Log.WARN, only("ErrorReporter").type);
		// The check requires the same instance, not just an equal message, so the original stack
		// trace reaches the log.
		assertSame(e, only("ErrorReporter").throwable);
	}

	@Test
	public void printStackTraceWritesFramedStack()
	{
		Logger.printStackTrace();

		List<LogItem> items = ShadowLog.getLogsForTag("Logger");
		assertTrue(items.get(0).msg.contains("STACKTRACE"));
		// The dump is framed, with a STACKTRACE header first and a line of '=' last, and this
		// test's own frame must appear between them.
		assertTrue(items.get(items.size() - 1).msg.startsWith("====="));
		assertTrue(items.stream().anyMatch(i -> i.msg.contains("printStackTraceWritesFramedStack")));
	}

	@Test
	public void methodStartAndEndNameTheCallingMethod()
	{
		Logger.methodStart("x");
		Logger.methodEnd();

		List<LogItem> items = ShadowLog.getLogsForTag("PERF");
		assertEquals(2, items.size());
		// The expected prefix names this class and method, although only "x" is passed in, so the
		// logger reads its caller from the stack.
		String caller = "Class: " + LoggerTest.class.getName() + " ## Method: methodStartAndEndNameTheCallingMethod ## ";
		assertTrue(items.get(0).msg, items.get(0).msg.startsWith(caller + "StartedAt"));
		assertTrue(items.get(0).msg.endsWith("Optional Message: x"));
		assertTrue(items.get(1).msg, items.get(1).msg.startsWith(caller + "EndedAt"));
		// When no message is given, methodEnd writes "None" in place of the optional message.
		assertTrue(items.get(1).msg.endsWith("Optional Message: None"));
		assertEquals(Log.VERBOSE, items.get(1).type);
	}
}
