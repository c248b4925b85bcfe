/*
 * Single shared helper for sanaio.db: getInstance builds it once under a lock, the constructor
 * opens the writable database, and table classes share that database through getDatabase. Table
 * creation is left to those classes; onCreate and onUpgrade only log.
 */
package sana.io.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import sana.io.utils.Logs;

public class SQLLiteDB extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "sanaio.db";
	private static SQLLiteDB instance = null;
	private static Object lock = new Object();

	private SQLiteDatabase database = null;
	private Context context;

	private SQLLiteDB(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		Logs.debug("Instantiate SQLLiteDB");
		this.context = context;
		// Opening the database in the constructor means any onCreate or onUpgrade runs during the
		// first getInstance call.
		database = getWritableDatabase();
	}

	public static synchronized SQLLiteDB getInstance(Context context) {
		synchronized (lock) {
			if (instance == null) {
				instance = new SQLLiteDB(context);
			}
		}
		return instance;
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logs.info("Creating database version " + DATABASE_VERSION);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Logs.info("Upgrading database from version " + oldVersion + " to "
				+ newVersion);
		onCreate(db);
	}

	public void execSQL(SQLiteDatabase db, String query) {
		Logs.info(query);
		// A null query is only logged.
		if (query != null) {
			db.execSQL(query);
		}
	}
}
