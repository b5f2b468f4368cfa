/*
 * Stand-in for the ads SDK's listener (com.google.android.gms.ads.AdListener), as
 * ActionshowAdvertisementOverlay uses it: told when an ad has loaded.
 */
package com.google.android.gms.ads;

/**
 * Receives the events of an ad; the stand-in ads load at once and never fail.
 */
public abstract class AdListener {
	/**
	 * Called when the ad has loaded and can be shown.
	 */
	public void onAdLoaded() {
	}
}
