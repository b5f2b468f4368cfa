/*
 * Loads content for CustomEntity objects from the server on a background thread, then caches it
 * and delivers it on the UI thread. doInBackground fills an ApiCallStack with one Method per api
 * call of each entity and loads it. onPostExecute stores each result in the database, or falls
 * back to a stored copy, then passes it to setCustomEntity. setCustomEntity builds the entity,
 * saves its JSON in shared preferences and hands it to the callback. For an Activity context,
 * setCallback must be called before execute, because setCustomEntity calls the callback;
 * setIsOfflineCall must also be called before execute, since it decides whether all entities or
 * only the first are sent.
 */
package de.zenletra.appframework.contenthandler;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import de.zenletra.apiclient.ApiCallStack;
import de.zenletra.apiclient.enities.Method;
import de.zenletra.appframework.AppFrameworkApplication;
import de.zenletra.appframework.callbacks.AsyncCallback;
import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.Config;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.EntityManager;
import de.zenletra.appframework.entities.Page;
import de.zenletra.appframework.entities.RegisterToken;
import de.zenletra.appframework.helper.SharedPreferenceHelper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * handles async calls to the server
 * 
 */
public class DownloadManager extends AsyncTask<CustomEntity, Void, JSONObject> {
	/**
	 * Receives each finished entity; if it is a BackgroundFetcher, it is also told to load the
	 * next item after the last batch result.
	 */
	private AsyncCallback mCallback = null;
	private CustomEntity mCEntity;
	private Context mContext;
	private Config mConfig;
	/**
	 * mIsReloadingData is passed to each entity's call setup and to the finished entity;
	 * mIsOfflineCall selects the batch path in doInBackground.
	 */
	private boolean mIsReloadingData = false, mIsOfflineCall = false;
	private ApiCallStack mApiCallStack;
	/**
	 * Kept so onPostExecute can take the class name of batch result i from mEntities[i].
	 */
	private CustomEntity[] mEntities;
	/**
	 * One api call string per entity set up with an Activity context, in entity order; entry i is
	 * the database key for result i.
	 */
	private ArrayList<String> mApiCalls = new ArrayList<String>();

	/**
	 * default constructor
	 * 
	 * @param context
	 */
	public DownloadManager(Context context) {
		mContext = context;
		// The config is read from preferences under "getConfig" and may be null, which
		// onPostExecute checks before testing the offline flag.
		mConfig =  (Config) SharedPreferenceHelper.getInstance(mContext).getCustomEntity(mContext, "getConfig");
	}

	/**
	 * default constructor for reloading data
	 * 
	 * @param context
	 * @param reloadingData
	 *            (reload data only)
	 */
	public DownloadManager(Context context, boolean reloadingData) {
		mIsReloadingData = reloadingData;
		mContext = context;
		mConfig =  (Config) SharedPreferenceHelper.getInstance(mContext).getCustomEntity(mContext, "getConfig");
	}
	
	/**
	 * Needs mCEntity and mApiCallStack set first. Each entry of the entity's api call map becomes
	 * one Method named by the key, with the inner map as its parameters, e.g. {"getPage": {"id":
	 * "5"}} gives a Method "getPage" with id=5.
	 */
	protected void insertCallData(){
		if (mContext instanceof Activity) {
			// save general api call
			mCEntity.initApiCallParams(((Activity)mContext), mIsOfflineCall, mIsReloadingData);
			// The map's string form becomes the key under which this call's result is cached.
			mApiCalls.add(mCEntity.getApiCalls().toString());
		}
		else { 
			// Outside an Activity only a RegisterToken sets up its parameters; any other entity
			// sends the calls it already holds.
			if(mCEntity instanceof RegisterToken){
				((RegisterToken)mCEntity).initApiCallParams(mContext);
			}
		}
		HashMap<String, HashMap<String, String>> apiCalls = mCEntity.getApiCalls();
		for (Map.Entry<String, HashMap<String, String>> entry : apiCalls.entrySet()) {
			Method method = new Method();
			method.setName(entry.getKey());
			HashMap<String, String> params = entry.getValue();
			for (Map.Entry<String, String> param : params.entrySet()) {
				method.putParam(param.getKey(), param.getValue());
			}
			mApiCallStack.addCallToStackWithMethod(method);
		}
	}
	
