/*
 * Creates a horizontally centred layout holding a publisher ad view for the item's ad unit. The
 * view is sized by converting the item's dp width and height to pixels with the display density.
 * It then starts the ad request and adds the layout to the frame.
 */
package de.zenletra.appframework.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.TableAdItem;

/**
 * Table cell with a banner of the item's ad unit, centred, in the item's size (dp).
 */
@SuppressLint("ViewConstructor")
public class TableAdItemView extends StyledFrameLayout {

	public TableAdItemView(Context context, boolean isTableTypeGrouped, boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
	}

	@Override
	public void injectData(CustomEntity data) {
		TableAdItem item = (TableAdItem) data;
		float density = getResources().getDisplayMetrics().density;
		setLayout(new LinearLayout(getContext()));
		getLayout().setGravity(Gravity.CENTER_HORIZONTAL);

		PublisherAdView adView = new PublisherAdView(getContext());
		adView.setAdUnitId(item.getAdUnitID());
		// At density 2.0, a 320 by 50 item gives a 640 by 100 pixel view; the int casts drop any
		// fraction, so 1.5 times 25 gives 37.
		getLayout().addView(adView, new LinearLayout.LayoutParams((int) (item.getWidth() * density),
				(int) (item.getHeight() * density)));
		adView.loadAd(new PublisherAdRequest.Builder().build());

		addView(getLayout());
	}
}
