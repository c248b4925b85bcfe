/*
 * Base for the Robolectric tests. Before each test it drops the database singletons and the
 * CoreService started flag, takes the application built from the manifest, and registers a
 * listener that records database and suggestion events posted on the app bus. The helpers read the
 * repository, run services, list posted notifications and search the shadow log.
 */
package sana.io;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.squareup.otto.Subscribe;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import sana.io.db.SQLLiteDB;
import sana.io.db.SuggestionDB;
import sana.io.injects.AppBus;
import sana.io.models.Suggestion;
import sana.io.models.repositories.SuggestionRepository;
import sana.io.models.repositories.SuggestionRepositoryDB;
import sana.io.services.CoreService;

/**
 * The app as Robolectric starts it from the manifest, with the static singletons that outlive a
 * test reset first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Fixture {

	protected Application app;
	/**
	 * Filled by the bus listener in the order the events are posted; tests whose setup posts
	 * events clear it first.
	 */
	protected final List<Object> events = new ArrayList<Object>();
	private final Object listener = new Object() {
		@Subscribe
		public void onDatabaseChange(sana.io.events.DatabaseChangeEvent event) {
			events.add(event);
		}

		@Subscribe
		public void onSuggestionUpdated(sana.io.events.SuggestionUpdatedEvent event) {
			events.add(event);
		}
	};

	@Before
	public void freshApp() throws Exception {
		// Static singletons outlive Robolectric's reset between tests, so any held SQLLiteDB is
		// closed and the field is set to null to force a fresh open.
		for (Class<?> type : new Class<?>[] { SQLLiteDB.class, SuggestionDB.class }) {
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			if (instance.get(null) instanceof SQLLiteDB) {
				((SQLLiteDB) instance.get(null)).close();
			}
			instance.set(null, null);
		}
		// Cleared so that each test's CoreService behaves as if it were the first start in the
		// process.
		CoreService.isStarted = false;
		app = RuntimeEnvironment.getApplication();
		// Registered once the app exists, and unregistered after each test so that no listener
		// carries over to the next one.
		AppBus.getInstance().register(listener);
	}

	@After
	public void systemClock() {
		AppBus.getInstance().unregister(listener);
		// Restores the real Joda clock after tests that fixed it.
		DateTimeUtils.setCurrentMillisSystem();
	}

	/** Seeds the database as the app does: CoreService created by Android. */
	protected CoreService startCoreService() {
		return Robolectric.buildService(CoreService.class).create().get();
	}

	protected SuggestionRepository repository() {
		return new SuggestionRepositoryDB(app);
	}

	protected Suggestion stored(String id) {
		return repository().get(id);
	}

	protected void handle(Class<? extends IntentService> service, Intent intent) {
		Robolectric.buildIntentService(service, intent).create().handleIntent();
	}

	protected List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/**
	 * True when any line under the tag, at that level, contains the text.
	 */
	protected boolean logged(String tag, int level, String part) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.type == level && item.msg.contains(part)) {
				return true;
			}
		}
		return false;
	}

	protected boolean errorLogged(String part) {
		return logged("sanaio", Log.ERROR, part);
	}

	/**
	 * Analytics hits are read from the tracker's own tag at info level.
	 */
	protected boolean hitLogged(String part) {
		return logged("Analytics", Log.INFO, part);
	}
}
