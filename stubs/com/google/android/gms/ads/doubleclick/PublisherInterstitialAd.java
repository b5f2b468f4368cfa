/*
 * Stand-in for the ads SDK's full-screen ad (com.google.android.gms.ads.doubleclick.PublisherInterstitialAd),
 * as ActionshowAdvertisementOverlay uses it: loads at once and shows a plain dialog naming the ad unit.
 */
package com.google.android.gms.ads.doubleclick;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

/**
 * An overlay ad: loadAd "loads" at once and tells the listener, show opens a dialog that a tap
 * closes.
 */
public class PublisherInterstitialAd {
	private final Context mContext;
	private String mAdUnitId = "";
	private AdListener mAdListener;

	public PublisherInterstitialAd(Context context) {
		mContext = context;
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	/**
	 * Calls the listener's onAdLoaded right away.
	 */
	public void loadAd(PublisherAdRequest request) {
		// Without a listener this throws NullPointerException, unlike the ads SDK, which loads
		// without one.
		mAdListener.onAdLoaded();
	}

	/**
	 * Shows the overlay, a dialog with a text naming the ad unit.
	 */
	public void show() {
		final Dialog dialog = new Dialog(mContext);
		dialog.setTitle("Anzeige");
		TextView text = new TextView(mContext);
		text.setText("Anzeige: " + mAdUnitId);
		text.setGravity(Gravity.CENTER);
		text.setPadding(40, 120, 40, 120);
		text.setBackgroundColor(Color.rgb(255, 236, 179));
		text.setTextColor(Color.BLACK);
		text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(text);
		dialog.show();
	}
}
