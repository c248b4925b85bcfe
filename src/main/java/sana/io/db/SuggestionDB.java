/*
 * Suggestion table on the shared database: it maps each Suggestion field to a column, creates the
 * table the first time getInstance is called, and sorts full listings by id. Text fields are
 * stored as they are and the six booleans as 1 or 0.
 */
package sana.io.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.List;

import sana.io.models.Suggestion;

public class SuggestionDB extends SimpleDB<Suggestion> {

	public static final String FIELD_ID = "id";
	public static final String FIELD_TITLE = "title";
	public static final String FIELD_TEXT = "text";
	public static final String FIELD_ICON = "icon";
	public static final String FIELD_FILE = "file";
	public static final String FIELD_TAGS = "tags";
	public static final String FIELD_CONTEXTS = "contexts";
	public static final String FIELD_RELATED = "related";
	public static final String FIELD_FAVORITE = "favorite";
	public static final String FIELD_READ = "read";
	public static final String FIELD_VISIBLE = "visible";
	public static final String FIELD_NOTIFIED = "notified";
	public static final String FIELD_ACTION_LATER = "actionLater";
	public static final String FIELD_ACTION_DONE = "actionDone";
	
	public static final String TABLE_NAME = "suggestion";
	/**
	 * Column order only shapes query projections; toObject finds each column by name.
	 */
	private static String[] allColumns = { FIELD_ID, FIELD_TITLE, FIELD_TEXT,
			FIELD_FILE, FIELD_ICON, FIELD_TAGS, FIELD_CONTEXTS, FIELD_RELATED,
			FIELD_FAVORITE, FIELD_READ, FIELD_VISIBLE, FIELD_NOTIFIED,
			FIELD_ACTION_LATER, FIELD_ACTION_DONE};

	private static SuggestionDB instance = null;

	private SuggestionDB(Context context) {
		super(context, TABLE_NAME, allColumns);
	}

	public static SuggestionDB getInstance(Context context) {
		if (instance == null) {
			instance = new SuggestionDB(context);
			// CREATE TABLE IF NOT EXISTS makes this harmless when the table already exists, and it
			// runs once per process because it sits inside the null check.
			instance.dbHelper.execSQL(instance.getDatabase(), getCreateQuery());
		}
		return instance;
	}

	public static String getCreateQuery() {
		// Every column is TEXT, so the 1 and 0 from toValues are stored as the text '1' and '0'.
		// That is why the string arguments in getAllNotifiable and getAllNotified match, and
		// getInt still reads the values back as numbers.
		return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
				+ FIELD_ID + " TEXT PRIMARY KEY," + FIELD_TITLE + " TEXT,"
				+ FIELD_TEXT + " TEXT," + FIELD_FILE + " TEXT," + FIELD_ICON
				+ " TEXT," + FIELD_TAGS + " TEXT," + FIELD_CONTEXTS + " TEXT,"
				+ FIELD_RELATED + " TEXT," + FIELD_FAVORITE + " TEXT,"
				+ FIELD_READ + " TEXT," + FIELD_VISIBLE + " TEXT,"
				+ FIELD_NOTIFIED + " TEXT," + FIELD_ACTION_LATER + " TEXT,"
				+ FIELD_ACTION_DONE + " TEXT)";
	}

	public static String getDropQuery() {
		return SimpleDB.getDropQuery(TABLE_NAME);
	}

	public static String getEmptyQuery() {
		return SimpleDB.getEmptyQuery(TABLE_NAME);
	}

	@Override
	public ContentValues toValues(Suggestion object) {
		ContentValues values = new ContentValues();
		// id is the primary key, so inserting a second Suggestion with the same id fails; update,
		// or the upsert path in SimpleDB, replaces the row instead.
		values.put(FIELD_ID, object.id);
		values.put(FIELD_TITLE, object.title);
		values.put(FIELD_TEXT, object.text);
		values.put(FIELD_FILE, object.file);
		values.put(FIELD_ICON, object.icon);
		values.put(FIELD_TAGS, object.tags);
		values.put(FIELD_CONTEXTS, object.contexts);
		values.put(FIELD_RELATED, object.related);
		values.put(FIELD_FAVORITE, object.favorite ? 1 : 0);
		values.put(FIELD_READ, object.read ? 1 : 0);
		values.put(FIELD_VISIBLE, object.visible ? 1 : 0);
		values.put(FIELD_NOTIFIED, object.notified ? 1 : 0);
		values.put(FIELD_ACTION_LATER, object.actionLater ? 1 : 0);
		values.put(FIELD_ACTION_DONE, object.actionDone ? 1 : 0);
		return values;
	}

	@Override
	public Suggestion toObject(Cursor cursor) {
		Suggestion object = new Suggestion();
		object.id = cursor.getString(cursor.getColumnIndex(FIELD_ID));
		object.title = cursor.getString(cursor.getColumnIndex(FIELD_TITLE));
		object.text =  cursor.getString(cursor.getColumnIndex(FIELD_TEXT));
		object.file = cursor.getString(cursor.getColumnIndex(FIELD_FILE));
		object.icon = cursor.getString(cursor.getColumnIndex(FIELD_ICON));
		object.tags = cursor.getString(cursor.getColumnIndex(FIELD_TAGS));
		object.contexts = cursor.getString(cursor.getColumnIndex(FIELD_CONTEXTS));
		object.related = cursor.getString(cursor.getColumnIndex(FIELD_RELATED));
		// Any stored value other than 1 becomes false, including NULL, which getInt reads as 0.
		object.favorite = cursor.getInt(cursor.getColumnIndex(FIELD_FAVORITE)) == 1;
		object.read = cursor.getInt(cursor.getColumnIndex(FIELD_READ)) == 1;
		object.visible = cursor.getInt(cursor.getColumnIndex(FIELD_VISIBLE)) == 1;
		object.notified = cursor.getInt(cursor.getColumnIndex(FIELD_NOTIFIED)) == 1;
		object.actionLater = cursor.getInt(cursor.getColumnIndex(FIELD_ACTION_LATER)) == 1;
		object.actionDone = cursor.getInt(cursor.getColumnIndex(FIELD_ACTION_DONE)) == 1;
		return object;
	}

	public List<Suggestion> getAll() {
		// Ids are TEXT, so this sorts by string: for example, ids 10 and 9 come back as 10 then 9.
		return super.getAll(FIELD_ID + " ASC");
	}
	
	public List<Suggestion> getAllNotifiable() {
		// Both overrides delegate unchanged to SimpleDB, whose filters rely on this table having
		// notified and visible columns.
		return super.getAllNotifiable();
	}
	
	public List<Suggestion> getAllNotified() {
		return super.getAllNotified();
	}

}
