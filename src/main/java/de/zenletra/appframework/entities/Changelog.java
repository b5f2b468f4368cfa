/*
 * Prepares the request for the "getChangelog" API call: app id, app version, the fixed os
 * "android" and the device type, plus login data when present. A new map replaces any earlier
 * mApiCalls, so this is the only call left registered.
 */
package de.zenletra.appframework.entities;

import android.app.Activity;

import de.zenletra.appframework.helper.DisplaySizeHelper;
import de.zenletra.appframework.helper.UserManager;
import de.zenletra.appframework.helper.VersionHelper;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * @class		Changelog
 * @extends		Page
 */
public class Changelog extends Page {

	@Override
	public void initApiCallParams(Activity context, boolean isOfflineCall, boolean reloadingData) {
        mApiCalls = new HashMap<String, HashMap<String,String>>();
        HashMap<String, String> apiParams = new HashMap<String, String>();
        apiParams.put("appId", App.getInstance(context).getAppIdAsString());
        apiParams.put("appVersion", VersionHelper.getAppVersion(context));
        apiParams.put("os", "android");
        apiParams.put("deviceType", DisplaySizeHelper.getDeviceType(context));
        // Login data is sent only when it differs from "[]", the text of an empty JSON array.
        if(!UserManager.getInstance(context).getAuthentificationData().equals(String.valueOf(new JSONArray()))) {
        	apiParams.put("loginData", UserManager.getInstance(context).getAuthentificationData());
        }
        mApiCalls.put("getChangelog", apiParams);
	}
}
