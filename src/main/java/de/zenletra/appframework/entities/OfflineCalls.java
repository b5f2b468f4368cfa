package de.zenletra.appframework.entities;

import android.app.Activity;

import de.zenletra.appframework.helper.DisplaySizeHelper;
import de.zenletra.appframework.helper.SharedPreferenceHelper;
import de.zenletra.appframework.helper.UserManager;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;

/**
 * This class represents the offline calls of the app
 * <br><br>
 * {@link de.zenletra.appframework.entities.Page}
 */
public class OfflineCalls extends CustomEntity {

	//Attributes  
	private ArrayList<MethodCall> mMethods;


	/**
	 * Implementation of {@link CustomEntity#initApiCallParams}
	 */
	@Override
	public void initApiCallParams(Activity context, boolean isOfflineCall, boolean reloadingData) {
		
		// Init HashMap
		mApiCalls = new HashMap<String, HashMap<String,String>>();
		// Create HashMap for getOfflineCalls
		HashMap<String, String> hashMapParams = new HashMap<String, String>();
		
		// Get the last sync date 
		long lastSync = SharedPreferenceHelper.getInstance(context).getLong("lastSync", 0L); // Default is 0

		// If lastSync isn't set, set param lastLoadedDate to default
		if (lastSync == 0L) {
			// A stored value of 0 means no sync has happened yet. In that case a fixed early date
			// is sent so that the server treats every element as new.
			hashMapParams.put("lastLoadedDate", "1990-01-01 01:00:00");
		}
		// lastSync is set, format it as lastLoadedDate
		else {
			Date lastSyncDate = new Date(lastSync);
			// The pattern uses 24-hour HH and a fixed locale, so the text stays the same whatever
			// the device locale is. For example, a sync at noon is formatted as "... 12:00:00".
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.GERMANY);
			hashMapParams.put("lastLoadedDate", sdf.format(lastSyncDate));
		}

		// Add loadAll to refresh all data from the server and not only the new or modified elements
		if (lastSync == 0L) {
			// loadAll is "true" only when lastSync is 0, which is the same condition as the
			// default date above.
			hashMapParams.put("loadAll", "true");
		} else {
			hashMapParams.put("loadAll", "false");
		}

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
			// Login data is added only when it is not the text of an empty JSON array.
			hashMapParams.put("loginData", UserManager.getInstance(context).getAuthentificationData());
		}
		mApiCalls.put("getOfflineCalls", hashMapParams);
	}

	/**
	 * @param methods list of methods
	 */
	public void setMethods(ArrayList<MethodCall> methods) {
		this.mMethods = methods;
	}
	
	/**
	 * @return ArrayList<MethodCall>
	 */
	public ArrayList<MethodCall> getMethods(){
		return this.mMethods;
	}

	/**
	 * Implementation of {@link CustomEntity#toString}
	 */
	@Override
	public String toString() {
		String description = "";
		// mMethods is null until setMethods is called. The guard returns "" in that case.
		if (mMethods != null) {
			for (MethodCall methodCall : mMethods) {
				description = description + methodCall.toString() + " - ";
			}
		}
		return description;
	}
}
