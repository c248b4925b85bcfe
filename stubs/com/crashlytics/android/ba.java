// Stand-in for the Crashlytics crash-reporting SDK, which no registry serves here: it captures,
// shows and uploads nothing. Only what the app and the SDK pieces in src/main call.
package com.crashlytics.android;

import android.util.Log;

final class ba {

	static void b(String message, Throwable throwable) {
		Log.e("Crashlytics", message, throwable);
	}
}