	/**
	 * All entities go onto one shared stack, so one request carries the whole batch; outside an
	 * Activity none are added.
	 */
	protected void insertBatchCallData(){
		mApiCallStack = initApiCallStack();
		
		if (mContext instanceof Activity) {
			// insert all entities into apiCallStack
			for(int i = 0; i<mEntities.length;i++){
				mCEntity = mEntities[i];
				insertCallData();
			}
		}
	}

	@Override
	protected JSONObject doInBackground(CustomEntity... params) {
		// Every entity passed to execute is kept, but only the batch path sends more than
		// params[0].
		mEntities = params;
		
		if(mIsOfflineCall) insertBatchCallData();
		else{
			mCEntity = params[0];
			mApiCallStack = initApiCallStack();
			insertCallData();
		}
		
		// After a batch, mCEntity is the last entity, so its isPostRequest decides how the whole
		// stack is sent.
		return mApiCallStack.loadData(mCEntity.isPostRequest(), SharedPreferenceHelper.getInstance(mContext).getShouldBypassVarnish());
	}

	@Override
	public void onPostExecute(JSONObject result) {
		try {
			// An "array" key marks a batch response: element i belongs to mEntities[i] and
			// mApiCalls.get(i).
			if(result.has("array")){
				JSONArray jsonArray = (JSONArray)result.get("array");	
				for(int i = 0; i<jsonArray.length();i++){
					JSONObject jObject = jsonArray.getJSONObject(i);
					
					//if offline function is available, store results in database
					if(mConfig != null && mConfig.getGlobalInformation().isOfflineFunctionalityEnabled() && mContext instanceof Activity && jObject.length() > 0 && !result.has("error")){
						new DatabaseBackgroundHelper(mContext, mApiCalls.get(i), jObject.toString()).execute();
					}
					//if there is an error by the server, don't insert the json into database
					else {
						// Otherwise a stored copy under the same api call string replaces the
						// server JSON; if none is stored, the server JSON is used unchanged.
						if(mApiCalls.size() > 0){
							DatabaseManager manager = new DatabaseManager(mContext);
							CustomEntity ce = manager.queryContent(mApiCalls.get(i));
							if(ce != null){
								jObject = ce.getAsJsonObject();
							}
							manager.close();
						}
					}
		
					// The api call string serves as the database key for batch items, the entity's
					// class as their name.
					setCustomEntity(jObject, mEntities[i].getClass().getSimpleName(), mApiCalls.get(i));
					
					// Only after the last element does a BackgroundFetcher callback move on to its
					// next load.
					if(i == jsonArray.length()-1){
						if(mCallback instanceof BackgroundFetcher){
							((BackgroundFetcher) mCallback).loadNext();
						}
					}
				}
			}
			else{
				//if offline function is available, store results in database
				if(mConfig != null && mConfig.getGlobalInformation().isOfflineFunctionalityEnabled() && mContext instanceof Activity && result.length() > 0 && !result.has("error")){
					// A single response uses the first api call string as its database key.
					if(!mApiCalls.isEmpty()){
						new DatabaseBackgroundHelper(mContext, mApiCalls.get(0), result.toString()).execute();
					}
				}
				//if there is an error by the server, don't insert the json into database
				else{
					if(mApiCalls.size() > 0){
						DatabaseManager manager = new DatabaseManager(mContext);
						CustomEntity ce = manager.queryContent(mApiCalls.get(0));
						if(ce != null){
							result = ce.getAsJsonObject();
						}
						manager.close();
					}
				}
							
				// Without a recorded api call string, as outside an Activity, the class name is
				// the key passed on.
				String dbKey = mCEntity.getClass().getSimpleName();
				if(mApiCalls.size() > 0) dbKey = mApiCalls.get(0);
				setCustomEntity(result, mCEntity.getClass().getSimpleName(), dbKey); 
			}
		} catch (Exception e) {
			// Any failure while handling the result is logged and the callback is told the loader
			// finished without success.
			e.printStackTrace();
			if (mCallback != null) mCallback.finishPendingLoader(false);
		}
	}
	
