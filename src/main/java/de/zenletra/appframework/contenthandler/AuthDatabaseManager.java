/*
 * Stores login data in one SQLite table. insertContent swaps out any stored rows for one new row,
 * and queryAuthData returns them as an AuthCursor, whose getters read the username and password
 * columns as they were stored.
 */
package de.zenletra.appframework.contenthandler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite store of the (encrypted) login data of the one user.
 */
public class AuthDatabaseManager extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "auth.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE = "auth";

	public AuthDatabaseManager(Context context) {
		// The application context keeps the helper from holding on to an activity.
		super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, password TEXT)");
	}

	/**
	 * Only version 1 exists, so an upgrade has nothing to migrate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Replaces the stored login data.
	 */
	public void insertContent(String username, String password) {
		SQLiteDatabase db = getWritableDatabase();
		// Delete and insert share one transaction, so afterwards the table holds at most the new
		// row; if a step throws, setTransactionSuccessful is skipped and endTransaction rolls back
		// to the old rows.
		db.beginTransaction();
		try {
			db.delete(TABLE, null, null);
			ContentValues values = new ContentValues();
			values.put("username", username);
			values.put("password", password);
			db.insert(TABLE, null, values);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public void deleteContent() {
		getWritableDatabase().delete(TABLE, null, null);
	}

	/**
	 * @return the stored login data; the caller closes the cursor
	 */
	public AuthCursor queryAuthData() {
		return new AuthCursor(getReadableDatabase().query(TABLE, new String[] { "_id", "username", "password" },
				null, null, null, null, "_id"));
	}

	/**
	 * Cursor over the login data with getters for the ciphered values.
	 */
	public static class AuthCursor extends CursorWrapper {

		public AuthCursor(Cursor cursor) {
			super(cursor);
		}

		public String getCipherUsername() {
			// getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks the
			// column.
			return getString(getColumnIndexOrThrow("username"));
		}

		public String getCipherPassword() {
			return getString(getColumnIndexOrThrow("password"));
		}
	}
}
