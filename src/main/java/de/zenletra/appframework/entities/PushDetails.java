/*
 * Carries the action of one push message and prepares the request parameters for fetching it.
 * initApiCallParams replaces mApiCalls with a single "getPushDetails" entry. Its parameters come
 * from the app instance, shared preferences, the display size helper and the user manager.
 */
package de.zenletra.appframework.entities;

import android.app.Activity;

import de.zenletra.appframework.actions.Action;
import de.zenletra.appframework.helper.DisplaySizeHelper;
import de.zenletra.appframework.helper.SharedPreferenceHelper;
import de.zenletra.appframework.helper.UserManager;

import java.util.HashMap;

import org.json.JSONArray;

public class PushDetails extends CustomEntity {

    private Action mAction;

    @Override
    public void initApiCallParams(Activity context, boolean isOfflineCall, boolean reloadingData) {
        // A new map is created on each call, so parameters from an earlier call do not carry over.
        mApiCalls = new HashMap<String, HashMap<String, String>>();

        HashMap<String, String> pushDetailsParams = new HashMap<String, String>();
        pushDetailsParams.put("appId", App.getInstance(context).getAppIdAsString());
        // Reads the stored push id. When none was stored, the default 0 is sent as "0".
        pushDetailsParams.put("pushId", String.valueOf(SharedPreferenceHelper.getInstance(context).getInteger("pushDetailsId", 0)));
        pushDetailsParams.put("os", "android");
        pushDetailsParams.put("deviceType", DisplaySizeHelper.getDeviceType(context));
        // Login data is added only when the stored authentication text differs from the text of an
        // empty JSON array. Otherwise the loginData key is left out of the request.
        if (!UserManager.getInstance(context).getAuthentificationData().equals(String.valueOf(new JSONArray()))) {
            pushDetailsParams.put("loginData", UserManager.getInstance(context).getAuthentificationData());
        }
        mApiCalls.put("getPushDetails", pushDetailsParams);
    }

    @Override
    public String toString() {
        String s = "";
        if (mAction != null) {
            s += mAction.toString();
        }
        return s;
    }

    public Action getAction() {
        return mAction;
    }

    public void setAction(Action action) {
        this.mAction = action;
    }
}
