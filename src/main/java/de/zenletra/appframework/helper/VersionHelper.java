package de.zenletra.appframework.helper;

import android.content.Context;

import de.zenletra.appframework.Constants;

/**
 * The app version as sent to the server.
 */
public class VersionHelper {

	/**
	 * @return the version name padded to x.y.z, "0.0.0" if there is none
	 */
	public static String getAppVersion(Context context) {
		String version = null;
		try {
			// A missing package or version name yields "0.0.0".
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (version == null || version.isEmpty()) {
			return "0.0.0";
		}
		int dots = version.replaceAll(Constants.REGEX_DOTS, "").length();
		// No dot appends SUFFIX_VERSION_ZERO_ZERO, one dot SUFFIX_VERSION_ZERO; names with more
		// parts stay as they are.
		if (dots == 0) {
			version += Constants.SUFFIX_VERSION_ZERO_ZERO;
		} else if (dots == 1) {
			version += Constants.SUFFIX_VERSION_ZERO;
		}
		return version;
	}
}
