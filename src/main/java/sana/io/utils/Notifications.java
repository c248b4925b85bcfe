/*
 * Posts a suggestion as a system notification and builds the pending intents behind it.
 * displaySuggestion picks a random id and attaches a details intent to the body, plus "did it",
 * "later" and "details" actions. The same id goes into each intent's extras, so the receiving
 * service or activity can later close that notification with dismissNotification or
 * cancelNotification, which use the same fixed tag.
 */
package sana.io.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import sana.io.R;
import sana.io.models.Suggestion;
import sana.io.services.NotificationActionDoneIntentService;
import sana.io.services.NotificationActionLaterIntentService;
import sana.io.views.MainActivity_;

public class Notifications {
    /**
     * Both switches are true, so sound and vibration defaults are always added.
     */
    public static final boolean USE_SOUND = true;
    public static final boolean USE_VIBRATION = true;

    /**
     * Shared by notify and cancel; a notification is matched only when both the tag and the id
     * agree.
     */
    public static final String TAG_SANAIO = "sanaio";

    public static void displaySuggestion(Context c, Suggestion suggestion, String time) {
        try {
            Context context = c.getApplicationContext();
            // A null suggestion is logged and ignored before any of its fields are read.
            if (suggestion == null) {
                Logs.error("[NOTIFICATION][SUGGESTION] suggestion is null");
                return;
            }

            Logs.info("[NOTIFICATION] displaySuggestion (" + suggestion.id + ", " + time + ")");

            NotificationManager mNotificationManager = getNotificationManager(context);

            String notificationTitle = suggestion.title;
            String notificationText = suggestion.text;
            // Gives an id from 0 to 9998; for example, a random 0.5 yields 4999. It is also the
            // request code of every pending intent, which keeps the intents of different
            // notifications apart.
            int notificationId = (int) (Math.random() * 9999);
            // Looks up the icon by the drawable name stored on the suggestion; a name that is not
            // found gives 0.
            int icon = context.getResources().getIdentifier(suggestion.icon, "drawable", AppUtils.getPackage(context));

            NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle()
                    .bigText(notificationText);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
            notificationBuilder
                    .setSmallIcon(icon)
                    .setAutoCancel(true)
                    .setContentTitle(notificationTitle)
                    .setContentText(notificationText)
                    .setStyle(notificationStyle)
                    .setContentIntent(getDetailsIntent(context, suggestion, time, notificationId))
                    .addAction(R.drawable.ic_transparent, context.getString(R.string.notifications_btn_did_it), getOkIntent(context, suggestion, time, notificationId))
                    .addAction(R.drawable.ic_transparent, context.getString(R.string.notifications_btn_later), getCancelIntent(context, suggestion, time, notificationId))
                    .addAction(R.drawable.ic_transparent, context.getString(R.string.notifications_btn_details), getDetailsIntent(context, suggestion, time, notificationId))
                    .build();

            Notification notification = notificationBuilder.build();
            if (USE_SOUND) {
                // The flags are ORed into defaults after building, so they combine with whatever
                // defaults the builder set.
                notification.defaults |= Notification.DEFAULT_SOUND;
            }
            if (USE_VIBRATION) {
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            }

            mNotificationManager.notify(TAG_SANAIO, notificationId, notification);
        } catch (Exception ex) {
            ExceptionsHandler.handle(ex);
        }
    }

    public static PendingIntent getOkIntent(Context context, Suggestion suggestion, String time, int notificationId) {
        Intent done = new Intent(context, NotificationActionDoneIntentService.class);
        done.putExtra(NotificationActionDoneIntentService.EXTRA_SUGGESTION_ID, suggestion.id);
        done.putExtra(NotificationActionDoneIntentService.EXTRA_TIME, time);
        done.putExtra(NotificationActionDoneIntentService.EXTRA_NOTIFICATION_ID, notificationId);

        // FLAG_ONE_SHOT lets the action fire only once; FLAG_UPDATE_CURRENT replaces the extras of
        // a matching pending intent with these.
        return PendingIntent.getService(context, notificationId, done, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PendingIntent getCancelIntent(Context context, Suggestion suggestion, String time, int notificationId) {
        Intent later = new Intent(context, NotificationActionLaterIntentService.class);
        later.putExtra(NotificationActionLaterIntentService.EXTRA_SUGGESTION_ID, suggestion.id);
        later.putExtra(NotificationActionLaterIntentService.EXTRA_TIME, time);
        later.putExtra(NotificationActionLaterIntentService.EXTRA_NOTIFICATION_ID, notificationId);

        return PendingIntent.getService(context, notificationId, later, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PendingIntent getDetailsIntent(Context context, Suggestion suggestion, String time, int notificationId) {
        Intent details = new Intent(context, MainActivity_.class);
        details.putExtra("extra_suggestion_id", suggestion.id);
        details.putExtra("extra_time", time);
        details.putExtra("extra_notification_id", notificationId);

        // Without FLAG_ONE_SHOT, this intent can serve both the body tap and the details button,
        // which share the same request code and intent.
        return PendingIntent.getActivity(context, notificationId, details, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void dismissNotification(Context context, int notificationId) {
        // -1 marks an unknown id; in that case nothing is cancelled and the problem is reported to
        // ExceptionsHandler. Random ids never take this value.
        if (notificationId != -1) {
            cancelNotification(context, notificationId);
        } else {
            ExceptionsHandler.handle(new Exception("Cannot dismiss unknown notification"));
        }
    }

    public static void cancelNotification(Context context, int notificationId) {
        Logs.debug("[NOTIFICATION] cancel(" + notificationId + ")");

        getNotificationManager(context).cancel(TAG_SANAIO, notificationId);
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
