/*
 * Decides, on each alarm from CoreService, whether to show a suggestion notification and which
 * one. Nothing happens until the show case is done. Then shouldDisplayNotification checks the
 * enabled preference and rolls for a surprise; failing that, it needs a selected slot that matches
 * the current one and has not fired today. The chosen suggestion for the current slot is displayed
 * under a time label, marked notified and saved. The label is recorded in preferences so that
 * slot, and once all selected slots are done the whole day, is skipped afterwards.
 */
package sana.io.services;

import android.content.Intent;

import com.google.common.base.Strings;

import java.util.Set;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Interval;

import sana.io.Prefs;
import sana.io.injects.base.BaseIntentService;
import sana.io.models.Suggestion;
import sana.io.models.repositories.SuggestionRepository;
import sana.io.utils.Logs;
import sana.io.utils.Notifications;
import sana.io.utils.SharedPrefs;

/**
 * Service for notifications
 * 
 */
public class NotificationIntentService extends BaseIntentService {

	/**
	 * When true, the slot and day checks are bypassed, but the show case must still be done and a
	 * suggestion must exist.
	 */
	public static final String EXTRA_FORCE = "extra_force";

	/**
	 * Instance fields, read later by displayNotification. Both are reset for every intent.
	 */
	private boolean isForce = false;
	private boolean isSurprise = false;

	@Inject protected SuggestionRepository suggestionRepository;

	public NotificationIntentService() {
		super("NotificationService");
	}

	@Override
	protected void onHandleIntent(final Intent intent) {

		// When the show case is done
		if (Prefs.getBoolean(context, Prefs.SHOW_CASE_DONE)) {

			// Force display?
			isForce = false;
			isSurprise = false;
			if (intent.hasExtra(EXTRA_FORCE)) {
				isForce = intent.getBooleanExtra(EXTRA_FORCE, false);
			}

			// Should display?
			if (shouldDisplayNotification() || isForce) {
				Logs.debug("[NOTIFICATIONS] onHandleIntent (should display)");
				// Get the notification to display for the current time
				final Suggestion toNotify = suggestionRepository.getNotifiableFromContext(getCurrentTime());
				Logs.debug("[NOTIFICATIONS] onHandleIntent (" + toNotify + ")");
				if (toNotify == null) {
					// Nothing stored yet: nothing is shown and the slot stays open
					return;
				}

				// Display it!
				displayNotification(toNotify);

				// Notified
				toNotify.notified = true;
				suggestionRepository.update(toNotify);
			} else {
				Logs.debug("[NOTIFICATIONS] onHandleIntent (should not display)");
			}
		}
	}

	private boolean shouldDisplayNotification() {
		boolean shouldDisplay = true;

		if (!SharedPrefs.getBoolean(context, Prefs.NOTIFICATION_ENABLED)) {
			// Not enabled? No way
			Logs.debug("[NOTIFICATIONS] notifications are not enabled");
			shouldDisplay = false;
		} else {

			if (shouldDisplaySurprise()) {
				// If surprise, that's the one
				Logs.debug("[NOTIFICATIONS] should display surprise");
				isSurprise = true;
			} else {
				Logs.debug("[NOTIFICATIONS] shoud NOT display surprise");
				if (Prefs.isTodayNotificationsDone(context)) {
					// If already display, no more
					Logs.debug("[NOTIFICATIONS] notifications are already shown for today");
					shouldDisplay = false;
				} else {
					// Is it time?
					shouldDisplay = isTheRightTimeToDisplay();
				}

			}
		}

		return shouldDisplay;
	}

	private boolean shouldDisplaySurprise() {
		// The surprise is present?
		final Set<String> times = SharedPrefs.getStringSet(context, Prefs.NOTIFICATION_TIME);
		// All four must hold: "surprise" is among the selected times, the clock is inside one of
		// the four slots, no surprise fired today, and a 10% random roll succeeds; a surprise
		// skips the daily-done check.
		return times.contains("surprise")
		// if we have one non null time context
				&& !Strings.isNullOrEmpty(getCurrentTime())
				// if it's not already display
				&& !Prefs.isTodayTimeNotificationDone(context, "surprise")
				// only with a small chance
				&& (Math.random() < 0.1);
	}

