/*
 * Shows the item's title in a layout and makes the whole cell clickable only when the item's
 * target group index is not -1. A click flips the item's value and passes the value now read from
 * getDefaultValue, with both target indexes and the page's groups, to FormularHelper. On setup a
 * visible cell with a true value shows its targets, and checkFormErrors never reports an error.
 */
package de.zenletra.appframework.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.TableHeadlineFormItem;
import de.zenletra.appframework.helper.FormularHelper;

/**
 * Form cell with a headline. If the item names a target, a tap toggles its value, which shows or
 * hides the target items. It sends no form data.
 */
@SuppressLint("ViewConstructor")
public class TableHeadlineFormItemView extends StyledFrameFormLayout {

	private TableHeadlineFormItem mItem;

	public TableHeadlineFormItemView(Context context, boolean isTableTypeGrouped, boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
	}

	@Override
	public void injectData(CustomEntity data) {
		this.mItem = (TableHeadlineFormItem) data;
		this.setLayout(new LinearLayout(getContext()));

		ColoredTextView title = new ColoredTextView(getContext());
		title.setAsTitle();
		title.setText(this.mItem.getTitle());
		this.getLayout().addView(title);

		// The value -1 means no target, so such a headline stays a plain label with no listener.
		if (this.mItem.getTargetGroupIndex() != -1) {
			this.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mItem.setViewContent(!mItem.getDefaultValue());
					FormularHelper.showDependingFormItems(mPageGroupMaps, mItem.getTargetGroupIndex(), mItem.getTargetItemIndex(), mItem.getDefaultValue());
				}
			});
		}

		this.addView(this.getLayout());
	}

	@Override
	public void showInitialDependentElements() {
		// Only a true value calls the helper here; a false one leaves the target items as they
		// already are.
		if (this.mItem.getDefaultValue()) {
			FormularHelper.showDependingFormItems(this.mPageGroupMaps, this.mItem.getTargetGroupIndex(), this.mItem.getTargetItemIndex(), true);
		}
	}

	@Override
	public Object getFormData() {
		return null;
	}

	@Override
	public boolean checkFormErrors() {
		return false;
	}
}
