/*
 * Dagger module at the root of the object graph. It lists the activities, fragments and services
 * that may be injected, pulls in the repository bindings, and provides the application-wide bus as
 * a singleton. Its constructor also hands the context to the repository module, which must happen
 * before the repository is first provided.
 */
package sana.io.injects.modules;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.Provides;

import javax.inject.Singleton;

import sana.io.injects.AppBus;
import sana.io.services.CoreService;
import sana.io.services.NotificationActionDoneIntentService;
import sana.io.services.NotificationActionLaterIntentService;
import sana.io.services.NotificationIntentService;
import sana.io.views.DetailActivity_;
import sana.io.views.MainActivity_;
import sana.io.views.ShowCaseActivity_;
import sana.io.views.ShowCaseFirstFragment_;
import sana.io.views.ShowCaseSecondFragment_;
import sana.io.views.SuggestionDetailFragment_;
import sana.io.views.SuggestionListFragment_;

@dagger.Module(complete = true, includes = { RepositoryModule.class }, injects = { MainActivity_.class, DetailActivity_.class,
		ShowCaseActivity_.class,

		SuggestionListFragment_.class, SuggestionDetailFragment_.class,

		ShowCaseFirstFragment_.class, ShowCaseSecondFragment_.class,

		CoreService.class, NotificationIntentService.class, NotificationActionDoneIntentService.class,
		NotificationActionLaterIntentService.class }, library = true)
public class MainModule {

	private Context context;

	public MainModule(final Context context) {
		// Application context among the main fragment (pas really good for
		// others fragments...)
		this.context = context.getApplicationContext();

		// RepositoryModule reads this static field when it builds its repository, so it is set
		// here in the constructor, before the graph can resolve that binding.
		RepositoryModule.context = context;
	}

	/**
	 * Provide for Events mechanism
	 * 
	 * @return the application bus
	 */
	@Provides
	@Singleton
	Bus provideBus() {
		return AppBus.getInstance();
	}

}
