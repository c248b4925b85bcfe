package sana.io.utils;

import android.util.Log;

/**
 * Every log line of the app goes to android.util.Log under one tag.
 */
public class Logs {
	public static final String TAG = "sanaio";

	public static void info(String message) {
		Log.i(TAG, message);
	}

	public static void debug(String message) {
		Log.d(TAG, message);
	}

	public static void error(String message) {
		Log.e(TAG, message);
	}
}
