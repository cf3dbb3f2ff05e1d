/*
 * Logs handled exceptions at warn level with their stack trace; logging failures are swallowed.
 */
package com.lorbetra.utils;

public class ErrorReporter {
	private static final String TAG = "ErrorReporter";

	public ErrorReporter() {}

	public static void logException(Throwable e){
		try{
			Logger.warn(TAG, "Reporting a handled exception", e); 
		} catch(Exception ex) {} // Silently ignore ...
	}
	
}
