/*
 * Shows one title-and-subtitle row per entry in a new vertical list, with the top text as the
 * title and the text below as the subtitle. Each row is bound to its own click action, and the
 * finished list is then added to this frame.
 */
package de.zenletra.appframework.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.ListTextRowItem;
import de.zenletra.appframework.entities.ListWithMultipleLocalFormItem;

/**
 * List of rows with a top text and a text below; a tap on a row clicks its action.
 */
@SuppressLint("ViewConstructor")
public class ListWithMultipleLocalFormItemView extends StyledFrameLayout {

	public ListWithMultipleLocalFormItemView(Context context, boolean isTableTypeGrouped, boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
	}

	@Override
	public void injectData(CustomEntity data) {
		setLayout(new LinearLayout(getContext()));
		getLayout().setOrientation(LinearLayout.VERTICAL);
		// The data must be a ListWithMultipleLocalFormItem, otherwise the cast throws.
		for (ListTextRowItem item : ((ListWithMultipleLocalFormItem) data).getRows()) {
			// attachToRoot false gives the row LinearLayout params without adding it; the addView
			// below does the adding.
			View row = LayoutInflater.from(getContext()).inflate(R.layout.table_title_and_subtitle_item, getLayout(), false);
			setTitleAndSubtitle(row, item.getTopText(), item.getText());
			setClickAction(row, item.getAction());
			getLayout().addView(row);
		}
		addView(getLayout());
	}
}
