// Stand-in for the Crashlytics crash-reporting SDK, which no registry serves here: it captures,
// shows and uploads nothing. Only what the app and the SDK pieces in src/main call.
package com.crashlytics.android;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.CountDownLatch;

public class Crashlytics {

	private static Crashlytics instance;

	final F h = new F();

	/**
	 * Runs the SDK's init task once per process; later calls do nothing.
	 */
	public static synchronized void start(Context context) {
		if (instance == null) {
			instance = new Crashlytics();
			new B(instance, context, 1.0f, new CountDownLatch(1)).a();
		}
	}

	boolean m() {
		return false;
	}

	static int access$5100(Crashlytics crashlytics, float density, int dips) {
		return (int) (density * dips);
	}

	static void access$5400(Crashlytics crashlytics, Context context, float value) {
	}

	static boolean access$5600(Crashlytics crashlytics, Activity activity, String value) {
		return true;
	}
}