	private boolean isTheRightTimeToDisplay() {
		final Set<String> times = SharedPrefs.getStringSet(context, Prefs.NOTIFICATION_TIME);
		boolean shouldDisplay = false;
		// Stops at the first selected slot that equals the current one and has not been shown
		// today; slot names must match the strings returned by getCurrentTime.
		for (final String time : times) {
			if (isTime(time)) {
				Logs.debug("[NOTIFICATIONS] it's " + time);
				if (!Prefs.isTodayTimeNotificationDone(context, time)) {
					Logs.debug("[NOTIFICATIONS] it's time to display " + time + " notification !");
					shouldDisplay = true;
					break;
				}
			} else {
				Logs.debug("[NOTIFICATIONS] it's not " + time);
			}
		}
		return shouldDisplay;
	}

	public static String getCurrentTime() {
		String result = "";
		// Joda intervals include their start and exclude their end, so 12:00 counts as noon, not
		// morning; at 13:30 only the noon interval contains now. Before 07:00 or from 22:00 on,
		// the result stays empty.
		final boolean isMorning = new Interval(getNowWithHours(7), getNowWithHours(12))
				.contains(DateTime.now());
		final boolean isNoon = new Interval(getNowWithHours(12), getNowWithHours(14)).contains(DateTime.now());
		final boolean isAfternoon = new Interval(getNowWithHours(14), getNowWithHours(19)).contains(DateTime.now());
		final boolean isEvening = new Interval(getNowWithHours(19), getNowWithHours(22)).contains(DateTime.now());

		if (isMorning) {
			result = "morning";
		} else if (isNoon) {
			result = "noon";
		} else if (isAfternoon) {
			result = "afternoon";
		} else if (isEvening) {
			result = "evening";
		}

		return result;
	}

	private void setNotificationTimeAsDone(final String time) {
		Logs.debug("[NOTIFICATION] setNotificationTimeAsDone (" + time + ")");
		Prefs.markTodayTimeNotificationAsDone(context, time);

		final Set<String> times = SharedPrefs.getStringSet(context, Prefs.NOTIFICATION_TIME);
		boolean allNotificationsDone = true;
		for (final String oneTime : times) {
			// With no selected times the loop never runs and the day is marked done at once.
			allNotificationsDone = allNotificationsDone && Prefs.isTodayTimeNotificationDone(context, oneTime);
		}

		if (allNotificationsDone) {
			Logs.debug("[NOTIFICATION] setNotificationTimeAsDone (all notifications are done for today!)");
			Prefs.markTodayNotificationsAsDone(context);
		}
	}

	public Boolean isTime(final String time) {
		return time.equals(getCurrentTime());
	}

	public static DateTime getNowWithHours(final int hour) {
		// Today's date at the given hour and minute 0, in the default time zone.
		return new DateTime(DateTime.now().getYear(), DateTime.now().getMonthOfYear(), DateTime.now().getDayOfMonth(), hour, 0);
	}

	/**
	 * Display the notification
	 * 
	 * @param suggestion
	 *            the suggestion to notify
	 */
	private void displayNotification(final Suggestion suggestion) {

		String time = getCurrentTime();

		// Labels override in order: surprise beats force, force beats the current slot, and an
		// empty slot becomes "unknown"; for example, a forced run at 23:00 without a surprise is
		// labelled "force".
		if (isForce) {
			time = "force";
		}

		if (isSurprise) {
			time = "surprise";
		}

		if (Strings.isNullOrEmpty(time)) {
			time = "unknown";
		}

		Notifications.displaySuggestion(context, suggestion, time);
		setNotificationTimeAsDone(time);
	}

}
