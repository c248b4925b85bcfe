/*
 * Background service that, once per process, schedules the repeating alarm that drives
 * notifications and seeds the suggestion table from bundled JSON assets. The static isStarted flag
 * keeps both steps from running again on later onCreate calls until onDestroy clears it. Seeding
 * marks each asset file as done in shared preferences so later starts skip it, and posts a
 * DatabaseChangeEvent so bus subscribers can reload.
 */
package sana.io.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.common.base.Strings;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import sana.io.events.DatabaseChangeEvent;
import sana.io.injects.base.BaseService;
import sana.io.models.Suggestion;
import sana.io.models.repositories.SuggestionRepository;
import sana.io.utils.Assets;
import sana.io.utils.ExceptionsHandler;
import sana.io.utils.Logs;
import sana.io.utils.SharedPrefs;

public class CoreService extends BaseService {

	public static boolean isStarted = false;

	@Inject protected SuggestionRepository suggestionRepository;

	public static int PERIOD_1HOUR = 1000 * 60 * 60;

	public static int PERIOD_40MINUTES = 1000 * 60 * 40;

	public static boolean isStarted() {
		return isStarted;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (!isStarted) {
			isStarted = true;
			Logs.info("[CORE][SERVICE] created");
			notifyEveryHour();
			feedDatabase();
		}
	}

	public void feedDatabase() {
		// Each file name doubles as its shared-preferences flag key, so a new name added here is
		// loaded once on the next start while names already flagged are skipped.
		final String[] files = { "entries_v1.json" };
		for (final String fileName : files) {
			try {
				if (SharedPrefs.getBoolean(getApplicationContext(), fileName)) {
					Logs.debug("This file has already been processed (" + fileName + ")");
				} else {
					final String json = Assets.getJson(getApplicationContext(), fileName);
					final Type typeOfSuggestionList = new TypeToken<List<Suggestion>>() {
					}.getType();
					final Gson gsonReader = new Gson();
					for (final Suggestion entry : (List<Suggestion>) gsonReader.fromJson(json, typeOfSuggestionList)) {
						// displaying immediately
						entry.visible = true;

						if (Strings.isNullOrEmpty(entry.icon)) {
							entry.icon = "ic_launcher";
						}

						// if they have not context for notification, they will be sent everywhere
						if (Strings.isNullOrEmpty(entry.contexts)) {
							// Joins all values of the notification time array with ';' so the
							// entry matches any slot: for values a and b the loop builds ";a;b"
							// and substring(1) yields "a;b", the format the repository splits on.
							String frameworkValues = "";
							final String[] timesValues = getResources().getStringArray(
									sana.io.R.array.pref_values_time_notifications);
							for (final String value : timesValues) {
								frameworkValues += ";" + value;
							}
							// remove first
							frameworkValues = frameworkValues.substring(1);
							entry.contexts = frameworkValues;
						}

						// update inserts when the id is missing and overwrites otherwise, so
						// reading the same file again creates no duplicates.
						suggestionRepository.update(entry);
					}
					// The flag and the event come after the loop inside the try, so a failure on
					// any entry leaves the file unmarked and it is read again on the next start.
					SharedPrefs.editBoolean(getApplicationContext(), fileName, true);
					bus.post(new DatabaseChangeEvent());
				}
			} catch (final Exception ex) {
				ExceptionsHandler.handle(ex);
			}
		}
	}

	public void notifyEveryHour() {
		// create the intent
		final Intent intent = new Intent(getApplicationContext(), NotificationIntentService.class);
		// wrap it in a pending intent to allow the Alarm Service to start it
		final PendingIntent sender = PendingIntent.getService(getApplicationContext(), 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// set UP the Alarm Repeat Service
		final AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		long when = new Date().getTime();
		when = (when < new Date().getTime()) ? when + PERIOD_40MINUTES : when;
		// Wakes the device and starts NotificationIntentService every 40 minutes (2,400,000 ms);
		// reusing the same pending intent replaces an earlier alarm instead of adding a second
		// one.
		am.setRepeating(AlarmManager.RTC_WAKEUP, when, PERIOD_40MINUTES, sender);
	}

	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startId) {
		return Service.START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		isStarted = false;
		super.onDestroy();
	}

}
