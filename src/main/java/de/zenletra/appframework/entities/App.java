package de.zenletra.appframework.entities;

import android.content.Context;

import de.zenletra.appframework.AppFrameworkApplication;
import de.zenletra.appframework.Constants;
import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.helper.SharedPreferenceHelper;

/**
 * The app the content is loaded for.
 */
public final class App {
	private static App sInstance = null;
	private Context mContext;

	private App() {
	}

	/**
	 * The instance is created on first use, without locking.
	 */
	public static App getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new App();
		}
		// The context is replaced on every call, always by the application context, so no activity
		// is kept.
		sInstance.mContext = context.getApplicationContext();
		return sInstance;
	}

	/**
	 * @return in test mode the app id of the scanned QR code, else the configured one
	 */
	public String getAppIdAsString() {
		if (AppFrameworkApplication.isTestMode(mContext)) {
			// The app id is empty until a code has been scanned.
			return SharedPreferenceHelper.getInstance(mContext).getString(Constants.TEST_MODE_APP_ID, "");
		}
		return mContext.getString(R.string.appId);
	}
}
