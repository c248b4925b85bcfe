/*
 * Gives each service that extends it the shared Otto bus, injected from the application's Dagger
 * graph in onCreate, after the superclass has run.
 */
package sana.io.injects.base;

import android.app.Service;

import com.squareup.otto.Bus;

import javax.inject.Inject;

import sana.io.injects.GraphRetriever;

/**
 * Injects the service when it is created.
 */
public abstract class BaseService extends Service {

	@Inject protected Bus bus;

	@Override
	public void onCreate() {
		super.onCreate();
		GraphRetriever.from(this).inject(this);
	}
}
