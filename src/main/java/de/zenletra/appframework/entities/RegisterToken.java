/*
 * Builds the parameters of a "registerToken" request: the app id, app version, platform, stored
 * push token, device type and, when present, login data. initApiCallParams replaces mApiCalls with
 * that single entry. mData is a plain string holder, and toString always returns an empty string.
 */
package de.zenletra.appframework.entities;

import android.content.Context;

import de.zenletra.appframework.helper.DisplaySizeHelper;
import de.zenletra.appframework.helper.SharedPreferenceHelper;
import de.zenletra.appframework.helper.UserManager;
import de.zenletra.appframework.helper.VersionHelper;

import java.util.HashMap;

import org.json.JSONArray;

public class RegisterToken extends CustomEntity {

    private String mData = "";

    public void initApiCallParams(Context context) {
        mApiCalls = new HashMap<String, HashMap<String, String>>();

        HashMap<String, String> registerTokenParams = new HashMap<String, String>();
        registerTokenParams.put("appId", App.getInstance(context).getAppIdAsString());
        registerTokenParams.put("version", VersionHelper.getAppVersion(context));
        registerTokenParams.put("type", "android");
        // An empty string is sent when no push token has been stored under "pushToken".
        registerTokenParams.put("token", SharedPreferenceHelper.getInstance(context).getString("pushToken", ""));
        registerTokenParams.put("os", "android");
        registerTokenParams.put("deviceType", DisplaySizeHelper.getDeviceType(context));
        // loginData is added only when the authentication text is not that of an empty JSON array.
        if (!UserManager.getInstance(context).getAuthentificationData().equals(String.valueOf(new JSONArray()))) {
            registerTokenParams.put("loginData", UserManager.getInstance(context).getAuthentificationData());
        }
        mApiCalls.put("registerToken", registerTokenParams);
    }

    public void setData(String data) {
        this.mData = data;
    }

    public String getData() {
        return mData;
    }

    @Override
    public String toString() {
        return "";
    }
}
