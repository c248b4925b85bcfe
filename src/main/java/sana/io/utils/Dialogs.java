/*
 * Builds and shows AlertDialogs: a one-button notice, a confirm-or-cancel question whose positive
 * button runs the caller's listener, and an exit question that finishes the given activity on
 * confirm. The shorter ask fills in the platform "OK" label and hands off to the full version.
 */
package sana.io.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import sana.io.R;

public class Dialogs {

    public static void notify(Context context, String title, String message) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setPositiveButton(context.getString(android.R.string.ok), null)
                .setTitle(title)
                .setMessage(message)
                .create();
        dialog.show();
    }

    public static void ask(Context context, String title, String message, DialogInterface.OnClickListener onClickListener) {
        ask(context, title, message, context.getString(android.R.string.ok), onClickListener);
    }

    public static void ask(Context context, String title, String message, String ok, DialogInterface.OnClickListener onClickListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setPositiveButton(ok, onClickListener)
                .setNegativeButton(context.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                })
                .setTitle(title)
                .setMessage(message)
                .create();
        dialog.show();
    }

    public static void askForExit(final Activity context) {
        ask(context, context.getString(R.string.common_exit), context.getString(R.string.dialog_exit_app_message), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Runs only from the positive button, so the activity finishes only after the user
                // confirms.
                context.finish();
            }
        });
    }
}
