/*
 * Gives every activity the same lifecycle plumbing. onCreate injects the bus from the application
 * graph and records the activity as its own context. onStart and onStop register and unregister it
 * on the bus and with analytics tracking. Starting, finishing or destroying an activity applies
 * the same fade animations.
 */
package sana.io.injects.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.crashlytics.android.Crashlytics;
import com.google.analytics.tracking.android.EasyTracker;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import sana.io.R;
import sana.io.injects.GraphRetriever;
import sana.io.utils.Logs;

/**
 * Common methods for all activities<br>
 * <br>
 * Default transitions between activities<br>
 * Inject Otto object<br>
 * Register and unregister to Otto Bus <br>
 * Create Context object for child activities<b>
 * 
 */
public class BaseActivity extends FragmentActivity {

	@Inject protected Bus bus;
	protected Context context;
	protected Activity contextActivity;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GraphRetriever.from(this).inject(this);
		context = this;
		contextActivity = this;
		Crashlytics.start(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registration lasts from onStart to onStop, so subscriber methods in subclasses receive
		// events only while the activity is started.
		bus.register(this);
		EasyTracker.getInstance(context).activityStart(this);
	}

	@Override
	protected void onStop() {
		bus.unregister(this);
		EasyTracker.getInstance(context).activityStop(this);
		super.onStop();
	}

	@Override
	public void startActivity(final Intent intent) {
		if (intent == null) {
			Logs.error("[COMMON][ACTIVITY] startActivity(null)");
		}
		super.startActivity(intent);
		// context is set in onCreate, so the fade is applied only once the activity has been
		// created.
		if (context != null) {
			overridePendingTransition(R.anim.common_alpha_in, R.anim.common_alpha_out);
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.common_alpha_in, R.anim.common_alpha_out);
	}

	@Override
	protected void onDestroy() {
		overridePendingTransition(R.anim.common_alpha_in, R.anim.common_alpha_out);
		super.onDestroy();
	}

}
