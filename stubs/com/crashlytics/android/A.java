// Stand-in for the Crashlytics crash-reporting SDK, which no registry serves here: it captures,
// shows and uploads nothing. Only what the app and the SDK pieces in src/main call.
package com.crashlytics.android;

final class A extends y {

	A(x dialog) {
		super(dialog);
	}
}
