/*
 * On click, validates the form, stores it as "formData" with "loginData" set to "null", puts the
 * intent from getIntent on the activity and loads a Page through ContentManager with this action
 * as callback. mIsLoading keeps a second load from starting until setCustomEntity receives the
 * result. The result is stored with ActivityMain.setTempPageForLaterUsage, and onBackPressed then
 * leaves the current screen. The pending loader callbacks do nothing.
 */
package de.zenletra.appframework.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.callbacks.AsyncCallback;
import de.zenletra.appframework.contenthandler.ContentManager;
import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.Page;
import de.zenletra.appframework.fragments.FragmentgetPage;
import de.zenletra.appframework.helper.FormularHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionupdateTableViewWithFilters extends ApiAction
								implements AsyncCallback {
	
	private JSONArray mFormArray;
	/**
	 * True from the start of loadContent until setCustomEntity; a click meanwhile still updates
	 * params and intent but starts no second load.
	 */
	private boolean mIsLoading;

	public ActionupdateTableViewWithFilters(Context pContext, JSONObject pAction) throws JSONException {
		super(pContext, pAction);
		mIsLoading = false;
	}
		
	@Override
	public void click(View view) {
		FragmentgetPage frag = ((ActivityMain)mContext).getCurrentFragment();
		mFormArray = FormularHelper.checkFormData(mGroupMap, mContext);
		if (mFormArray != null) {
			// Cleared for valid input only, so that leaving the page via onBackPressed below does
			// not warn about unsaved edits.
			frag.setHasEditFormElements(false);
			HashMap<String, String> params = mParamsMap.get(mMethod);
			params.put("loginData", "null");
			
			if (mFormArray != null) {
				params.put("formData", mFormArray.toString());
			} else {
				params.put("formData", "null");
			}
			mParamsMap.put(mMethod, params);

			((ActivityMain)mContext).setIntent(getIntent());
			if (!mIsLoading){
				mIsLoading = true;
				frag.showLoadingDialog();
				// Passing this as AsyncCallback makes the loaded entity arrive in setCustomEntity.
				ContentManager.getInstance(mContext).loadContent(this,Page.class.getSimpleName(), true);
			}
		} else {
			((ActivityMain)mContext).getCurrentFragment()
			.showCustomDialog(mContext.getResources().getString(R.string.error), mContext.getResources().getString(R.string.form_submit_input_error));
		}
	}
	
	@Override
	public Intent getIntent() {
		// The shared static root flag is cleared, matching the "isRootElement" extra of false.
		sWasLastClickedActionRootElement = false;
		
		Intent intent = new Intent();
		intent.putExtra("isRootElement", false);
		
		// Each pass overwrites the same extras, so with several entries only the last one iterated
		// remains, while "pageId" is only written when present.
		for(Map.Entry<String, HashMap<String, String>> entry : mParamsMap.entrySet()) {
			String methodName = entry.getKey();
			
			intent.putExtra("apiPoint", methodName);
			intent.putExtra("params", entry.getValue());
			intent.putExtra("type", mIsPostRequest);
			intent.putExtra("action", mAction.toString());
			
			if (entry.getValue().get("pageId") != null) {
				intent.putExtra("pageId", entry.getValue().get("pageId"));
			}
		}
		
		return intent;
	}

	/**
	 * Loader counting is not used by this action, so these callbacks are empty.
	 */
	@Override
	public void addPendingLoader() {
	}

	@Override
	public void addPendingLoader(int count) {		
	}

	@Override
	public void finishPendingLoader(boolean status) {		
	}

	@Override
	public void setCustomEntity(CustomEntity pEntity) throws JSONException {
		// Cleared first so the next click can start a new load.
		mIsLoading = false;
		ActivityMain.setTempPageForLaterUsage(pEntity);
		((ActivityMain)mContext).onBackPressed();
	}

}
