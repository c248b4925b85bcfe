/*
 * Sends Google Analytics hits through the EasyTracker instance and writes a debug log line for
 * most of them. Screen views go through view, which stores the screen name on the tracker. Every
 * other method sends an event hit with a category, action, label and numeric value, and some put
 * placeholder labels in place of empty keys or times. The string constants are the category,
 * action and screen names that callers pass in.
 */
package sana.io.utils;

import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.common.base.Strings;

public class Analytics {
    public static final String CATEGORY_APP_EVENT = "app_event";
    public static final String ACTION_APP_UPDATE = "app_update";
    public static final String ACTION_DONE = "Done";
    public static final String ACTION_LATER = "Later";
    public static final String ACTION_DETAILS = "Details";
    public static final String ACTION_SETTINGS = "Settings";

    public static final String VIEW_DETAILS = "Suggestions - Details";
    public static final String VIEW_MAIN = "Suggestions - Main";
    public static final String VIEW_SETTINGS = "Settings - Main";
    public static final String VIEW_SHOW_CASE_DONE = "ShowCase - Done";
    public static final String VIEW_SHOW_CASE_START = "ShowCase - Start";

    /**
     * Sets the screen-name field "&cd" on the tracker itself, so it stays on later hits from that
     * tracker until another view call replaces it, then sends an app-view hit.
     */
    public static void view(Context context, String view) {
        Tracker tracker = EasyTracker.getInstance(context);
        tracker.set("&cd", view);
        tracker.send(MapBuilder.createAppView().build());
    }

    public static void appUpdate(Context context, String version) {
        // For a version v, the event action becomes "app_update_v" under the category app_event.
        event(context, CATEGORY_APP_EVENT, ACTION_APP_UPDATE + "_" + version);
    }

    public static void event(Context context, String category, String action) {
        Logs.debug("[ANALYSIS] new event : " + category + "-" + action);

        Tracker tracker = EasyTracker.getInstance(context.getApplicationContext());
        // The action is also sent as the label, and the value is fixed at 1.
        tracker.send(MapBuilder.createEvent(category, action, action, 1L).build());
    }

    public static void action(Context context, String id, String time, String action) {
        Logs.debug("[ANALYSIS] new action : " + id + "-" + time + "-" + action);

        // A null or empty time is sent as the label "other", so all such hits share one label.
        if (Strings.isNullOrEmpty(time)) time = "other";

        Tracker tracker = EasyTracker.getInstance(context.getApplicationContext());
        tracker.send(MapBuilder.createEvent(id, action, time, 1L).build());
    }

    public static void settingsClick(Context context, String key) {
        Logs.debug("[ANALYSIS] settingsClick = " + key);

        if (Strings.isNullOrEmpty(key)) key = "unknown";

        Tracker tracker = EasyTracker.getInstance(context.getApplicationContext());
        tracker.send(MapBuilder.createEvent(ACTION_SETTINGS, "Click", key, 1L).build());
    }

    public static void settingsValueBoolean(Context context, String key, boolean value) {
        Logs.debug("[ANALYSIS] settingsClick = " + key);

        if (Strings.isNullOrEmpty(key)) key = "unknown";

        Tracker tracker = EasyTracker.getInstance(context.getApplicationContext());
        // The boolean goes into the event value: true sends 1 and false sends -1, with the key as
        // the action and "Click" as the label.
        tracker.send(MapBuilder.createEvent(ACTION_SETTINGS, key, "Click", value ? 1L : -1L).build());
    }

    public static void settingsValueList(Context context, String key, String value) {
        Tracker tracker = EasyTracker.getInstance(context.getApplicationContext());
        tracker.send(MapBuilder.createEvent(ACTION_SETTINGS, key, value, 1L).build());
    }
}
