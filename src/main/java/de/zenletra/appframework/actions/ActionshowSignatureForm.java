package de.zenletra.appframework.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import de.zenletra.appframework.ActivitySignature;
import de.zenletra.appframework.Constants;
import de.zenletra.appframework.helper.GoogleAnalyticsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens ActivitySignature for a signature form item; the signature is stored under the item's
 * signature name.
 */
public class ActionshowSignatureForm extends Action {
	private String mSignatureName;

	public ActionshowSignatureForm(Context pContext, JSONObject pAction) throws JSONException {
		super(pContext, pAction);
	}

	/**
	 * The name is also kept in the params, so it is part of the action's JSON.
	 */
	public void setSignatureName(String pSignatureName) throws JSONException {
		mSignatureName = pSignatureName;
		mParams.put(Constants.JSON_KEY_PARAMS_FORM_SIGNATURE_NAME, pSignatureName);
	}

	@Override
	public void click(View view) throws JSONException {
		GoogleAnalyticsHelper.getInstance(mContext).trackAction(this.getClass().getSimpleName(), mTrackingHeader);
		mContext.startActivity(getIntent());
	}

	@Override
	public Intent getIntent() throws JSONException {
		Intent intent = new Intent(mContext, ActivitySignature.class);
		intent.putExtra(Constants.BUNDLE_SIGNATURE_NAME, mSignatureName != null ? mSignatureName : mParams.optString(Constants.JSON_KEY_PARAMS_FORM_SIGNATURE_NAME, null));
		intent.putExtra(Constants.BUNDLE_ACTIONBAR_TITLE, mParams.optString("title", ""));
		return intent;
	}
}
