package sana.io.events;

/**
 * Posted on the bus once a seed file has been written into the database.
 */
public class DatabaseChangeEvent {

	public DatabaseChangeEvent() {
		// default events, no arguments
	}

}
