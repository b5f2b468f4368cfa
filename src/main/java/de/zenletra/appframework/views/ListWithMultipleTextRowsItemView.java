package de.zenletra.appframework.views;

import android.annotation.SuppressLint;
import android.content.Context;

import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.ListWithMultipleTextRowsItem;

/**
 * List of rows with up to three texts; a tap on a row clicks its action.
 */
@SuppressLint("ViewConstructor")
public class ListWithMultipleTextRowsItemView extends StyledFrameLayout {

	public ListWithMultipleTextRowsItemView(Context context, boolean isTableTypeGrouped, boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
	}

	@Override
	public void injectData(CustomEntity data) {
		// createRows casts each of the adapter's items to ListTextRowItem, so getRows must hold
		// only such items.
		setLayout(createRows(new ListImageTextItemAdapter(getContext(),
				((ListWithMultipleTextRowsItem) data).getRows(), mCacheImages)));
		addView(getLayout());
	}
}
