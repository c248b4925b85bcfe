package sana.io.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Static access to one SharedPreferences file, named by app. Subclasses set the three settings in
 * their static block. Every edit is committed at once, so the next read sees it.
 */
public class SharedPrefs {

	protected static String app;
	protected static boolean resetAtLaunch;
	protected static boolean resetAtVersion;

	private static SharedPreferences get(Context context) {
		return context.getSharedPreferences(app, Context.MODE_PRIVATE);
	}

	/**
	 * True when the preferences should be reset: at every launch when resetAtLaunch, before they
	 * are first created, or when resetAtVersion and this version has no marker yet.
	 */
	public static boolean shouldReset(Context context, String version) {
		return resetAtLaunch || !getBoolean(context, "preferences_created")
				|| (resetAtVersion && !getBoolean(context, version));
	}

	public static boolean getBoolean(Context context, String key) {
		return get(context).getBoolean(key, false);
	}

	public static void editBoolean(Context context, String key, boolean value) {
		get(context).edit().putBoolean(key, value).commit();
	}

	public static void editInt(Context context, String key, int value) {
		get(context).edit().putInt(key, value).commit();
	}

	/**
	 * An empty set when nothing is stored.
	 */
	public static Set<String> getStringSet(Context context, String key) {
		return get(context).getStringSet(key, new HashSet<String>());
	}

	public static void editStringSet(Context context, String key, Set<String> values) {
		get(context).edit().putStringSet(key, values).commit();
	}
}
