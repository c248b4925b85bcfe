package sana.io;

import android.content.Intent;

import com.crashlytics.android.Crashlytics;

import org.androidannotations.annotations.EApplication;

import sana.io.injects.base.BaseApplication;
import sana.io.services.CoreService;
import sana.io.utils.ExceptionsHandler;
import sana.io.utils.Logs;

@EApplication
public class App extends BaseApplication {

	private Thread.UncaughtExceptionHandler previousHandler;

	/**
	 * Reports the error, starts CoreService again, then hands the error to the handler that was set
	 * before this one, which ends the process.
	 */
	private Thread.UncaughtExceptionHandler onRuntimeError = new Thread.UncaughtExceptionHandler() {
		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
			ExceptionsHandler.handle(ex);

			// restart the core service
			Intent coreService = new Intent(App.this.getApplicationContext(),
					CoreService.class);

			App.this.startService(coreService);

			if (previousHandler != null) {
				previousHandler.uncaughtException(thread, ex);
			}
		}
	};

	public void onCreate() {
		super.onCreate();
		init();
	}

	public void init() {
		Logs.info("[APP] init()");

		ExceptionsHandler.setContext(this);
		// Installed before Crashlytics.start and Prefs.init run, so an uncaught error from either
		// one reaches this handler.
		previousHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this.onRuntimeError);

		Crashlytics.start(this);

		Prefs.init(getApplicationContext());

		// init services
		Intent coreService = new Intent(getApplicationContext(),
				CoreService.class);

		// start the services
		this.startService(coreService);
	}
}
