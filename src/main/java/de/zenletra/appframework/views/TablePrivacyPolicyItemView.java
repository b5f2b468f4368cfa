/*
 * Inflates the text item layout without a parent, styles its text view as a subtitle, sets the
 * privacy policy entity's text, and adds the layout to the frame.
 */
package de.zenletra.appframework.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.TablePrivacyPolicyItem;

/**
 * Table cell with the privacy policy's text.
 */
@SuppressLint("ViewConstructor")
public class TablePrivacyPolicyItemView extends StyledFrameLayout {

	public TablePrivacyPolicyItemView(Context context, boolean isTableTypeGrouped, boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
	}

	@Override
	public void injectData(CustomEntity data) {
		// With a null parent the root gets no layout params at inflation; addView later gives it
		// the frame's default params.
		setLayout((LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.table_text_item, null, false));

		ColoredTextView text = (ColoredTextView) getLayout().findViewById(R.id.text);
		text.setAsSubTitle();
		text.setText(((TablePrivacyPolicyItem) data).getText());

		addView(getLayout());
	}
}
