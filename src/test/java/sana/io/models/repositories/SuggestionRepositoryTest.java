/*
 * Checks SuggestionRepositoryDB against a fresh database: storing, replacing, updating and
 * deleting by id, emptying, the list of notified suggestions, and how a suggestion is picked for a
 * time slot.
 */
package sana.io.models.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import sana.io.Fixture;
import sana.io.models.Suggestion;

public class SuggestionRepositoryTest extends Fixture {

	/**
	 * Builds a visible suggestion whose contexts are the slots it belongs to, separated by
	 * semicolons.
	 */
	private Suggestion suggestion(String id, String contexts) {
		Suggestion suggestion = new Suggestion();
		suggestion.id = id;
		suggestion.title = "title " + id;
		suggestion.contexts = contexts;
		suggestion.visible = true;
		return suggestion;
	}

	private List<String> ids(List<Suggestion> suggestions) {
		List<String> ids = new ArrayList<String>();
		for (Suggestion suggestion : suggestions) {
			ids.add(suggestion.id);
		}
		return ids;
	}

	@Test
	public void storesReplacesAndRemoves() {
		SuggestionRepository repository = repository();
		repository.insert(suggestion("b", "noon"));
		// Updating an id that is not yet stored adds it, as the list of a and b shows.
		repository.update(suggestion("a", "morning"));
		Suggestion replaced = suggestion("b", "evening");
		replaced.favorite = true;
		// Inserting an id that already exists replaces the whole row, favorite flag included.
		repository.insert(replaced);
		// The list is asserted as a then b, even though b was stored first.
		assertEquals(List.of("a", "b"), ids(repository.getAll()));
		assertEquals("evening", repository.get("b").contexts);
		assertTrue(repository.get("b").favorite);

		Suggestion changed = repository.get("a");
		changed.title = "changed";
		repository.update(changed);
		assertEquals("changed", repository.get("a").title);

		repository.delete(changed);
		assertNull(repository.get("a"));
		repository.empty();
		assertTrue(repository.getAll().isEmpty());
	}

	@Test
	public void notifiedListsOnlyTheVisibleNotifiedOnes() {
		SuggestionRepository repository = repository();
		Suggestion shown = suggestion("1", "morning");
		shown.notified = true;
		Suggestion hidden = suggestion("2", "morning");
		hidden.notified = true;
		hidden.visible = false;
		repository.insert(shown);
		repository.insert(hidden);
		repository.insert(suggestion("3", "morning"));

		// Only 1 is listed: 2 is notified but hidden, and 3 is visible but was never notified.
		assertEquals(List.of("1"), ids(repository.getAllNotified()));
	}

	@Test
	public void notifiableMatchesTheSlotElseTheFirstAndStartsAgainWhenAllAreNotified() {
		SuggestionRepository repository = repository();
		// An empty store gives null.
		assertNull(repository.getNotifiableFromContext("noon"));
		repository.insert(suggestion("1", "morning"));
		repository.insert(suggestion("2", "evening"));

		assertEquals("2", repository.getNotifiableFromContext("evening").id);
		// No stored suggestion lists noon, so the first one, 1, is returned instead.
		assertEquals("1", repository.getNotifiableFromContext("noon").id);
		repository.insert(suggestion("3", "afternoon"));
		repository.insert(suggestion("4", "morning;noon"));
		// Suggestion 4 lists noon among several slots and is now the match.
		assertEquals("4", repository.getNotifiableFromContext("noon").id);

		for (Suggestion suggestion : repository.getAll()) {
			suggestion.notified = true;
			repository.update(suggestion);
		}
		// Once every suggestion is notified, the flags are cleared and the pick starts over,
		// giving 2 for evening again.
		assertEquals("2", repository.getNotifiableFromContext("evening").id);
		// The reset is written to the store, not only applied to the returned object.
		for (Suggestion suggestion : repository.getAll()) {
			assertFalse(suggestion.notified);
		}
	}
}
