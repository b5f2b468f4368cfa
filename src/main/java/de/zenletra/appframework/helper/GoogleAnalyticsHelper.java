package de.zenletra.appframework.helper;

import android.content.Context;

/**
 * Stand-in for the Google Analytics tracker, which is not served here: it tracks nothing.
 */
public class GoogleAnalyticsHelper {

	private static final GoogleAnalyticsHelper sInstance = new GoogleAnalyticsHelper();

	private GoogleAnalyticsHelper() {
	}

	public static GoogleAnalyticsHelper getInstance(Context context) {
		return sInstance;
	}

	/**
	 * Would track the event "action" for the action class with the given label.
	 */
	public void trackAction(String actionClass, String label) {
	}

	/**
	 * Would track the event "share" for the action class with the given label.
	 */
	public void trackShare(String actionClass, String label) {
	}
}
