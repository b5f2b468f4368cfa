package de.zenletra.appframework.views;

import android.annotation.SuppressLint;
import android.content.Context;

import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.ListWithMultipleLeftImageAndRightThreeColumnsItem;

/**
 * List of rows with an image on the left and three texts to its right; a tap on a row clicks its
 * action.
 */
@SuppressLint("ViewConstructor")
public class ListWithMultipleLeftImageAndRightThreeColumnsItemView extends StyledFrameLayout {

	public ListWithMultipleLeftImageAndRightThreeColumnsItemView(Context context, boolean isTableTypeGrouped,
			boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
	}

	@Override
	public void injectData(CustomEntity data) {
		// mCacheImages passes this view's cache setting on to the row images.
		setLayout(createRows(new ListImageTextItemAdapter(getContext(),
				((ListWithMultipleLeftImageAndRightThreeColumnsItem) data).getRows(), mCacheImages)));
		// Each call adds the built layout again.
		addView(getLayout());
	}
}
