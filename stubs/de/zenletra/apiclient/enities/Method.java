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

	public void putParam(String key, String value) {
		mParams.put(key, value);
	}

	/**
	 * @return {"method": name, "params": {..}}, params without a value left out
	 */
	public JSONObject toJSON() throws JSONException {
		JSONObject params = new JSONObject();
		for (Map.Entry<String, String> e : mParams.entrySet()) {
			params.putOpt(e.getKey(), e.getValue());
		}
		return new JSONObject().put("method", mName).put("params", params);
	}
}
