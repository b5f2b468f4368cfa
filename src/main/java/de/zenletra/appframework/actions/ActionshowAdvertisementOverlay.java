/*
 * On run, builds a publisher interstitial for the "adUnitID" param and shows it from its listener
 * once it has loaded, with the load started on the UI thread of the Activity context. Click does
 * nothing and getIntent returns null, so the action only acts through run.
 */
package de.zenletra.appframework.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionshowAdvertisementOverlay extends Action {
	
	
	public ActionshowAdvertisementOverlay(Context pContext, JSONObject pAction) throws JSONException {
		super(pContext, pAction);
	}
		
	@Override
	public void run(View view) throws JSONException {
		final PublisherInterstitialAd interstitial = new PublisherInterstitialAd(mContext);

		interstitial.setAdUnitId( mParams.getString("adUnitID"));
		// Only onAdLoaded is overridden, so a failed load shows nothing.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitial.show();
			}
		});
		
		// The request is built here but loaded on the UI thread below, which needs mContext to be
		// an Activity.
		final PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
		
		((Activity)mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				interstitial.loadAd(adRequest);
			}
		});
	}
	
	
	@Override
	public void click(View view) throws JSONException,
			IllegalArgumentException {
		
		
	}

	@Override
	public Intent getIntent() throws JSONException, IllegalArgumentException {
		return null;
	}
}
