package de.zenletra.appframework.helper;

import android.content.Context;

import de.zenletra.appframework.Constants;
import de.zenletra.appframework.dev.R;

/**
 * Device type and display size.
 */
public class DisplaySizeHelper {

	/**
	 * @return "tablet" or "smartphone", as the resources say
	 */
	public static String getDeviceType(Context context) {
		// R.bool.isTablet is picked per resource qualifier, so the answer follows the device's
		// configuration.
		return context.getResources().getBoolean(R.bool.isTablet) ? Constants.TABLET : Constants.SMARTPHONE;
	}

	/**
	 * @return the display width in pixels
	 */
	public static int getDisplayWidth(Context context) {
		// Width and height follow the current orientation and swap on rotation.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * @return the display height in pixels
	 */
	public static int getDisplayHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
