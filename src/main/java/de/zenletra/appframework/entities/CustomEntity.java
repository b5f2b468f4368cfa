/*
 * Base class for entities filled from API JSON. It keeps request definitions in mApiCalls, plus a
 * root entity, a parent group, the raw JSON, a hash and a colour. initApiCallParams builds the
 * request from the launching intent or from a queued offline intent, and subclasses may replace it
 * with fixed calls. Flags for validity, POST requests, API calls and reloading share one property
 * map with a default per flag. equals compares the stored "data" objects recursively, and helpers
 * turn JSON into maps and queue image URLs.
 */
package de.zenletra.appframework.entities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.contenthandler.ImageBackgroundFetcher;
import de.zenletra.appframework.helper.DisplaySizeHelper;
import de.zenletra.appframework.helper.UserManager;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @class		CustomEntity
 */
public abstract class CustomEntity {
	

	   
    /**
     * Keyed by API point name; each value is the parameter map sent to that point.
     */
    protected HashMap<String, HashMap<String,String>>    mApiCalls; // only available in some entities e.g. Tab
    protected CustomEntity		                         mRootEntity;
    private GroupMap mParent;
    protected View mCustomView = null;
    private String mHash;
    private JSONObject			  	mAsJsonObject;
    /**
     * A flag missing from the map falls back to its getter's default.
     */
    private HashMap<String,Boolean> mProperties = new HashMap<>();
    protected String mColor = null;
    
    public void initApiCallParams(Activity context, boolean isOfflineCall, boolean reloadingData) {
        mApiCalls = new HashMap<>();
        Intent extra = context.getIntent();
        if(isOfflineCall){
			// For offline calls the context must be an ActivityMain with at least one queued
			// intent; that intent is removed, so the next offline call takes the following one.
			extra = ((ActivityMain)context).getExtraIntent().get(0);
			((ActivityMain)context).removeExtraIntent(extra);
        }
        HashMap<String, String> apiParams = (HashMap<String, String>) extra.getSerializableExtra("params");
        // Without a "params" extra no call is registered, although the POST flag is still set
        // below.
        if (apiParams != null) {
        	if(!reloadingData) {
        		// Only a reload keeps a pageIndex passed in the intent.
        		apiParams.remove("pageIndex");
        	}
        	apiParams.put("os", "android");
        	apiParams.put("deviceType", DisplaySizeHelper.getDeviceType(context));
        	if(!UserManager.getInstance(context).getAuthentificationData().equals(String.valueOf(new JSONArray()))) {
        		apiParams.put("loginData", UserManager.getInstance(context).getAuthentificationData());
        	}		
     	    mApiCalls.put(extra.getStringExtra("apiPoint"), apiParams);
        }
        // The "type" extra, or false when it is absent, becomes the POST flag.
        setIsPostRequest(extra.getBooleanExtra("type", false));
    }

