/*
 * Runs the first-run flow under Robolectric: starting MainActivity_ opens ShowCaseActivity_, whose
 * pager goes forward on the start button and back on the back key without finishing. The test then
 * changes the checked time slots, taps the first-suggestion button, and checks the stored
 * preferences, the started service and that the activity finishes.
 */
package sana.io.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.Robolectric;

import sana.io.Fixture;
import sana.io.Prefs;
import sana.io.R;
import sana.io.services.NotificationIntentService;

public class ShowCaseTest extends Fixture {

	@Test
	public void onboardingStoresTheChosenTimesAndAsksForAFirstSuggestion() {
		Robolectric.buildActivity(MainActivity_.class).setup();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(ShowCaseActivity_.class.getName(), next.getComponent().getClassName());

		ShowCaseActivity_ showCase = Robolectric.buildActivity(ShowCaseActivity_.class, next).setup().get();
		showCase.findViewById(R.id.btnStartNow).performClick();
		assertEquals(1, showCase.vpgShowCase.getCurrentItem());
		// On the second page, back returns to the first page instead of closing the activity.
		showCase.onBackPressed();
		assertEquals(0, showCase.vpgShowCase.getCurrentItem());
		assertFalse(showCase.isFinishing());
		showCase.next();

		ListView times = (ListView) showCase.findViewById(R.id.lstBestTimes);
		assertEquals(5, times.getCount());
		assertEquals("Morning (7-12)", times.getItemAtPosition(0));
		assertTrue(times.isItemChecked(0));
		assertEquals(1, times.getCheckedItemCount());
		// Checking rows 3 and 4 and unchecking row 0 should leave exactly "evening" and "surprise"
		// in the stored set asserted after the tap.
		times.setItemChecked(3, true);
		times.setItemChecked(0, false);
		times.setItemChecked(4, true);
		showCase.findViewById(R.id.btnFirstSuggestion).performClick();

		assertEquals(new HashSet<String>(Arrays.asList("evening", "surprise")), Prefs.getStringSet(app, Prefs.NOTIFICATION_TIME));
		assertTrue(Prefs.getBoolean(app, Prefs.SHOW_CASE_DONE));
		Intent service = shadowOf(app).getNextStartedService();
		// Other services may start earlier, so queued intents are skipped until the notification
		// service's intent is reached.
		while (!service.getComponent().getClassName().equals(NotificationIntentService.class.getName())) {
			service = shadowOf(app).getNextStartedService();
		}
		// The first-suggestion tap must start the service with the force extra set to true.
		assertTrue(service.getBooleanExtra(NotificationIntentService.EXTRA_FORCE, false));
		assertTrue(showCase.isFinishing());
	}
}
