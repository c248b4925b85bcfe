package sana.io.models;

/**
 * This class represents a Suggestion item
 * 
 * It is representing what the user want to see and how it is classifed
 * 
 */
public class Suggestion {

	// id of the suggestion
	public String id;

	// title of the suggestion
	public String title;

	// the text of the suggestion
	public String text;

	// the attached file if any
	public String file;

	// the icon of the suggestion
	public String icon;

	// the tags of the suggestions
	public String tags;

	// the contexts of the suggestions
	public String contexts;

	// related suggestions
	public String related;

	// if this suggestion is in favorite
	public boolean favorite;

	// if this suggestion is read
	public boolean read;

	// if the suggestion is part of the wall or not
	public boolean visible;

	// if the suggestion has already been seen in notifications
	public boolean notified;

	// action for a suggestion (snoozed for later)
	public boolean actionLater;

	// action for a suggestion (current one done)
	public boolean actionDone;

	/**
	 * Used by the repository debug logs. It prints every field, including the full text, so log
	 * lines can be long.
	 */
	@Override
	public String toString() {
		// A null field prints as 'null' inside quotes; toString does not fail on it.
		return "Suggestion{" + "id='" + id + '\'' + ", title='" + title + '\'' + ", text='" + text + '\'' + ", file='"
				+ file + '\'' + ", icon='" + icon + '\'' + ", tags='" + tags + '\'' + ", contexts='" + contexts + '\''
				+ ", related='" + related + '\'' + ", favorite=" + favorite + ", read=" + read + ", visible=" + visible
				+ ", notified=" + notified + ", actionLater=" + actionLater + ", actionDone=" + actionDone + '}';
	}

}
