package sana.io.injects.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.squareup.otto.Bus;

import javax.inject.Inject;

import sana.io.injects.GraphRetriever;

/**
 * Common methods for all fragments<br>
 * <br>
 * Inject Otto object and the fragment's members on attach, before its views are bound<br>
 * Register and unregister to Otto Bus while started<br>
 * Create Context object for child fragments
 */
public class BaseFragment extends Fragment {

	@Inject protected Bus bus;
	protected Context context;

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		context = activity;
		GraphRetriever.from(activity).inject(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		bus.register(this);
	}

	@Override
	public void onStop() {
		bus.unregister(this);
		super.onStop();
	}
}
