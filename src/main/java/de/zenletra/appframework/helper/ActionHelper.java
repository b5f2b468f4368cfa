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

	public static Action getAction(JSONObject json, Context context) throws JSONException {
		// optString gives "" for a missing name, and getActionClass returns null for "", so no
		// class lookup is tried.
		Class<?> actionClass = getActionClass(json.optString("name"));
		if (actionClass != null) {
			try {
				// The class needs a public (Context, JSONObject) constructor; if creating it
				// fails, the error is printed and the API or form fallback is used.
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
		// Unlike getAction, a JSON without a name never counts, even when its params name an API
		// method.
		return !json.optString("name").isEmpty()
				&& (getActionClass(json.optString("name")) != null || isApiAction(json));
	}

	private static Class<?> getActionClass(String name) {
		if (name.isEmpty()) {
			return null;
		}
		try {
			return Class.forName(Constants.ACTIONS_PACKAGE_AND_PREFIX + name);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	/**
	 * An API point: the name starts with "get", or the params name the API method.
	 */
	private static boolean isApiAction(JSONObject json) {
		JSONObject params = json.optJSONObject("params");
		// Any name starting with "get" counts, e.g. "getNews".
		return json.optString("name").startsWith("get")
				|| (params != null && (params.has(Constants.JSON_KEY_API_CALL) || params.has("method")));
	}
}
