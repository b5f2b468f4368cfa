/*
 * Holds an API method name and its params as a string map. setParams replaces the map with one
 * built from a JSON object.
 */
package de.zenletra.appframework.entities;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * One call of the offline calls: the API method and its params.
 */
public class MethodCall extends CustomEntity {
	private String mMethod;
	/**
	 * Starts empty, so getParams and toString work before setParams is called.
	 */
	private HashMap<String, String> mParams = new HashMap<String, String>();

	public String getMethod() {
		return mMethod;
	}

	public void setMethod(String method) {
		mMethod = method;
	}

	public HashMap<String, String> getParams() {
		return mParams;
	}

	public void setParams(JSONObject params) {
		mParams = parseJSONToHashMap(params);
	}

	@Override
	public String toString() {
		return mMethod + " " + mParams.toString();
	}
}
