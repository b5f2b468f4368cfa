/*
 * Holds the app configuration: global information, colours and a map of image names to URLs.
 * initApiCallParams registers a single "getConfig" request with app id, version, os, device type
 * and any login data. setImages turns the JSON object into a string map and at once offers every
 * URL for background loading, which happens only when the root entity reports caching enabled. The
 * image getters read fixed keys from that map.
 */
package de.zenletra.appframework.entities;

import android.app.Activity;

import de.zenletra.appframework.helper.DisplaySizeHelper;
import de.zenletra.appframework.helper.UserManager;
import de.zenletra.appframework.helper.VersionHelper;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @class		Config
 * @extends		CustomEntity
 */
public class Config extends CustomEntity{

    private GlobalInformation mGlobalInformation;
    private Colors mColors;
    /**
     * Stays null until setImages is called, which is why the getters below check for null.
     */
    private HashMap<String, String> mImages;

    @Override
    public void initApiCallParams(Activity context, boolean isOfflineCall, boolean reloadingData) {
        mApiCalls = new HashMap<String, HashMap<String,String>>();
        HashMap<String, String> apiParams = new HashMap<String, String>();
        apiParams.put("appId", App.getInstance(context).getAppIdAsString());
        apiParams.put("appVersion", VersionHelper.getAppVersion(context));
        apiParams.put("os", "android");
        apiParams.put("deviceType", DisplaySizeHelper.getDeviceType(context));
        // Login data is left out when it equals "[]", the text of an empty JSON array.
        if(!UserManager.getInstance(context).getAuthentificationData().equals(String.valueOf(new JSONArray()))) {
        	apiParams.put("loginData", UserManager.getInstance(context).getAuthentificationData());
        }
        mApiCalls.put("getConfig", apiParams);
    }

    @Override
    public String toString() {
        // Needs all three parts set; Colors contributes an empty string.
        return mGlobalInformation.toString() + " - " + mColors.toString() + " - " + mImages.toString();
    }

    public GlobalInformation getGlobalInformation() {
        return mGlobalInformation;
    }

    public void setGlobalInformation(GlobalInformation globalInformation) {
        this.mGlobalInformation = globalInformation;
    }

    public Colors getColors() {
        return mColors;
    }

    public void setColors(Colors colors) {
        this.mColors = colors;
    }

    public HashMap<String, String> getImages() {
        return mImages;
    }

    public void setImages(JSONObject images) {
        // Values are read with getString, so non-string JSON values are stored as their text.
        this.mImages = parseJSONToHashMap(images);
        // Queueing runs after the map is stored; whether each URL is fetched depends on
        // isCacheImages.
        addImagesToLoadingQueue(mImages);
    }

    /**
     * background_url
     */
    public String getBackgroundUrlImage()
    {
        // Before setImages the result is ""; afterwards a key missing from the map yields null
        // from HashMap.get.
        return (mImages != null) ? mImages.get("background_url") : "";
    }

    /**
     * background_url_landscape
     */
    public String getBackgroundUrlLandscapeImage()
    {
        return (mImages != null) ? mImages.get("background_url_landscape") : "";
    }

    /**
     * background_url_big
     */
    public String getBackgroundUrlImageBig()
    {
        return (mImages != null) ? mImages.get("background_url_big") : "";
    }

    /**
     * background_url_landscape_big
     */
    public String getBackgroundUrlLandscapeImageBig()
    {
        return (mImages != null) ? mImages.get("background_url_landscape_big") : "";
    }

    /**
     * icon_for_accessory_view
     */
    public String getIconForAccessoryView()
    {
        // Without images the fallback is a drawable URI string rather than "".
        return (mImages != null) ? mImages.get("icon_for_accessory_view") : "drawable://2130837680";
    }

    /**
     * icon_for_route_view
     */
    public String getIconForRouteView()
    {
        return (mImages != null) ? mImages.get("icon_for_route_view") : "drawable://2130837680";
    }

}
