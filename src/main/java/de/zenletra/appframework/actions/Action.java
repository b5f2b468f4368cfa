package de.zenletra.appframework.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import de.zenletra.appframework.Constants;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.GroupMap;
import de.zenletra.appframework.helper.GoogleAnalyticsHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An action of an item, given as {"name":N,"params":{...}}. The class is "Action" + name (see
 * ActionHelper).
 */
public abstract class Action extends CustomEntity {

	protected Context mContext;
	/** The whole action JSON */
	protected JSONObject mAction;
	/** Never null */
	protected JSONObject mParams = new JSONObject();
	protected String mTrackingHeader = "";
	/** The groups of the page the action belongs to, set by the page */
	protected ArrayList<GroupMap> mGroupMap = new ArrayList<>();

	public Action(Context pContext, JSONObject pAction) throws JSONException {
		mContext = pContext;
		mAction = pAction;
		// Without params, or with params of another type, mParams stays an empty object.
		Object params = pAction.opt("params");
		if (params instanceof JSONArray) {
			// Array params are wrapped under JSON_KEY_JSON_OBJECT_WITH_ARRAY, so mParams is always
			// an object.
			mParams = new JSONObject().put(Constants.JSON_KEY_JSON_OBJECT_WITH_ARRAY, params);
		} else if (params instanceof JSONObject) {
			mParams = (JSONObject) params;
		}
	}

	/**
	 * Replaces the params. Array params come from EntityManager under the key "" and are kept
	 * under "arr", as the readers expect.
	 */
	public void setParams(JSONObject pParams) {
		mParams = pParams == null ? new JSONObject() : pParams;
		if (mParams.optJSONArray("") != null) {
			try {
				// If the put fails, mParams stays the object with the "" key.
				mParams = new JSONObject().put(Constants.JSON_KEY_JSON_OBJECT_WITH_ARRAY, mParams.optJSONArray(""));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public JSONObject getParams() {
		return mParams;
	}

	/**
	 * @return the action name, or null without one
	 */
	public String getName() {
		return mAction.has("name") ? mAction.optString("name") : null;
	}

	/**
	 * @return the action JSON with the current params
	 */
	public JSONObject getAsJSON() {
		try {
			// Copied through toString, so the put leaves mAction itself unchanged.
			return new JSONObject(mAction.toString()).put("params", mParams);
		} catch (JSONException e) {
			e.printStackTrace();
			// On failure this is the action without the current params.
			return mAction;
		}
	}

	public void setGroupMap(ArrayList<GroupMap> pGroupMap) {
		mGroupMap = pGroupMap;
	}

	/**
	 * Runs the action without a click, e.g. when its item is shown. Does nothing by default.
	 */
	public void run(View view) throws JSONException {
	}

	/**
	 * Tracks the click and starts the action's intent, if any. The view may be null.
	 */
	public void click(View view) throws JSONException {
		// The click is tracked even when the action has no intent.
		GoogleAnalyticsHelper.getInstance(mContext).trackAction(getClass().getSimpleName(), mTrackingHeader);
		Intent intent = getIntent();
		if (intent != null) {
			mContext.startActivity(intent);
		}
	}

	public abstract Intent getIntent() throws JSONException;

	@Override
	public String toString() {
		return getAsJSON().toString();
	}
}
