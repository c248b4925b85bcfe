/*
 * Checks the Did it and Later intent services: given a suggestion id and a time slot, each one
 * flags the suggestion, posts one update event, sends its analytics action and removes the
 * notification.
 */
package sana.io.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;

import sana.io.Fixture;
import sana.io.events.SuggestionUpdatedEvent;
import sana.io.models.Suggestion;

public class NotificationActionTest extends Fixture {

	/**
	 * Seeds the store, drops the seeding event, and posts a notification with tag sanaio and id 42
	 * that the service is expected to remove.
	 */
	private void press(Class<? extends IntentService> action, String id, String time) {
		startCoreService();
		events.clear();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify("sanaio", 42, new Notification());
		handle(action, new Intent(app, action).putExtra("extra_suggestion_id", id).putExtra("extra_time", time)
				.putExtra("extra_notification_id", 42));
	}

	private void assertUpdated(String action) {
		assertEquals(1, events.size());
		assertTrue(events.get(0) instanceof SuggestionUpdatedEvent);
		assertTrue(hitLogged("&ea=" + action));
		// No notification remains, so the one posted as 42 was removed.
		assertEquals(0, notifications().size());
	}

	@Test
	public void didItMarksTheSuggestionDone() {
		press(NotificationActionDoneIntentService.class, "2", "morning");

		Suggestion suggestion = stored("2");
		assertTrue(suggestion.actionDone);
		assertFalse(suggestion.actionLater);
		assertUpdated("Done");
	}

	@Test
	public void laterMarksTheSuggestionLater() {
		press(NotificationActionLaterIntentService.class, "3", "noon");

		assertTrue(stored("3").actionLater);
		assertFalse(stored("3").actionDone);
		assertUpdated("Later");
	}

	@Test
	public void aMissingIdOrTimeChangesNothing() {
		// Each press seeds and posts id 42 again, which replaces the earlier notification; that is
		// why exactly one remains.
		press(NotificationActionDoneIntentService.class, "2", null);
		press(NotificationActionLaterIntentService.class, null, "noon");

		// Either missing extra stops the service before any change is made and logs an error.
		assertTrue(errorLogged("Missing arguments"));
		assertEquals(0, events.size());
		assertEquals(1, notifications().size());
		for (Suggestion suggestion : repository().getAll()) {
			assertFalse(suggestion.actionDone || suggestion.actionLater);
		}
	}
}
