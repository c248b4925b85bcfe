package sana.io.injects.modules;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

import sana.io.models.repositories.SuggestionRepository;
import sana.io.models.repositories.SuggestionRepositoryDB;

/**
 * Dependency injection for the repositories
 * 
 * The repositories are the interface to the data (local database or cloud stuff)
 * 
 * 
 */
@dagger.Module(library = true)
public class RepositoryModule {

	/**
	 * Written by the MainModule constructor. It is still null if no MainModule has been built yet.
	 */
	public static Context context;

	@Provides
	@Singleton
	SuggestionRepository getSuggestionRepository() {

		// Singleton, so all injected users share this one instance.
		return new SuggestionRepositoryDB(context);
	}

}
