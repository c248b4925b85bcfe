/*
 * Checks that creating CoreService seeds the six bundled suggestions once and schedules the
 * repeating notification alarm only once per process.
 */
package sana.io.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import sana.io.events.DatabaseChangeEvent;
import sana.io.Fixture;
import sana.io.models.Suggestion;

public class CoreServiceTest extends Fixture {

	@Test
	public void seedsEverySuggestionOnce() {
		startCoreService();

		List<Suggestion> all = repository().getAll();
		assertEquals(6, all.size());
		for (Suggestion suggestion : all) {
			assertTrue(suggestion.visible);
			assertEquals("ic_launcher", suggestion.icon);
		}
		assertEquals("morning;evening", stored("1").contexts);
		assertEquals("morning;noon;afternoon;evening;surprise", stored("6").contexts);
		// Seeding posts exactly one DatabaseChangeEvent.
		assertEquals(1, events.size());
		assertTrue(events.get(0) instanceof DatabaseChangeEvent);

		// a second run, after the service was destroyed, leaves the stored rows as they are
		Suggestion hidden = stored("2");
		hidden.visible = false;
		repository().update(hidden);
		// Clearing the flag lets feedDatabase run again; rows already stored stay as they are, the
		// hidden one stays hidden, and no new event is posted.
		CoreService.isStarted = false;
		startCoreService().feedDatabase();
		assertEquals(6, repository().getAll().size());
		assertFalse(stored("2").visible);
		assertEquals(1, events.size());
	}

	@Test
	public void schedulesTheNotificationServiceEvery40Minutes() {
		startCoreService();

		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// 40 minutes is 40 × 60 × 1000 = 2,400,000 ms; the alarm repeats with RTC_WAKEUP and
		// targets NotificationIntentService.
		assertEquals(40 * 60 * 1000, alarm.getIntervalMs());
		assertEquals(NotificationIntentService.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		// a second start in the same process schedules nothing more
		startCoreService();
		// There is still one alarm, because isStarted stays set between the two starts.
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
	}
}
