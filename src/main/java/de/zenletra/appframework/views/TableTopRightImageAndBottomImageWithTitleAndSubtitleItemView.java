/*
 * Inflates a layout holding the texts and two image views, then fills in the title and subtitle.
 * It loads the item's top-right and bottom images into those views through the inherited
 * displayImage and adds the layout to the cell.
 */
package de.zenletra.appframework.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.TableTopRightImageAndBottomImageWithTitleAndSubtitleItem;

/**
 * Table cell with a title, a subtitle and a small image to their right, and a wide image below.
 */
@SuppressLint("ViewConstructor")
public class TableTopRightImageAndBottomImageWithTitleAndSubtitleItemView extends StyledFrameLayout {

	public TableTopRightImageAndBottomImageWithTitleAndSubtitleItemView(Context context,
			boolean isTableTypeGrouped, boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
	}

	@Override
	public void injectData(CustomEntity data) {
		TableTopRightImageAndBottomImageWithTitleAndSubtitleItem item = (TableTopRightImageAndBottomImageWithTitleAndSubtitleItem) data;
		setLayout((LinearLayout) LayoutInflater.from(getContext()).inflate(
				R.layout.table_top_right_image_and_bottom_image_with_title_and_subtitle_item, null, false));

		setTitleAndSubtitle(getLayout(), item.getTitle(), item.getSubtitle());

		// Both image views are looked up in the inflated layout, so its XML must hold the ids
		// top_right_image and bottom_image, or the lookup yields null.
		displayImage(item.getTopRightImage(), (ImageView) getLayout().findViewById(R.id.top_right_image));
		displayImage(item.getBottomImage(), (ImageView) getLayout().findViewById(R.id.bottom_image));

		addView(getLayout());
	}
}
