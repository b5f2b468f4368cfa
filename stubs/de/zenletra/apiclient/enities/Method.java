/*
 * Stand-in for the API client library's call entity (de.zenletra.apiclient.enities.Method),
 * written from DownloadManager's calls: one API method with its string params.
 */
package de.zenletra.apiclient.enities;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One call of an API request: the method name and its params, kept in insertion order.
 */
public class Method {
	private String mName;
	private final Map<String, String> mParams = new LinkedHashMap<String, String>();

	public void setName(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}

	/**
	 * Adds a param; null keys or values are left out.
	 */
	public void putParam(String key, String value) {
		if (key != null && value != null) {
			mParams.put(key, value);
		}
	}

	public Map<String, String> getParams() {
		return mParams;
	}

	/**
	 * @return {"method": name, "params": {..}}
	 */
	public JSONObject toJSON() throws JSONException {
		JSONObject params = new JSONObject();
		for (Map.Entry<String, String> e : mParams.entrySet()) {
			params.put(e.getKey(), e.getValue());
		}
		JSONObject call = new JSONObject();
		call.put("method", mName);
		call.put("params", params);
		return call;
	}
}
