package de.zenletra.appframework.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.Constants;
import de.zenletra.appframework.helper.GoogleAnalyticsHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens an API point (a page of fragments.Fragment + method). The method is the param "apiCall",
 * else "method", else the action name; the other params are sent with the call.
 */
public class ApiAction extends Action {

	/**
	 * Static and shared by all ApiActions. Every getIntent sets it, not only a click.
	 */
	public static boolean sWasLastClickedActionRootElement = false;

	protected String mMethod;
	/** Always holds the params of mMethod */
	protected HashMap<String, HashMap<String, String>> mParamsMap = new HashMap<>();
	protected String mPageId;
	protected boolean mIsPostRequest;
	protected boolean mIsRootElement = false;

	public ApiAction(Context pContext, JSONObject pAction) throws JSONException {
		super(pContext, pAction);
		readParams();
	}

	@Override
	public void setParams(JSONObject pParams) {
		super.setParams(pParams);
		readParams();
	}

	private void readParams() {
		mMethod = mParams.optString(Constants.JSON_KEY_API_CALL);
		// optString gives "" for a missing key, so isEmpty moves on to the next source.
		if (mMethod.isEmpty()) {
			mMethod = mParams.optString("method");
		}
		if (mMethod.isEmpty()) {
			mMethod = mAction.optString("name");
		}
		HashMap<String, String> params = parseJSONToHashMap(mParams);
		// The method keys are removed so they are not sent as call params.
		params.remove(Constants.JSON_KEY_API_CALL);
		params.remove("method");
		// Cleared so that after setParams only the entry of the current method remains.
		mParamsMap.clear();
		mParamsMap.put(mMethod, params);
		mPageId = mParams.has("pageId") ? mParams.optString("pageId") : null;
		// POST is chosen by a "type" of "post" in any case, or by isPostRequest true.
		mIsPostRequest = "POST".equalsIgnoreCase(mParams.optString("type")) || mParams.optBoolean("isPostRequest");
		// Without a title, the method name is tracked.
		mTrackingHeader = mParams.optString("title", mMethod);
	}

	/**
	 * The next page opened replaces the whole back stack.
	 */
	public void setAsRootElement() {
		mIsRootElement = true;
	}

	@Override
	public Intent getIntent() {
		sWasLastClickedActionRootElement = mIsRootElement;
		HashMap<String, String> params = mParamsMap.get(mMethod);
		if (mPageId != null) {
			// Put into the stored map, so the pageId stays there for later intents and is also
			// sent as a param.
			params.put("pageId", mPageId);
		}

		Intent intent = new Intent();
		intent.putExtra("isRootElement", mIsRootElement);
		intent.putExtra("apiPoint", mMethod);
		// a copy, as the loading adds its own params to it
		intent.putExtra("params", new HashMap<String, String>(params));
		intent.putExtra("type", mIsPostRequest);
		intent.putExtra("action", mAction.toString());
		if (mPageId != null) {
			intent.putExtra("pageId", mPageId);
		}
		return intent;
	}

	@Override
	public void click(View view) {
		GoogleAnalyticsHelper.getInstance(mContext).trackAction(getClass().getSimpleName(), mTrackingHeader);
		((ActivityMain) mContext).showFragment(getIntent());
	}
}
