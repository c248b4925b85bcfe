/*
 * Checks what the application does when Robolectric starts it: it builds the graph, chains the
 * crash handler, starts CoreService, stores the first-run defaults and runs the update step once
 * per version.
 */
package sana.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import sana.io.injects.GraphRetriever;
import sana.io.services.CoreService;
import sana.io.utils.SharedPrefs;

public class AppStartTest extends Fixture {

	@Test
	public void startBuildsTheGraphAndStartsCoreService() {
		assertTrue(app instanceof App_);
		assertNotNull(GraphRetriever.from(app));
		// The installed handler is matched by a name prefix, so any class nested in App passes.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith(App.class.getName()));
		assertTrue(SharedPrefs.getBoolean(app, "preferences_created"));

		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(CoreService.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void anUncaughtErrorIsReportedThenHandedToTheEarlierHandler() {
		final List<Throwable> handed = new ArrayList<Throwable>();
		// A recording handler is installed before init, so App keeps it as the earlier handler to
		// pass errors on to.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				handed.add(ex);
			}
		});
		((App) app).init();
		// The services that init started are cleared, so the next one seen is the one the crash
		// handling starts.
		shadowOf(app).clearStartedServices();

		RuntimeException error = new RuntimeException("boom");
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
		assertTrue(errorLogged("boom"));
		// The crash is logged, CoreService is started again, and the same error object reaches the
		// earlier handler.
		assertEquals(CoreService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(List.of(error), handed);
	}

	@Test
	public void firstRunStoresTheDefaults() {
		// On a first run the 1.0 marker and the defaults are stored, and no update hit is sent.
		assertTrue(SharedPrefs.getBoolean(app, "1.0"));
		assertTrue(SharedPrefs.getBoolean(app, Prefs.NOTIFICATION_ENABLED));
		assertEquals(Collections.singleton("morning"), SharedPrefs.getStringSet(app, Prefs.NOTIFICATION_TIME));
		assertFalse(hitLogged("app_update"));
	}

	@Test
	public void aNewVersionRunsOnUpdateOnceAndKeepsTheSettings() {
		// an install of an earlier version: preferences exist, no marker for 1.0
		app.getSharedPreferences("sanaio", 0).edit().remove("1.0").commit();
		// With the preferences present but the 1.0 marker removed, the next init counts as an
		// update; the evening slot stored here checks that user settings survive it.
		Prefs.editStringSet(app, Prefs.NOTIFICATION_TIME, new HashSet<String>(Collections.singleton("evening")));

		Prefs.init(app);
		assertTrue(SharedPrefs.getBoolean(app, "1.0"));
		assertTrue(hitLogged("&ea=app_update_1.0"));
		assertEquals(Collections.singleton("evening"), SharedPrefs.getStringSet(app, Prefs.NOTIFICATION_TIME));

		// A setting changed after the marker is written must survive a second init, and that init
		// sends no update hit.
		Prefs.editBoolean(app, Prefs.NOTIFICATION_ENABLED, false);
		ShadowLog.clear();
		Prefs.init(app);
		assertFalse(hitLogged("app_update"));
		assertFalse(SharedPrefs.getBoolean(app, Prefs.NOTIFICATION_ENABLED));
	}
}
