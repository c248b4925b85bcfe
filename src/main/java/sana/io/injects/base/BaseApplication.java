package sana.io.injects.base;

import android.app.Application;

import dagger.ObjectGraph;

import sana.io.injects.GraphRetriever;
import sana.io.injects.modules.MainModule;

/**
 * Builds the Dagger object graph
 * 
 * This graph is used everywhere else
 * 
 */
public class BaseApplication extends Application implements GraphRetriever.GraphApplication {

	/**
	 * Null until onCreate runs. Every injection elsewhere reads it through getGraph.
	 */
	private ObjectGraph graph;

	@Override
	public void onCreate() {
		super.onCreate();
		// Built once per process, from the application context.
		graph = ObjectGraph.create(new MainModule(getApplicationContext()));
	}

	@Override
	public ObjectGraph getGraph() {
		return graph;
	}

}
