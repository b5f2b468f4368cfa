package de.zenletra.appframework.helper;

import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Crouton styles used for the app's messages.
 */
public class CroutonColorsHelper {

	/**
	 * @return the style for error messages, on a red background
	 */
	public static Style getRedStyle() {
		// A new Style is built on every call.
		return new Style.Builder().setBackgroundColorValue(Style.holoRedLight).build();
	}
}
