package de.zenletra.appframework.helper;

import android.content.Context;
import android.content.SharedPreferences;

import de.zenletra.appframework.Constants;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.CustomEntityError;
import de.zenletra.appframework.entities.EntityManager;

import org.json.JSONObject;

/**
 * Access to the app's preferences, including the JSON of the loaded entities.
 */
public class SharedPreferenceHelper {
	private static SharedPreferenceHelper sInstance = null;
	private SharedPreferences mPreferences;

	private SharedPreferenceHelper() {
	}

	/**
	 * Returns the single instance, reading the preferences of the given context.
	 */
	public static SharedPreferenceHelper getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new SharedPreferenceHelper();
		}
		// Set on every call, so the instance uses the latest caller's context; all callers share
		// the one preferences file.
		sInstance.mPreferences = context.getSharedPreferences(Constants.PREFERENCES_NAME, Context.MODE_PRIVATE);
		return sInstance;
	}

	public String getString(String key, String defValue) {
		return mPreferences.getString(key, defValue);
	}

	public String getStringDefEmpty(String key) {
		return getString(key, "");
	}

	public void saveString(String key, String value) {
		// apply() writes to disk in the background; a read right after already sees the new value.
		mPreferences.edit().putString(key, value).apply();
	}

	public void saveEmptyString(String key) {
		saveString(key, "");
	}

	public boolean getBoolean(String key, boolean defValue) {
		return mPreferences.getBoolean(key, defValue);
	}

	public void saveBoolean(String key, boolean value) {
		mPreferences.edit().putBoolean(key, value).apply();
	}

	public int getInteger(String key, int defValue) {
		return mPreferences.getInt(key, defValue);
	}

	public void saveInteger(String key, int value) {
		mPreferences.edit().putInt(key, value).apply();
	}

	public long getLong(String key, long defValue) {
		return mPreferences.getLong(key, defValue);
	}

	public void saveLong(String key, long value) {
		mPreferences.edit().putLong(key, value).apply();
	}

	public void setApiErrorMessage(String message) {
		saveString(Constants.PREFS_API_ERROR_MESSAGE, message);
	}

	public void setApiReloadMessage(String message) {
		saveString(Constants.PREFS_API_RELOAD_MESSAGE, message);
	}

	public boolean getShouldBypassVarnish() {
		return getBoolean(Constants.PREFS_SHOULD_BYPASS_VARNISH, false);
	}

	/**
	 * Stores the JSON of an entity under the given name.
	 */
	public void saveEntityAsJSON(String name, JSONObject json) {
		saveString(name, json.toString());
	}

	/**
	 * Returns the JSON stored under the given name, "{}" if there is none.
	 */
	public String getEntityFromJSON(String name) {
		return getString(name, Constants.EMPTY_JSON);
	}

	/**
	 * Builds the entity stored under the key without one leading "get" ("getConfig" finds
	 * "Config"). Returns null if nothing is stored, the JSON builds no entity or only an error.
	 */
	public CustomEntity getCustomEntity(Context context, String key) {
		try {
			// Only one leading "get" is cut: "getgetX" looks up "getX".
			String json = getString(key.startsWith("get") ? key.substring(3) : key, null);
			// The null default tells a missing entry apart from a stored "{}".
			if (json == null) {
				return null;
			}
			JSONObject jsonObject = new JSONObject(json);
			CustomEntity entity = EntityManager.getInstance(context).initWithData(jsonObject);
			// An error entity is treated like no entry.
			if (entity == null || entity instanceof CustomEntityError) {
				return null;
			}
			// The entity keeps the parsed JSON it was built from.
			entity.setJsonObject(jsonObject);
			return entity;
		} catch (Exception e) {
			// Malformed JSON or a failing build is printed and read as no entry.
			e.printStackTrace();
		}
		return null;
	}
}
