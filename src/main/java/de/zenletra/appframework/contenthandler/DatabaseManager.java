package de.zenletra.appframework.contenthandler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.EntityManager;

import org.json.JSONObject;

/**
 * SQLite cache of the server's answers, keyed by the api call.
 */
public class DatabaseManager {
	/**
	 * Bumping DATABASE_VERSION makes SQLite call onUpgrade instead of onCreate on devices that
	 * already have the file.
	 */
	private static final String DATABASE_NAME = "content_cache.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE = "content";

	/**
	 * One helper for all instances, as answers are written on a worker thread and read on the
	 * UI thread.
	 */
	private static SQLiteOpenHelper sHelper = null;
	private Context mContext;

	public DatabaseManager(Context context) {
		mContext = context;
		synchronized (DatabaseManager.class) {
			if (sHelper == null) {
				// The application context is used because the helper is static and outlives any
				// activity that creates a manager.
				sHelper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION) {
					@Override
					public void onCreate(SQLiteDatabase db) {
						db.execSQL("CREATE TABLE " + TABLE
								+ " (api_call TEXT PRIMARY KEY, json TEXT NOT NULL, saved_at INTEGER NOT NULL)");
					}

					@Override
					public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
					}
				};
			}
		}
	}

	/**
	 * Stores the answer of an api call, replacing an earlier one.
	 */
	public void insertContent(String apiCall, String json) {
		ContentValues values = new ContentValues();
		values.put("api_call", apiCall);
		values.put("json", json);
		values.put("saved_at", System.currentTimeMillis());
		// api_call is the primary key, so REPLACE deletes the earlier row for the call and keeps
		// one answer per call.
		sHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * @return the entity built from the stored answer of the api call, or null
	 */
	public CustomEntity queryContent(String apiCall) {
		Cursor cursor = null;
		try {
			cursor = sHelper.getReadableDatabase().query(TABLE, new String[] { "json" }, "api_call = ?",
					new String[] { apiCall }, null, null, null);
			// No stored row ends at the final return null.
			if (cursor.moveToFirst()) {
				JSONObject json = new JSONObject(cursor.getString(0));
				CustomEntity entity = EntityManager.getInstance(mContext).initWithData(json);
				// initWithData may yield null, which is returned as is.
				if (entity != null) {
					entity.setJsonObject(json);
				}
				return entity;
			}
		} catch (Exception e) {
			// Unparsable JSON or a failing entity build is logged and also yields null.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	public void removeContent(String apiCall) {
		sHelper.getWritableDatabase().delete(TABLE, "api_call = ?", new String[] { apiCall });
	}

	/**
	 * Removes the stored answers of all calls for the page.
	 */
	public void removeContentForPage(int pageId) {
		// Matching "pageId=N" only before "," or "}" keeps page 1 from also removing page 12's
		// rows: "%pageId=1,%" does not match "{pageId=12, x=3}".
		sHelper.getWritableDatabase().delete(TABLE, "api_call LIKE ? OR api_call LIKE ?",
				new String[] { "%pageId=" + pageId + ",%", "%pageId=" + pageId + "}%" });
	}

	public void removeAll() {
		// A null where clause deletes every row.
		sHelper.getWritableDatabase().delete(TABLE, null, null);
	}

	/**
	 * Nothing to do: the shared helper stays open.
	 */
	public void close() {
	}
}
