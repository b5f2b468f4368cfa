package de.zenletra.appframework.helper;

import android.os.AsyncTask;

import de.zenletra.appframework.ActivitySplash;
import de.zenletra.appframework.Constants;

import org.json.JSONObject;

/**
 * Reads a scanned QR code of the test mode, {"app_id":"<id>","is_dev_server":true|false}, and
 * stores the app id and the server to load from.
 */
public class QRCodeCalculatorTask extends AsyncTask<Void, Void, Boolean> {
	private ActivitySplash mActivity;
	private String mContents;

	public QRCodeCalculatorTask(ActivitySplash activity, String contents) {
		mActivity = activity;
		mContents = contents;
	}

	/**
	 * @return false if the code is no JSON with an app id
	 */
	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			JSONObject json = new JSONObject(mContents);
			// getString throws when app_id is missing, which ends in false through the catch.
			String appId = json.getString(Constants.JSON_KEY_APP_ID);
			if (appId.isEmpty()) {
				return false;
			}
			SharedPreferenceHelper prefs = SharedPreferenceHelper.getInstance(mActivity);
			prefs.saveString(Constants.TEST_MODE_APP_ID, appId);
			// A code without is_dev_server selects the dev server.
			prefs.saveBoolean(Constants.TEST_MODE_PREF_IS_DEV_SERVER, json.optBoolean("is_dev_server", true));
			// The initialized flag is written last, after the id and server.
			prefs.saveBoolean(Constants.TEST_MODE_IS_INITIALIZED, true);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected void onPostExecute(Boolean success) {
		// onPostExecute runs on the UI thread, so the activity can be updated directly.
		if (success) {
			mActivity.forwardToHostActivity();
		} else {
			mActivity.showErrorFromQRCodeScan();
		}
	}
}
