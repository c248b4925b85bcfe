/*
 * Generic table access over the shared SQLLiteDB connection. A subclass supplies the table name,
 * its columns and the toValues/toObject mapping, and this class turns them into inserts, updates,
 * lookups and list queries. Lookups by field bind the value as a ? argument, while table and field
 * names are concatenated into the SQL. Most read methods catch exceptions, print them, and return
 * null or an empty list.
 */
package sana.io.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import sana.io.utils.Logs;

public abstract class SimpleDB<T> {

	/**
	 * Default key column used by the one-argument get, update and delete.
	 */
	private static final String FIELD_ID = "id";
	protected SQLLiteDB dbHelper;
	protected SQLiteDatabase database;
	protected String tableName;
	protected String[] allColumns;

	/**
	 * Because this is true, getUpgradeQuery yields a DROP TABLE for this table.
	 */
	private static final boolean resetOnUpgrade = true;

	public SimpleDB(Context context, String tableName, String[] allColumns) {
		this.tableName = tableName;
		this.dbHelper = SQLLiteDB.getInstance(context);
		this.allColumns = allColumns;
		// open only borrows the helper's shared database handle, which is already open.
		this.open();
	}

	public static String getDropQuery(String tableName) {
		return "DROP TABLE IF EXISTS " + tableName;
	}

	public static String getEmptyQuery(String tableName) {
		return "DELETE FROM " + tableName;
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public String getUpgradeQuery() {
		if (resetOnUpgrade)
			return getDropQuery(tableName);
		else
			return "";
	}

	public void insert(T object) {
		insertWithoutOpenClose(object);
	}

	public void insertWithoutOpenClose(T object) {
		ContentValues values = toValues(object);
		// SQLiteDatabase.insert returns -1 instead of throwing when it fails, for example on a
		// duplicate primary key, so such failures only reach the log.
		long id = database.insert(tableName, null, values);
		if (id == -1) {
			Logs.error("SimpleDB insert failed (" + object + ")");
		}
	}

	public boolean exists(String field, String value) {

		boolean exists = false;

		// A null or empty value gives false without running a query.
		if (value != null && !value.equals("")) {

			Cursor cursor = database.query(tableName, new String[] { field },
					field + " = ?", new String[] { value }, null, null, null);

			if (cursor.getCount() > 0) {
				exists = true;
			}

			cursor.close();
		}

		return exists;
	}

	private void open() throws SQLException {
		this.database = dbHelper.getDatabase();
		Logs.info("SimpleDB database opened");
	}

	private void close() {
		database.close();
	}

	public void update(T object, String id) {
		update(object, FIELD_ID, id);
	}

	public void update(T object, String field, String id) {
		if (id != null && !id.equals("")) {
			ContentValues values = toValues(object);
			long updated = database.update(tableName, values, field + " = ?",
					new String[] { id });
			// When no rows match, this becomes an insert; the id argument is not stored, so the
			// new row's key comes from toValues.
			if (updated == 0) {
				insert(object);
				Logs.error("SimpleDB no rows updated, will now insert the data");
			}
		}
	}

	public void setId(String typeId, String valueId) {
		ContentValues values = new ContentValues();
		values.put(typeId, valueId);
		// There is no where clause, so the column is set on every row in the table.
		database.update(tableName, values, null, null);
	}

	public T get(String id) {
		return get(FIELD_ID, id);
	}

	public T get(String field, String value) {
		T object = null;
		// A null or empty value returns null without a query; a failing query is printed and also
		// yields null.
		if (value != null && !value.equals("")) {
			Cursor cursor = null;
			try {
				cursor = database.query(tableName, allColumns, field + " = ?",
						new String[] { value }, null, null, null);

				// Only the first matching row is mapped.
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					object = toObject(cursor);
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();
			}
			return object;
		}
		return object;
	}

	public T getWhere(String where) {
		return getWhere(where, null);
	}

	public T getWhere(String where, String[] args) {
		T object = null;
		Cursor cursor = null;
		try {
			cursor = database.query(tableName, allColumns, where, args, null,
					null, null);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				object = toObject(cursor);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return object;
	}

	public List<T> getAll() {
		return getAll(null);
	}

	public List<T> getAll(String orderBy) {
		List<T> list = new ArrayList<T>();
		try {
			Cursor cursor = database.query(tableName, allColumns, null, null,
					null, null, orderBy);
			list = getList(cursor);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return list;
	}

	public List<T> getList(Cursor cursor) {
		List<T> list = new ArrayList<T>();
		try {
			// A fresh cursor sits before the first row, so moveToNext visits every row; the cursor
			// is closed here, so callers must not reuse it.
			while (cursor.moveToNext()) {
				T object = toObject(cursor);
				list.add(object);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return list;
	}

	public abstract T toObject(Cursor cursor);

	public void delete(String id) {
		delete(FIELD_ID, id);
	}

	public void delete(String field, String id) {
		database.delete(tableName, field + " = ?", new String[] { id });
	}

	public boolean tableExists(String tableName) {
		boolean tableExists = false;
		try {
			// Runs a full select and closes it; an SQLException marks the table as missing.
			database.rawQuery("SELECT * FROM " + tableName, null).close();
			tableExists = true;
		} catch (SQLException exception) {
		}
		return tableExists;
	}

	public void empty() {
		if (tableExists(tableName))
			database.delete(tableName, null, null);
	}

	public abstract ContentValues toValues(T object);

	
	public List<T> getAllNotifiable() {
		List<T> list = new ArrayList<T>();
		try {
			// Assumes the table has a notified column; the string argument 0 selects rows not yet
			// notified, returned in id order.
			String selection =  "notified = ?";
			String[] selectionArgs = {"0"};
			Cursor cursor = database.query(tableName, allColumns, selection, selectionArgs , null, null, "id ASC");
			list = getList(cursor);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return list;
	}
	
	public List<T> getAllNotified() {
		List<T> list = new ArrayList<T>();
		try {
			// Returns only rows that are both notified and visible, in id order.
			String selection =  "notified = ? AND visible = ?";
			String[] selectionArgs = {"1", "1"};
			Cursor cursor = database.query(tableName, allColumns, selection, selectionArgs , null, null, "id ASC");
			list = getList(cursor);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return list;
	}
	
	
}
