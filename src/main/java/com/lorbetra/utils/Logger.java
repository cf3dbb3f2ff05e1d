/*
 * Wraps android.util.Log with level methods that return the Log call's result, or 0 when the
 * compile-time LOG_LEVEL and JVM flags filter the message out. Tagless overloads fall back to
 * DEFAULT_TAG. The monitor methods pick a frame from the current thread's stack and store its
 * class and method in shared static fields. They then log a PERF line marked start or end with the
 * current time.
 */
package com.lorbetra.utils;

import android.util.Log;

import java.util.Date;

public class Logger {

	private static final String TAG = "Logger";
	/**
	 * Each level method logs only when LOG_LEVEL is at or below its own level; at VERBOSE all
	 * pass, while Log.WARN would drop verbose, debug and info.
	 */
	public static final int LOG_LEVEL = Log.VERBOSE;
	/**
	 * When true, every level method skips android.util.Log and returns 0.
	 */
	public static final boolean JVM = false;
	public static final String DEFAULT_TAG = "PayZippy";
	
	/**
	 * Written by getCallingMethodParams and read by methodLogger straight after, so that call
	 * order inside methodLogger must stay.
	 */
	private static String methodName;
	private static String className;
	
	
	/*
	 * ======================================================
	 * Tagless Logging Functions - Start
	 * ======================================================
	 */
	public static int verbose(String message){
		return verbose(DEFAULT_TAG, message);
	}
	
	public static int debug(String message){
		return debug(DEFAULT_TAG, message);
	}
	
	public static int info(String message){
		return info(DEFAULT_TAG, message);
	}
	
	public static int warn(String message){
		return warn(DEFAULT_TAG, message);
	}
	
	public static int error(String message){
		return error(DEFAULT_TAG, message);
	}
	/*
	 * ======================================================
	 * Tagless Logging Functions - Stop
	 * ======================================================
	 */
	
	
	/*
	 * ======================================================
	 * Logging Functions - Start
	 * ======================================================
	 */
	
	public static int verbose(String tag, String message) {
		// Stays 0 when the message is filtered out; otherwise holds the value returned by Log.v.
		int retval = 0;
		if (!JVM && (LOG_LEVEL <= Log.VERBOSE)) {
			retval = Log.v(tag, message);
		}
		return retval;
	}
	
	public static int debug(String tag, String message) {
		int retval = 0;
		if (!JVM && (LOG_LEVEL <= Log.DEBUG)) {
			retval = Log.d(tag, message);
		}
		return retval;
	}
	
	public static int info(String tag, String message) {
		int retval = 0;
		if (!JVM && (LOG_LEVEL <= Log.INFO)) {
			retval = Log.i(tag, message);
		}
		return retval;
	}
	
	public static int warn(String tag, String message) {
		int retval = 0;
		if (!JVM && (LOG_LEVEL <= Log.WARN)) {
			retval = Log.w(tag, message);
		}
		return retval;
	}
	
	
	public static int warn(String tag, String message, Throwable tr) {
		int retval = 0;
		if (!JVM && (LOG_LEVEL <= Log.WARN)) {
			retval = Log.w(tag, message, tr);
		}
		return retval;
	}
	
	public static int error(String tag, String message) {
		int retval = 0;
		if (!JVM && (LOG_LEVEL <= Log.ERROR)) {
			retval = Log.e(tag, message);
		}
		return retval;
	}
	
	public static int error(String tag, String message, Throwable tr) {
		int retval = 0;
		if (!JVM && (LOG_LEVEL <= Log.ERROR)) {
			retval = Log.e(tag, message, tr);
		}
		return retval;
	}
	
	public static int warn(String message, Throwable tr) {
		return warn(DEFAULT_TAG, message, tr);
	}
	
	
	public static int error(String message, Throwable tr) {
		return error(DEFAULT_TAG, message, tr);
	}
	
	public static int startMonitor(String message){
		return monitor(true, message, 0);
	}
	
	public static int stopMonitor(String message){
		return monitor(false, message, 0);
	}	
	
	/**
	 * A positive stackDepth selects a frame further from the top of the stack.
	 */
	public static int monitor(boolean isStart, String message, int stackDepth) {
		return methodLogger(isStart, message, stackDepth);
	}
	
	
	
	public static int methodStart() {
		return monitor(true, null, 0);
	}
	
	public static int methodEnd() {
		return monitor(false, null, 0);
	}
	
	
	public static int methodStart(String message) {
		return monitor(true, message, 0);
	}
	
	public static int methodEnd(String message) {
		return monitor(false, message, 0);
	}
	
	/*
	 * ======================================================
	 * Logging Functions - Stop
	 * ======================================================
	 */
	
	/*
	 * ==========================================================================
	 * Log Prefix Metadata Functions - Start
	 * ==========================================================================
	 */
	private static int methodLogger(boolean start, String message, int stackLevel) {
		int retval = 0;
		// The +1 here and the +4 in getCallingMethodParams add up to a fixed frame index, so
		// monitor with stackDepth 0 reads ste[5]; adding or removing a wrapper call in this chain
		// shifts which frame is named.
		getCallingMethodParams(stackLevel + 1);
		// A null message prints as None, and the time comes from new Date() at logging.
		retval = verbose("PERF", "Class: " + className + " ## " + "Method: " + methodName + (start? " ## StartedAt: " : " ## EndedAt:   ") + new Date() + " ## Optional Message: " + ((message == null)? "None" : message));
		return retval;
	}
	
	public static void getCallingMethodParams(int stackLevel) {
		StackTraceElement[] ste = Thread.currentThread().getStackTrace();
		
		// A stackLevel that points past the end of the stack throws
		// ArrayIndexOutOfBoundsException.
		methodName = ste[stackLevel + 4].getMethodName();
		className = ste[stackLevel + 4].getClassName();
		return;
	}
	
	/*
	 * ==========================================================================
	 * Log Prefix Metadata Functions - Stop
	 * ==========================================================================
	 */

	public static void printStackTrace(){
		// The dump includes the frames of getStackTrace and of this method itself, logged at
		// verbose under the Logger tag.
		StackTraceElement[] ste = Thread.currentThread().getStackTrace();
		Logger.verbose(TAG,"==============STACKTRACE==============");
		for(int i = 0;i<ste.length;i++){
			Logger.verbose(TAG,ste[i].toString());
		}
		Logger.verbose(TAG,"=======================================");
	}
	
}
