// Stand-in for Google Analytics v3, which no registry serves here: hits are written to the log,
// never sent over a network. Only what the app calls.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class Tracker {

	public static final String TAG = "Analytics";

	private final Map<String, String> fields = new HashMap<String, String>();

	/**
	 * Kept for every later hit of this tracker.
	 */
	public void set(String key, String value) {
		fields.put(key, value);
	}

	public void send(Map<String, String> hit) {
		Map<String, String> all = new TreeMap<String, String>(fields);
		all.putAll(hit);
		Log.i(TAG, "hit " + all);
	}
}
