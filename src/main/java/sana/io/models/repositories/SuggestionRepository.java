/*
 * Data access contract for suggestions; the database implementation treats update as an upsert and
 * picks a notification by the current time slot, falling back to the first stored entry.
 */
package sana.io.models.repositories;

import java.util.List;

import sana.io.models.Suggestion;

/**
 * Methods for Suggestion repository
 * 
 */
public interface SuggestionRepository {

	public void insert(final Suggestion model);

	public void update(final Suggestion model);

	public void delete(final Suggestion model);

	public void empty();

	public List<Suggestion> getAll();

	public Suggestion getNotifiableFromContext(final String timeContext);

	public List<Suggestion> getAllNotified();

	public Suggestion get(String id);

}
