package de.zenletra.appframework.helper;

import android.content.Context;

import de.zenletra.appframework.Constants;
import de.zenletra.appframework.actions.Action;
import de.zenletra.appframework.actions.ApiAction;
import de.zenletra.appframework.actions.FormAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds actions from their JSON: the class "Action" + name if there is one, else an ApiAction
 * for API points, else a FormAction.
 */
public class ActionHelper {

	/**
	 * @return the action, null only for null json
	 */
	public static Action getAction(JSONObject json, Context context) throws JSONException {
		if (json == null) {
			return null;
		}
		Class<?> actionClass = getActionClass(json.optString("name"));
		if (actionClass != null) {
			try {
				return (Action) actionClass.getConstructor(Context.class, JSONObject.class).newInstance(context, json);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (isApiAction(json)) {
			return new ApiAction(context, json);
		}
		return new FormAction(context, json);
	}

	/**
	 * @return true if the JSON names an action class or an API point
	 */
	public static boolean hasAction(JSONObject json) {
		return json != null && !json.optString("name").isEmpty()
				&& (getActionClass(json.optString("name")) != null || isApiAction(json));
	}

	private static Class<?> getActionClass(String name) {
		if (name.isEmpty()) {
			return null;
		}
		try {
			Class<?> actionClass = Class.forName(Constants.ACTIONS_PACKAGE_AND_PREFIX + name);
			return Action.class.isAssignableFrom(actionClass) ? actionClass : null;
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	/**
	 * An API point: a page class exists for the name, the name starts with "get", or the params
	 * name the API method.
	 */
	private static boolean isApiAction(JSONObject json) {
		String name = json.optString("name");
		JSONObject params = json.optJSONObject("params");
		if (name.startsWith("get")
				|| (params != null && (params.has(Constants.JSON_KEY_API_CALL) || params.has("method")))) {
			return true;
		}
		try {
			Class.forName(Constants.FRAGMENTS_PACKAGE_AND_PREFIX + name);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}
}
