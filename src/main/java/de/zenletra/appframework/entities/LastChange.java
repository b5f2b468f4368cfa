package de.zenletra.appframework.entities;

import android.annotation.SuppressLint;
import android.app.Activity;

import de.zenletra.appframework.helper.DisplaySizeHelper;
import de.zenletra.appframework.helper.UserManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents the last change of the app
 * <br><br>
 * {@link de.zenletra.appframework.entities.Page}
 */
public class LastChange extends CustomEntity {

	//Attributes  
	private HashMap<String, String> mConfig = new HashMap<String, String>();
	private HashMap<String, String> mBackgroundImages = new HashMap<String, String>();
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, String> mNavContent = new HashMap<Integer, String>();
	

	/**
	 * Implementation of {@link CustomEntity#initApiCallParams(Activity, boolean, boolean)}
	 */
	@Override
	public void initApiCallParams(Activity context, boolean isOfflineCall, boolean reloadingData) {
		
		// Init HashMap
		mApiCalls = new HashMap<String, HashMap<String,String>>();
		// Create HashMap for getLastChange
		HashMap<String, String> hashMapParams = new HashMap<String, String>();
		// Adds the appId
		hashMapParams.put("appId", App.getInstance(context).getAppIdAsString());
		// Adds an OS param
		hashMapParams.put("os", "android");
		// Adds the deviceType
		hashMapParams.put("deviceType", DisplaySizeHelper.getDeviceType(context));
		// Get the login data and add it to the call
		String authParams = UserManager.getInstance(context).getAuthentificationData();
		// If there is login data then append it
		if (!authParams.equals(String.valueOf(new JSONArray()))) {
			// Login data is sent only when the stored authentication string differs from the text
			// of an empty JSON array, which is "[]". The value is read a second time here instead
			// of reusing authParams.
			hashMapParams.put("loginData", UserManager.getInstance(context).getAuthentificationData());
		}
		// This call is registered under the key "getLastChange". It replaces any calls from an
		// earlier init, because mApiCalls was reassigned above.
		mApiCalls.put("getLastChange", hashMapParams);
	}

	/**
	 * Implementation of {@link CustomEntity#toString}
	 */
	@Override
	public String toString() {
		String description = "";
		
		// Get mConfig
		Iterator<Map.Entry<String, String>> iterConfig = mConfig.entrySet().iterator();
    	// Each entry is appended as "key value - ". HashMap iteration order is unspecified, so the
    	// order of entries in the output string is not stable.
    	while (iterConfig.hasNext()) {
    		Map.Entry<String, String> entryConfig = iterConfig.next();
    		description = description + entryConfig.getKey() + " " + entryConfig.getValue() + " - ";
    	}
    	// Get mBackgroundImages 
    	Iterator<Map.Entry<String, String>> iterBackgroundImages = mBackgroundImages.entrySet().iterator();
    	while (iterBackgroundImages.hasNext()) {
    		Map.Entry<String, String> entryBackgroundImages = iterBackgroundImages.next();
    		description = description + entryBackgroundImages.getKey() + " " + entryBackgroundImages.getValue() + " - ";
    	}
    	// Get mNavContent
    	Iterator<Map.Entry<Integer, String>> iterNavContent = mNavContent.entrySet().iterator();
    	while (iterNavContent.hasNext()) {
    		Map.Entry<Integer, String> entryNavContent = iterNavContent.next();
    		description = description + String.valueOf(entryNavContent.getKey()) + " " + entryNavContent.getValue() + " - ";
    	}
		
        return description;
	}
	
	/**
	 * Getter of mConfig
	 * @return mConfig as HashMap<String, String>
	 */
	public HashMap<String, String> getConfig() {
		return mConfig;
	}

	/**
	 * Setter of mConfig
	 * @param config JSONObject parsed into mConfig
	 */
	public void setConfig(JSONObject config) throws JSONException {
		// This replaces the whole map instead of merging into it. Callers that held the map from
		// getConfig keep the old instance.
		this.mConfig = parseJSONToHashMap(config);
	}

	/**
	 * Getter of mBackgroundImages
	 * @return mBackgroundImages as HashMap<String, String>
	 */
	public HashMap<String, String> getBackgroundImages() {
		return mBackgroundImages;
	}

	/**
	 * Setter of mBackgroundImages
	 * @param backgroundImages JSONObject parsed into mBackgroundImages
	 */
	public void setBackgroundImages(JSONObject backgroundImages) throws JSONException {
		// This replaces the map as well. Any reference obtained earlier from getBackgroundImages
		// will not see the new entries.
		this.mBackgroundImages = parseJSONToHashMap(backgroundImages);
	}

	/**
	 * Getter of mNavContent
	 * @return mNavContent as HashMap<Integer, String>
	 */
	public HashMap<Integer, String> getNavContent() {
		// This returns the live map, not a copy, so changes made by the caller affect this entity.
		return mNavContent;
	}

	/**
	 * Setter of mNavContent
	 * @param navContent JSONArray parsed into mNavContent
	 */
	public void setNavContent(JSONArray navContent) {
		// The keys are Integers, taken from the array. Unlike the other setters, this one declares
		// no JSONException.
		this.mNavContent = parseJSONArrayToHashMap(navContent);
	}
}
