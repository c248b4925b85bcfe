/*
 * Checks the alarm-driven notification service: which selected slot the current time falls in, the
 * once-a-day record for each slot, the force extra, and the content and extras of the notification
 * it shows.
 */
package sana.io.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.Test;

import sana.io.Fixture;
import sana.io.Prefs;

public class NotificationIntentServiceTest extends Fixture {

	/**
	 * Seeds the store, marks the show case done and selects the given slots.
	 */
	private void showCaseDone(String... times) {
		startCoreService();
		Prefs.editBoolean(app, Prefs.SHOW_CASE_DONE, true);
		Prefs.editStringSet(app, Prefs.NOTIFICATION_TIME, new HashSet<String>(Arrays.asList(times)));
	}

	private void at(int hour, int minute) {
		// Fixes Joda's clock at that time of today; Fixture restores the system clock after each
		// test.
		DateTimeUtils.setCurrentMillisFixed(new DateTime().withTime(hour, minute, 0, 0).getMillis());
	}

	private void alarm(boolean force) {
		Intent intent = new Intent(app, NotificationIntentService.class);
		if (force) {
			intent.putExtra(NotificationIntentService.EXTRA_FORCE, true);
		}
		handle(NotificationIntentService.class, intent);
	}

	private Intent details(Notification notification) {
		return shadowOf(notification.contentIntent).getSavedIntent();
	}

	@Test
	public void showsTheSuggestionOfTheSlotOnceADay() {
		showCaseDone("morning");
		at(9, 0);
		alarm(false);

		assertEquals(1, notifications().size());
		Notification notification = notifications().get(0);
		// At 9:00 the morning slot applies, and suggestion 1, which lists morning, is the one
		// shown.
		assertEquals("Breathe deeply", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(stored("1").text, notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(3, notification.actions.length);
		assertEquals("Did it", notification.actions[0].title.toString());
		// The details intent carries the id under which the manager holds this notification with
		// tag sanaio.
		int id = details(notification).getIntExtra("extra_notification_id", -1);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertNotNull(shadowOf(manager).getNotification("sanaio", id));
		assertTrue(stored("1").notified);
		assertTrue(Prefs.isTodayTimeNotificationDone(app, "morning"));
		// Morning is the only selected slot, so recording it also completes the day.
		assertTrue(Prefs.isTodayNotificationsDone(app));

		at(11, 0);
		// A later alarm on the same day adds nothing, because the slot is already done.
		alarm(false);
		assertEquals(1, notifications().size());
	}

	@Test
	public void nothingBeforeTheShowCaseOrWhenDisabled() {
		startCoreService();
		at(9, 0);
		// Even a forced alarm shows nothing before the show case is done.
		alarm(true);
		assertEquals(0, notifications().size());

		showCaseDone("morning");
		Prefs.editBoolean(app, Prefs.NOTIFICATION_ENABLED, false);
		// With notifications disabled, an alarm inside the slot shows nothing.
		alarm(false);
		assertEquals(0, notifications().size());
	}

	@Test
	public void nothingAndTheSlotStaysOpenWhileNoSuggestionIsStored() {
		showCaseDone("morning");
		repository().empty();
		at(9, 0);
		alarm(false);
		assertEquals(0, notifications().size());
		// With no suggestion to show, the slot is not recorded, so a later alarm can still fill
		// it.
		assertFalse(Prefs.isTodayTimeNotificationDone(app, "morning"));
	}

	@Test
	public void theDayIsDoneWhenEverySelectedSlotIs() {
		showCaseDone("morning", "evening");
		at(9, 0);
		alarm(false);
		// At 9:40, the next 40-minute alarm, no second morning notification appears, and the day
		// stays open while evening is still pending.
		at(9, 40);
		alarm(false);
		assertEquals(1, notifications().size());
		assertFalse(Prefs.isTodayNotificationsDone(app));

		at(20, 0);
		alarm(false);
		// At 20:00 the evening one, suggestion 5, is shown under a new id, since the morning
		// notification is still present.
		assertEquals(2, notifications().size());
		assertTrue(stored("5").notified);
		Set<String> times = new HashSet<String>();
		for (Notification notification : notifications()) {
			// Each details intent names the slot it was shown for.
			times.add(details(notification).getStringExtra("extra_time"));
		}
		assertEquals(new HashSet<String>(Arrays.asList("morning", "evening")), times);
		assertTrue(Prefs.isTodayNotificationsDone(app));
	}

	@Test
	public void outsideEverySlotOnlyAForcedOneShows() {
		showCaseDone("morning");
		// 3:00 falls in no selected slot, so an unforced alarm does nothing.
		at(3, 0);
		alarm(false);
		assertEquals(0, notifications().size());

		alarm(true);
		assertEquals(1, notifications().size());
		// A forced notification is recorded under the slot name force.
		assertEquals("force", details(notifications().get(0)).getStringExtra("extra_time"));
		assertTrue(Prefs.isTodayTimeNotificationDone(app, "force"));
	}
}
