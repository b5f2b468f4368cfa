package de.zenletra.appframework.actions;

import android.content.Context;
import android.content.Intent;

import de.zenletra.appframework.ActivitySignature;
import de.zenletra.appframework.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens ActivitySignature for a signature form item; the signature is stored under the item's
 * signature name.
 */
public class ActionshowSignatureForm extends Action {

	public ActionshowSignatureForm(Context pContext, JSONObject pAction) throws JSONException {
		super(pContext, pAction);
	}

	/**
	 * Keeps the name in the params, which getIntent hands to the signature screen.
	 */
	public void setSignatureName(String pSignatureName) throws JSONException {
		// When the params came as an object, this also writes into the action JSON given to the
		// constructor, because mParams is that same object.
		mParams.put(Constants.JSON_KEY_PARAMS_FORM_SIGNATURE_NAME, pSignatureName);
	}

	@Override
	public Intent getIntent() throws JSONException {
		Intent intent = new Intent(mContext, ActivitySignature.class);
		// The name is null if setSignatureName was never called. A missing title gives an empty
		// one.
		intent.putExtra(Constants.BUNDLE_SIGNATURE_NAME, mParams.optString(Constants.JSON_KEY_PARAMS_FORM_SIGNATURE_NAME, null));
		intent.putExtra(Constants.BUNDLE_ACTIONBAR_TITLE, mParams.optString("title", ""));
		return intent;
	}
}
