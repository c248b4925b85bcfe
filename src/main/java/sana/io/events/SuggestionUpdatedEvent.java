package sana.io.events;

/**
 * Posted after a notification action marks one suggestion as done or later.
 */
public class SuggestionUpdatedEvent {

	// default event, no arguments

	public SuggestionUpdatedEvent() {
	}

}
