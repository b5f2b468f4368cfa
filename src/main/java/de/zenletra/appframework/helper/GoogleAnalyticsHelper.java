package de.zenletra.appframework.helper;

import android.content.Context;
import android.util.Log;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.Constants;

/**
 * Stand-in for the Google Analytics tracker, which is not served here: it sends nothing and only
 * logs the events it would send. Nothing is tracked when the user opted out (pref gaOptOut) or the
 * config names no tracking id.
 */
public class GoogleAnalyticsHelper {

	private static final String TAG = "GoogleAnalyticsHelper";
	private static GoogleAnalyticsHelper sInstance = null;
	private Context mContext;

	private GoogleAnalyticsHelper(Context context) {
		// The application context is kept so the static instance holds no Activity.
		mContext = context.getApplicationContext();
	}

	public static GoogleAnalyticsHelper getInstance(Context context) {
		// Only the first caller's context is used; later ones are ignored.
		if (sInstance == null) {
			sInstance = new GoogleAnalyticsHelper(context);
		}
		return sInstance;
	}

	/**
	 * Tracks the event "action" for the action class with the given label.
	 */
	public void trackAction(String actionClass, String label) {
		track("action", actionClass, label);
	}

	/**
	 * Tracks the event "share" for the action class with the given label.
	 */
	public void trackShare(String actionClass, String label) {
		track("share", actionClass, label);
	}

	private void track(String category, String actionClass, String label) {
		// Before the config is loaded nothing is tracked.
		String trackingId = ActivityMain.getConfig() == null ? null
				: ActivityMain.getConfig().getGlobalInformation().getGoogleAnalyticsCode();
		// The opt-out pref is read on every event, so changing it applies at once.
		if (trackingId == null || trackingId.isEmpty()
				|| SharedPreferenceHelper.getInstance(mContext).getBoolean(Constants.PREFS_GA_OPT_OUT, false)) {
			return;
		}
		Log.i(TAG, trackingId + ": " + category + " " + actionClass + " " + label);
	}
}
