/*
 * Stand-in for the ads SDK's banner view (com.google.android.gms.ads.doubleclick.PublisherAdView)
 * for the TableAdItem view: a plain coloured box whose text names the ad unit.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A banner: after loadAd it shows a light box with "Anzeige: &lt;ad unit&gt;".
 */
public class PublisherAdView extends TextView {
	private String mAdUnitId = "";

	public PublisherAdView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.rgb(224, 224, 224));
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	/**
	 * "Loads" the banner at once: shows the ad unit's name in the box.
	 */
	public void loadAd(PublisherAdRequest request) {
		setText("Anzeige: " + mAdUnitId);
	}
}
