package de.zenletra.appframework.entities;

import android.app.Activity;

import de.zenletra.appframework.helper.DisplaySizeHelper;
import de.zenletra.appframework.helper.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * This class represents a navigation.
 * It contains an {@link ArrayList} of {@link TabBarItem}
 * <br><br>
 * {@link de.zenletra.appframework.entities.Page}
 */
public class Navigation extends CustomEntity {

	//Attributes 
	ArrayList<TabBarItem> mItems = new ArrayList<TabBarItem>();

	/**
	 * Implementation of {@link CustomEntity#initApiCallParams}
	 */
	@Override
	public void initApiCallParams(Activity context, boolean isOfflineCall, boolean reloadingData) {
		
		// Init HashMap
		mApiCalls = new HashMap<String, HashMap<String, String>>();
		// Create HashMap for getNavigation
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
			// This is sent only when the authentication data is not the text of an empty JSON
			// array.
			hashMapParams.put("loginData", UserManager.getInstance(context).getAuthentificationData());
		}
		// Reassigning mApiCalls above drops any previously registered calls. Only "getNavigation"
		// remains.
		mApiCalls.put("getNavigation", hashMapParams);
	}

	/**
	 * Implementation of {@link CustomEntity#toString}
	 */
	@Override
	public String toString() {
		String description = "";
        
		for (TabBarItem tabBarItem : mItems) {
			// Each item is followed by " - ", including the last one.
			description = description + tabBarItem.toString() + " - ";
		}
		return description;
	}
	
	/**
	 * @param items the mItems to set
	 */
	public void setItems(ArrayList<TabBarItem> items) {
		// This replaces the list with the caller's instance. Passing null makes addItem and
		// toString throw.
		this.mItems = items;
	}

	/**
	 * @return the mItems
	 */
	public ArrayList<TabBarItem> getItems() {
		return mItems;
	}

	public void addItem(TabBarItem item) {
		this.mItems.add(item);
	}
}