    /**
     * Method to compare two customEntities
     * Uses the compareJSON Method later defined
     * @param customEntity
     * @return
     */
    @Override
    public boolean equals(Object customEntity) {
    	try {
    		// An argument that is not a CustomEntity fails the cast, and the catch turns that into
    		// false.
    		if ((getAsJsonObject() != null && customEntity != null) && ((CustomEntity)customEntity).getAsJsonObject() != null ) {
    			JSONObject entity1 = getAsJsonObject().getJSONObject("data");
    			// An entity whose stored JSON is exactly {} counts as equal to any entity that has
    			// a "data" object.
    			if(((CustomEntity)customEntity).getAsJsonObject().toString().equals("{}")) {
    				return true;
    			}
    			// A missing "data" key on either side throws and ends in false.
    			JSONObject entity2 = ((CustomEntity)customEntity).getAsJsonObject().getJSONObject("data");
    			return compareJSON(entity1,entity2);
        		  		
    		}	
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return false;
    }
    
    /**
     * Method to compare two JSONObjects with each other, also iterates through arrays or objects
     * @param json1
     * @param json2
     * @return
     */
    private boolean compareJSON(JSONObject json1, JSONObject json2) {
    	
    	// Keys are walked from json1 only, so equal length plus matching values means equal.
    	// Arrays of different lengths differ; a missing key in json2 makes the comparison fail.
    	if(json1.length() != json2.length()) return false;
    	@SuppressWarnings("rawtypes")
		Iterator iterator = json1.keys();
    	try {
    		
        	
        	while(iterator.hasNext()) {
        		String currentKey = (String) iterator.next();
        		
        		// The type comes from json1; if json2 holds another type at that key, the cast
        		// throws and the catch returns false.
        		if(json1.get(currentKey) instanceof JSONArray) {
        			JSONArray array1 = (JSONArray) json1.get(currentKey);
        			JSONArray array2 = (JSONArray) json2.get(currentKey);
        			if(array1.length() != array2.length()) return false;
        			for(int i = 0; i < array1.length(); i++){
        				 // Elements are matched by index, so the same values in another order
        				 // differ. Objects recurse and anything else is compared as text, so 1 and
        				 // "1" match here.
        				 if( array1.get(i) instanceof JSONObject) {
        					 if(!compareJSON(array1.getJSONObject(i), array2.getJSONObject(i))) {
         						return false;
         					}
        					 
        				 } else {
        					String json1String = array1.get(i).toString();
             				String json2String = array2.get(i).toString();
             				if(!json1String.equals(json2String)){
             					return false;
             				}
        				 }      			 
        			}
        			
        			
        		} else if(json1.get(currentKey) instanceof JSONObject){
					 if(!compareJSON((JSONObject)json1.get(currentKey), (JSONObject)json2.get(currentKey))) {
						 return false;
					 }
        			
        		} else {
        			// Plain values use equals, so 1 and "1" do not match here, unlike inside
        			// arrays.
        			if( (!json2.has(currentKey) || !json1.get(currentKey).equals(json2.get(currentKey))) ) {
            			return false;
            		} 
        		}       	
        	}
			
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
    	
    	return true;
    }
    

    /**
     * Caching is checked for each image, so the reflection lookup runs once per URL.
     */
    public void addImageToLoadingQueue(String image){
        if(isCacheImages()){
            ImageBackgroundFetcher.getInstance().addImageToLoadingQueue(image);
        }
    }

    /**
     * images must be non-null; every value is queued, including duplicates.
     */
    public void addImagesToLoadingQueue(HashMap<String, String> images){
        Iterator it = images.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            String imageUrl = (String) entry.getValue();
            addImageToLoadingQueue(imageUrl);
        }
    }

    public void setCacheImages(boolean cacheImages){
    }

    /**
     * Looks up isCacheImages by reflection on the root entity's public methods; without a
     * root entity, without such a method or on an invocation error, images are not cached.
     */
    public boolean isCacheImages(){
        if(getRootEntity() != null){
            try {
                Method[] methods = mRootEntity.getClass().getMethods();
                for (Method m : methods) {

                    if (m.getName().equals("isCacheImages")) {
                        Object noArgs[] = new Object[0];
                        // The first public method with this name is used, and its result is
                        // unboxed to boolean.
                        return (boolean)m.invoke(mRootEntity, noArgs);
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return false;
    }
    
    abstract public String toString();

    public CustomEntity getRootEntity() {
        return mRootEntity;
    }

    public void setRootEntity(CustomEntity rootEntity) {
        mRootEntity = rootEntity;
    }

    /**
     * Validity counts as true until set, while the other flags below default to false.
     */
    public boolean isValid() {
    	if(mProperties.get("isValid") != null) {
    		return mProperties.get("isValid");
    	} else {
    		return true;
    	}
    }

    public void setIsValid(boolean isValid) {
    	mProperties.put("isValid",isValid);
    }

    public void setApiCalls(HashMap<String, HashMap<String, String>> apiCalls) {
        mApiCalls = apiCalls;
    }

    public HashMap<String, HashMap<String, String>> getApiCalls() {
        return mApiCalls;
    }

    /**
     * Helper Functions
     */
    protected HashMap<String, String> parseJSONToHashMap(JSONObject data) {
        // An exception ends the loop, so the map keeps only the entries read before it.
        HashMap<String,String> returnMap = new HashMap<String, String>();
        try {
        	@SuppressWarnings("rawtypes")
			Iterator it = data.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                returnMap.put(key, data.getString(key));
            }

        } catch (Exception e) { e.printStackTrace(); }
        return returnMap;
    }

    /**
     * Maps each element's "id" to its "title" as text. An element missing either is skipped while
     * the rest are still read, and a repeated id keeps the last title.
     */
    protected SparseArray<String> parseJSONToSparseArray(JSONArray data) {
        SparseArray<String> returnMap = new SparseArray<String>();
        for(int i = 0; i < data.length(); i++){
            JSONObject obj;
            try {
                obj = data.getJSONObject(i);
                returnMap.put(obj.getInt("id"), String.valueOf(obj.get("title")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return returnMap;
    }

    @SuppressLint("UseSparseArrays") 
    protected HashMap<Integer, String> parseJSONArrayToHashMap(JSONArray data) {
        HashMap<Integer,String> returnMap = new HashMap<Integer, String>();
        try {
        	JSONObject entry;
        	String key;
        	String lastChange;
        	@SuppressWarnings("rawtypes")
			Iterator iterator;
        	int intKey;
        	for(int i = 0; i < data.length(); i++){
        		entry = (JSONObject) data.get(i);
        		// lastChange and intKey are reset for each element, so nothing carries over from
        		// the one before.
        		lastChange = "";
        		intKey = 0;
        		iterator = entry.keys();
        		// a non-zero int value is the page id, any other value the last change
        		while(iterator.hasNext()){
        			key = (String) iterator.next();
        			// For {"id": 12, "lastChange": "x"}, 12 becomes the key and "x" the value. If
        			// no value reads as a non-zero int the key stays 0, and with several other
        			// values the last one iterated wins.
        			if(entry.optInt(key) != 0){
        				intKey = entry.getInt(key);
        			} else {
        				lastChange = entry.getString(key);
        			}
        		}
        		// A later element with the same page id replaces the earlier entry.
        		returnMap.put(intKey, lastChange);
        	}
        } catch (Exception e) { 
        	e.printStackTrace(); 
        }

        return returnMap;
    }

	public void setParent(GroupMap parent) {
		mParent = parent;
	}
	
	public GroupMap getParent() {
		return mParent;
	}
	
    public boolean isPostRequest() {
    	if(mProperties.get("isPostRequest") != null) {
    		return mProperties.get("isPostRequest");
    	} else {
    		return false;
    	}
        
    }

    public void setIsPostRequest(boolean isPostRequest) {
    	mProperties.put("isPostRequest", isPostRequest);
    }

    /**
     * equals reads the "data" object of this JSON.
     */
    public void setJsonObject(JSONObject jsonObject) {
    	mAsJsonObject = jsonObject;
    }
    
    public JSONObject getAsJsonObject()  {
    	return mAsJsonObject;
    }
    
    public boolean isApiCall() {
    	if(mProperties.get("isApiCall") != null) {
    		return mProperties.get("isApiCall");
    	} else {
    		return false;
    	}
    }
    
    public void setIsApiCall(boolean isApiCall) {
    	mProperties.put("isApiCall", isApiCall);
    }
    
    public boolean isReloadingData() {
    	if(mProperties.get("isReloadingData") != null) {
    		return mProperties.get("isReloadingData");
    	} else {
    		return false;
    	}
    }
    
    public void setReloadingData(boolean isReloadingData) {
    	mProperties.put("isReloadingData", isReloadingData);
    }
    
    public void setHash(String hash) {
    	mHash = hash;
    }
    
    public String getHash()  {
    	return mHash;
    }

	public String getColor() {
		return mColor;
	}

	public void setColor(String color) {
		mColor = color;
	}
}
