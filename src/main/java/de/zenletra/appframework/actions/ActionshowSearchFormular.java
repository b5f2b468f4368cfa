/*
 * On click, shows an error dialog when offline; otherwise validates the form, writes it as JSON
 * into the "formData" param of the current method, marks this action as root, records the current
 * page id and hands off to ApiAction.click. Invalid input shows an input error dialog instead.
 */
package de.zenletra.appframework.actions;

import android.content.Context;
import android.view.View;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.helper.ConnectionHelper;
import de.zenletra.appframework.helper.FormularHelper;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionshowSearchFormular extends ApiAction {
	
	private JSONArray mFormArray;
	
	public ActionshowSearchFormular(Context pContext, JSONObject pAction) throws JSONException {
		super(pContext, pAction);
	}
		
	@Override
	public void click(View view) {
		if (!ConnectionHelper.isOnline(mContext)) {
			((ActivityMain)mContext).getCurrentFragment()
			.showCustomDialog(mContext.getResources().getString(R.string.error), mContext.getResources().getString(R.string.form_submit_no_connection));
		} else {
			// A null result means the input failed validation.
			mFormArray = FormularHelper.checkFormData(mGroupMap, mContext);
			if (mFormArray != null) {
				// The params map for mMethod is changed in place and put back under the same key.
				HashMap<String, String> params = mParamsMap.get(mMethod);
				if (mFormArray != null) {
					params.put("formData", mFormArray.toString());
				} else {
					params.put("formData", "null");
				}
				mParamsMap.put(mMethod, params);
				// Root flag and page id are set before super.click so they are in place when it
				// runs.
				setAsRootElement();
				
				mPageId = ((ActivityMain)mContext).getCurrentFragment().getPageId();
				
				super.click(view);
			} else {
				((ActivityMain)mContext).getCurrentFragment()
				.showCustomDialog(mContext.getResources().getString(R.string.error), mContext.getResources().getString(R.string.form_submit_input_error));
			}
		}

	}
}
