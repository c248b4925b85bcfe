package sana.io.utils;

import android.content.Context;
import android.util.Log;

/**
 * Reports caught errors: they are logged with their stack trace, and the caller goes on.
 */
public class ExceptionsHandler {

	private static Context context;

	public static void setContext(Context context) {
		ExceptionsHandler.context = context;
	}

	public static void handle(Throwable throwable) {
		Logs.error("[EXCEPTION] " + Log.getStackTraceString(throwable));
	}
}
