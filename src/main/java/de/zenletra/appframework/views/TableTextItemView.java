/*
 * Inflates the text cell layout, styles its text as a subtitle, and passes the item's links flag
 * before setting the text. It then adds the layout to the cell.
 */
package de.zenletra.appframework.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.TableTextItem;

/**
 * Table cell with a text; its web and mail links are clickable if the item allows it.
 */
@SuppressLint("ViewConstructor")
public class TableTextItemView extends StyledFrameLayout {

	public TableTextItemView(Context context, boolean isTableTypeGrouped, boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
	}

	@Override
	public void injectData(CustomEntity data) {
		TableTextItem item = (TableTextItem) data;
		// Inflated without a parent, so the XML root's layout attributes are ignored when the
		// layout is added below.
		setLayout((LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.table_text_item, null, false));

		ColoredTextView text = (ColoredTextView) getLayout().findViewById(R.id.text);
		text.setAsSubTitle();
		text.setClickableLinks(item.getClickableLinks());
		text.setText(item.getText());

		addView(getLayout());
	}
}
