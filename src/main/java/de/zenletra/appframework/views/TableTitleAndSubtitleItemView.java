/*
 * Inflates the title-and-subtitle layout, fills both texts through the inherited
 * setTitleAndSubtitle helper, and adds the layout to the cell.
 */
package de.zenletra.appframework.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.TableTitleAndSubtitleItem;

/**
 * Table cell with a title and a subtitle.
 */
@SuppressLint("ViewConstructor")
public class TableTitleAndSubtitleItemView extends StyledFrameLayout {

	public TableTitleAndSubtitleItemView(Context context, boolean isTableTypeGrouped, boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
	}

	@Override
	public void injectData(CustomEntity data) {
		TableTitleAndSubtitleItem item = (TableTitleAndSubtitleItem) data;
		// Must come before setTitleAndSubtitle, which is handed this layout to fill, and before
		// addView.
		setLayout((LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.table_title_and_subtitle_item, null, false));

		setTitleAndSubtitle(getLayout(), item.getTitle(), item.getSubtitle());

		// Without this the filled layout would never appear in the cell.
		addView(getLayout());
	}
}
