package de.zenletra.appframework.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.ListWithMapAndPOIsItem;
import de.zenletra.appframework.entities.Poi;

/**
 * A placeholder for the map (maps are not served) and the POIs below it, each with its icon and
 * title: a tap on the icon clicks the POI's left action, a tap on the title its right action.
 */
@SuppressLint("ViewConstructor")
public class ListWithMapAndPOIsItemView extends StyledFrameLayout {

	public ListWithMapAndPOIsItemView(Context context, boolean isTableTypeGrouped, boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
	}

	@Override
	public void injectData(CustomEntity data) {
		// Inflated without a parent, so the XML root's layout params are dropped; each call adds a
		// new copy of the layout.
		setLayout((LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.list_with_map_and_pois_item, null, false));
		LinearLayout pois = (LinearLayout) getLayout().findViewById(R.id.pois);
		for (Poi poi : ((ListWithMapAndPOIsItem) data).getPois()) {
			// Rows are inflated against pois for their layout params but attached only by addView
			// below.
			View row = LayoutInflater.from(getContext()).inflate(R.layout.list_poi_item, pois, false);
			ImageView icon = (ImageView) row.findViewById(R.id.image);
			displayImage(poi.getIcon(), icon);
			// Icon and title carry separate actions, so the row itself has none.
			setClickAction(icon, poi.getLeftAction());
			ColoredTextView title = (ColoredTextView) row.findViewById(R.id.title);
			title.setAsTitle();
			title.setText(poi.getTitle());
			setClickAction(title, poi.getRightAction());
			pois.addView(row);
		}
		addView(getLayout());
	}
}
