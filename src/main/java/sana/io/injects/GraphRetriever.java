package sana.io.injects;

import android.content.Context;

import dagger.ObjectGraph;

/**
 * Gives the Dagger graph that the application built.
 */
public class GraphRetriever {

	public interface GraphApplication {
		ObjectGraph getGraph();
	}

	public static ObjectGraph from(Context context) {
		return ((GraphApplication) context.getApplicationContext()).getGraph();
	}
}