	/**
	 * inserts jsonDownload result into entity and calls callback
	 * 
	 * @param jsonDownload
	 */
	private void setCustomEntity(JSONObject jsonDownload, String className, String dbKey) throws JSONException {
		// Only with an Activity context is an entity built and the callback called; otherwise the
		// JSON is just saved.
		if (mContext instanceof Activity) {
			if(("get" + className).equals("getLastChange")){
				JSONObject previousJson = new JSONObject(SharedPreferenceHelper.getInstance(mContext).getEntityFromJSON(className));
				SharedPreferenceHelper.getInstance(mContext).saveEntityAsJSON("Previous" + "get" + className, previousJson);
				mCEntity = EntityManager.getInstance(mContext).initWithData(previousJson);
			}
			else mCEntity = EntityManager.getInstance(mContext).initWithData(jsonDownload);
			
			// remove content from database and not local storage, when page isn't static
			if(mCEntity instanceof Page && !((Page)mCEntity).isSaveToLocalStorage()){
				DatabaseManager manager = new DatabaseManager(mContext);
				manager.removeContent(dbKey);
				manager.close();
			}
			else{
				SharedPreferenceHelper.getInstance(mContext).saveEntityAsJSON(className, jsonDownload);
			}
			
			// no entity could be created from the data
			if (mCEntity == null) {
				// EntityManager gave no entity, so an empty instance of the named class is made by
				// reflection and marked invalid.
				mCEntity = getObjectByClass(className);
				mCEntity.setIsValid(false);
			}
			// The entity keeps the new download as its JSON even when, for LastChange, it was
			// built from the previous copy.
			mCEntity.setJsonObject(jsonDownload);
			mCEntity.setIsApiCall(true);
			mCEntity.setReloadingData(mIsReloadingData);
	
			mCallback.setCustomEntity(mCEntity);
		}
		else{
			// Without an Activity the JSON is saved under the entity's class name and no callback
			// is made.
			SharedPreferenceHelper.getInstance(mContext).saveEntityAsJSON(mCEntity.getClass().getSimpleName(), jsonDownload);
		}
	}

	public CustomEntity getObjectByClass(String className) {
		CustomEntity object = null;
		try {
			// The class must live in de.zenletra.appframework.entities and have a public
			// no-argument constructor; on failure null is returned.
			Class<?> classDefinition = Class.forName("de.zenletra.appframework.entities." + className);
			Constructor<?> constructor = classDefinition.getConstructor();
			object = (CustomEntity) constructor.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * Picks the key, token and base URL from string resources: in test mode the
	 * "test_mode_is_dev_server" preference, true by default, chooses the dev or the live test set;
	 * otherwise the regular set is used. The api version is the same in every case.
	 */
	public ApiCallStack initApiCallStack() {
		// default values, change these after creating your api interface account
		String apiVersion = mContext.getString(R.string.apiVersion);

		String apiKey = "";
		String apiToken = "";
		String baseUrl = "";
		if (AppFrameworkApplication.isTestMode(mContext)) {
			if (SharedPreferenceHelper.getInstance(mContext).getBoolean("test_mode_is_dev_server", true)) {
				apiKey = mContext.getString(R.string.test_mode_dev_api_key);
				apiToken = mContext.getString(R.string.test_mode_dev_api_token);
				baseUrl = mContext.getString(R.string.test_mode_dev_server_url);
			}
			else {
				apiKey = mContext.getString(R.string.test_mode_live_api_key);
				apiToken = mContext.getString(R.string.test_mode_live_api_token);
				baseUrl = mContext.getString(R.string.test_mode_live_server_url);
			}
		}
		else {
			apiKey = mContext.getString(R.string.apiKey);
			apiToken = mContext.getString(R.string.apiToken);
			baseUrl = mContext.getString(R.string.apiBaseUrl);
		}

		return new ApiCallStack(apiKey, apiToken, apiVersion, baseUrl);
	}
	
	/**
	 * Must be set before execute; true sends every passed entity in one batch.
	 */
	public void setIsOfflineCall(boolean offline){
		mIsOfflineCall = offline;
	}

	public void setCallback(AsyncCallback callback) {
		this.mCallback = callback;
	}
}
