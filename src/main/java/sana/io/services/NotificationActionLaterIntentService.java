/*
 * Handles the "later" action of a suggestion notification. It reads the suggestion id, time label
 * and notification id from the intent, marks the suggestion as snoozed and saves it, posts a
 * SuggestionUpdatedEvent, records the action in analytics and dismisses the notification. When the
 * id or time is missing or empty, only an error is logged.
 */
package sana.io.services;

import android.content.Intent;

import com.google.common.base.Strings;

import javax.inject.Inject;

import sana.io.events.SuggestionUpdatedEvent;
import sana.io.injects.base.BaseIntentService;
import sana.io.models.Suggestion;
import sana.io.models.repositories.SuggestionRepository;
import sana.io.utils.Analytics;
import sana.io.utils.Logs;
import sana.io.utils.Notifications;

/**
 * Service for notifications
 * 
 */
public class NotificationActionLaterIntentService extends BaseIntentService {

	/**
	 * The intent that starts this service must carry its extras under these keys; the notification
	 * id falls back to -1 when absent.
	 */
	public static final String EXTRA_SUGGESTION_ID = "extra_suggestion_id";

	public static final String EXTRA_TIME = "extra_time";

	public static final String EXTRA_NOTIFICATION_ID = "extra_notification_id";

	@Inject protected SuggestionRepository suggestionRepository;

	public NotificationActionLaterIntentService() {
		super("NotificationActionOkService");
	}

	@Override
	protected void onHandleIntent(final Intent intent) {
		final String suggestionId = intent.getStringExtra(EXTRA_SUGGESTION_ID);
		final String time = intent.getStringExtra(EXTRA_TIME);
		final int notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1);

		Logs.info("[NOTIFICATION][ACTION] Cancel(" + suggestionId + ", " + time + ")");

		// Do we have something to do?
		if (Strings.isNullOrEmpty(suggestionId) || Strings.isNullOrEmpty(time)) {
			Logs.error("[NOTIFICATION][ACTION] Missing arguments");
		} else {
			// Just change this suggestion to later
			final Suggestion suggestion = suggestionRepository.get(suggestionId);
			// update writes back the row with this id, so only actionLater changes while the other
			// stored fields keep the values just read.
			suggestion.actionLater = true;
			suggestionRepository.update(suggestion);

			// Notify DB change
			bus.post(new SuggestionUpdatedEvent());

			// Send stats
			Analytics.action(context, suggestion.id, time, Analytics.ACTION_LATER);

			// Dismiss notification
			Notifications.dismissNotification(getApplicationContext(), notificationId);
		}

	}

}
