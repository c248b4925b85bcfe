// Stand-in for Google Analytics v3, which no registry serves here: hits are written to the log,
// never sent over a network. Only what the app calls.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

	private final Map<String, String> hit = new HashMap<String, String>();

	public static MapBuilder createAppView() {
		MapBuilder builder = new MapBuilder();
		builder.hit.put("&t", "appview");
		return builder;
	}

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		MapBuilder builder = new MapBuilder();
		builder.hit.put("&t", "event");
		builder.hit.put("&ec", category);
		builder.hit.put("&ea", action);
		builder.hit.put("&el", label);
		builder.hit.put("&ev", String.valueOf(value));
		return builder;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(hit);
	}
}
