/*
 * Defines preference keys and the startup routine that detects version changes and writes defaults
 * through the inherited SharedPrefs helpers. It also keeps per-day flags whose keys include the
 * current date. init reads the stored markers before it decides whether to call onUpdate and
 * reset.
 */
package sana.io;

import android.content.Context;
import android.text.format.Time;

import java.util.HashSet;
import java.util.Set;

import sana.io.utils.Analytics;
import sana.io.utils.AppUtils;
import sana.io.utils.Logs;
import sana.io.utils.SharedPrefs;

public class Prefs extends SharedPrefs {

	static {
		app = "sanaio";
		resetAtLaunch = false;
		resetAtVersion = false;
	}

	public static final String APP_PREVIOUS_VERSION = "previous_version";
	
	public static final String SHOW_CASE_DONE = "show_case_done";
	
	public static final String NOTIFICATION_ENABLED = "notification_enabled";
	
	public static final String NOTIFICATION_TIME = "notification_time";
	
	public static void init(Context context) {

		Logs.info("[PREFS] init()");

		final String nowVersion = AppUtils.getVersion(context);
		// The version string itself is a boolean key; isUpdate holds when that key is not true,
		// meaning this version has not been marked yet.
		boolean isUpdate = !getBoolean(context, nowVersion);
		boolean isFirstRun = !getBoolean(context, "preferences_created");

		// A first run is excluded, so onUpdate only follows a version change on an install whose
		// preferences were already created.
		if (isUpdate && !isFirstRun) {
			onUpdate(context, nowVersion);
		}
		
		if (shouldReset(context, nowVersion)) {
			reset(context);
		}
	}

	public static void onUpdate(Context context, String nowVersion) {
		Logs.info("[PREFS] onUpdate(" + nowVersion + ")");

		editBoolean(context, nowVersion, true);

		Analytics.appUpdate(context, nowVersion);

		editInt(context, APP_PREVIOUS_VERSION, 1);
	}

	public static void reset(Context context) {
		Logs.info("[PREFS] reset()");
		
		// Both markers that init reads are set here, so the next init for this version sees
		// neither a first run nor an update.
		editBoolean(context, "preferences_created", true);
		editBoolean(context, AppUtils.getVersion(context), true);
		
		editBoolean(context, NOTIFICATION_ENABLED, true);
		Set<String> notificationTimes = new HashSet<String>();
		notificationTimes.add("morning");
		editStringSet(context, NOTIFICATION_TIME, notificationTimes);
		editInt(context, APP_PREVIOUS_VERSION, 1);
	}

	
	
	public static String getToday() {
		Time today = new Time(Time.getCurrentTimezone());
		today.setToNow();
		// Joins the year, the zero-padded month and the zero-padded day with underscores in the
		// device's time zone, so the day keys roll over at local midnight.
		return today.format("%Y_%m_%d");
	}

	public static String getTodaySuggestionPrefsName() {
		return "suggestion_shown_" + getToday();
	}
	
	public static boolean isTodayNotificationsDone(Context context) {
		return getBoolean(context, getTodaySuggestionPrefsName());
	}
	
	
	public static void markTodayNotificationsAsDone(Context context) {
		editBoolean(context, getTodaySuggestionPrefsName(), true);
	}
	
	
	public static boolean isTodayTimeNotificationDone(Context context, String timeNotificationName) {
		// Per-slot key: for example, the name morning gives the day key followed by _morning.
		return getBoolean(context, getTodaySuggestionPrefsName() + "_" + timeNotificationName);
	}

	
	public static void markTodayTimeNotificationAsDone(Context context, String timeNotificationName) {
		editBoolean(context, getTodaySuggestionPrefsName() + "_" + timeNotificationName, true);
	}
	
	
}
