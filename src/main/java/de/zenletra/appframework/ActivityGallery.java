/*
 * Gallery screen that reuses ActivityMain's setup unchanged and adds no behaviour of its own.
 */
package de.zenletra.appframework;

import android.os.Bundle;

public class ActivityGallery extends ActivityMain {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
