/*
 * Stand-in for the Facebook SDK's Graph answer object (com.facebook.model.GraphObject, SDK 3.x).
 */
package com.facebook.model;

import org.json.JSONObject;

/**
 * A Graph answer as JSON.
 */
public interface GraphObject {
	JSONObject getInnerJSONObject();
}
