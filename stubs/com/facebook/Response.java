/*
 * Stand-in for the Facebook SDK's request answer (com.facebook.Response, SDK 3.x).
 */
package com.facebook;

import com.facebook.model.GraphObject;

import org.json.JSONObject;

/**
 * The answer to a Graph request: either a Graph object or an error.
 */
public class Response {
	private final JSONObject mJson;
	private final FacebookRequestError mError;

	Response(JSONObject json, FacebookRequestError error) {
		mJson = json;
		mError = error;
	}

	/**
	 * @return the answer; asked only when the request did not fail
	 */
	public GraphObject getGraphObject() {
		// Never null here, unlike the SDK's, which is null after an error.
		return new GraphObject() {
			@Override
			public JSONObject getInnerJSONObject() {
				return mJson;
			}
		};
	}

	public FacebookRequestError getError() {
		return mError;
	}
}
