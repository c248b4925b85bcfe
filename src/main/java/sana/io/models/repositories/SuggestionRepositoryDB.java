package sana.io.models.repositories;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import sana.io.db.SuggestionDB;
import sana.io.models.Suggestion;
import sana.io.utils.Logs;

public class SuggestionRepositoryDB implements SuggestionRepository {

	/**
	 * Shared database instance obtained from SuggestionDB.getInstance.
	 */
	SuggestionDB dataSource = null;

	public SuggestionRepositoryDB(final Context context) {
		dataSource = SuggestionDB.getInstance(context);
	}

	@Override
	public Suggestion get(final String id) {
		Logs.debug("[SUGGESTION][REPOSITORY] get(" + id + ") ");
		return dataSource.get(id);
	}

	@Override
	public List<Suggestion> getAll() {
		Logs.debug("[SUGGESTION][REPOSITORY] getAll() ");
		return dataSource.getAll();
	}

	@Override
	public List<Suggestion> getAllNotified() {
		Logs.debug("[SUGGESTION][REPOSITORY] getAllNotified() ");
		return dataSource.getAllNotified();
	}

	@Override
	public void insert(final Suggestion suggestion) {
		Logs.debug("[SUGGESTION][REPOSITORY] insert(" + suggestion + ") ");

		// an existing entry with the same id is removed first
		if (dataSource.exists("id", suggestion.id)) {
			// Deleting first leaves a single row per id after the insert.
			delete(suggestion);
		}
		dataSource.insert(suggestion);
	}

	@Override
	public void update(final Suggestion suggestion) {
		Logs.debug("[SUGGESTION][REPOSITORY] update(" + suggestion + ") ");

		// Acts as an upsert, so callers can use it for both new and existing ids.
		if (dataSource.exists("id", suggestion.id)) {
			dataSource.update(suggestion, suggestion.id);
		} else {
			insert(suggestion);
		}
	}

	@Override
	public Suggestion getNotifiableFromContext(final String timeContext) {
		Logs.debug("[SUGGESTION][REPOSITORY] getNotifiableRandom() ");

		// Getting non notified ones
		List<Suggestion> notifiables = dataSource.getAllNotifiable();

		// All of them are notified? Let's reset everything
		if (notifiables.size() == 0) {
			// When every entry has been notified, all flags are cleared so the cycle starts again
			// from the full list.
			notifiables = dataSource.getAll();
			for (final Suggestion suggestion : notifiables) {
				suggestion.notified = false;
				dataSource.update(suggestion, suggestion.id);
			}
		}

		// Take the first one matching the time context, otherwise the first one
		Suggestion toNotify = null;
		for (final Suggestion notifiable : notifiables) {
			// Matches when the slot is one of the items of the ';'-joined contexts.
			if (Arrays.asList(notifiable.contexts.split(";")).contains(timeContext)) {
				return notifiable;
			}
		}

		if (toNotify == null && !notifiables.isEmpty()) {
			// Fallback when nothing matches the slot: the first entry in list order. With nothing
			// stored, null is returned.
			toNotify = notifiables.get(0);
		}

		return toNotify;
	}

	@Override
	public void delete(final Suggestion suggestion) {
		Logs.debug("[SUGGESTION][REPOSITORY] delete(" + suggestion.id + ") ");

		dataSource.delete(suggestion.id);
	}

	@Override
	public void empty() {
		Logs.debug("[SUGGESTION][REPOSITORY] empty() ");
		dataSource.empty();
	}
}
