package sana.io.injects.base;

import android.app.IntentService;
import android.content.Context;

import com.squareup.otto.Bus;

import javax.inject.Inject;

import sana.io.injects.GraphRetriever;

/**
 * Injects the service when it is created and gives it a context for the child services.
 */
public abstract class BaseIntentService extends IntentService {

	@Inject protected Bus bus;
	protected Context context;

	public BaseIntentService(final String name) {
		super(name);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		GraphRetriever.from(this).inject(this);
	}
}
