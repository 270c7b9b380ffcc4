/*
 * Static helpers that write messages to the Android log under the tag "debug". Two public flags,
 * checked on each call, switch info and debug output on or off.
 */
package app.net.request;

import android.util.Log;

public final class RequestLogger {

	public static boolean infoLogEnabled  = true; 
	public static boolean debugLogEnabled = true; 

	public static final void logInfo(String msg) {
		if (infoLogEnabled) {
			Log.i("debug", msg);
		}
	}

	public static final void logDebug(String method, String log) {
		if (debugLogEnabled) {
			Log.d("debug", method + log);
		}
	}

	/**
	 * The string is formatted before logInfo checks the info flag.
	 */
	public static final void logFormatted(String msg, Object... args) {
		logInfo(String.format(msg, args));
	}
}
