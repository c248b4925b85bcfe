// Stand-in for the Crashlytics crash-reporting SDK, which no registry serves here: it captures,
// shows and uploads nothing. Only what the app and the SDK pieces in src/main call.
package com.crashlytics.android;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

class F {

	final AtomicBoolean m = new AtomicBoolean(false);

	void e() {
	}

	void a(Object value) {
	}

	static Object access$5600(F core, n key) {
		return key;
	}

	static void access$5300(F core, Date date, Thread thread, Throwable throwable) {
	}

	static void access$7300(F core, Date date, Thread thread, Throwable throwable) {
	}
}
