package de.zenletra.appframework.views;

import android.annotation.SuppressLint;
import android.content.Context;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.GroupMap;

import java.util.ArrayList;

/**
 * Base of the form field cells: the field's value and check, and the page's groups for the
 * dependent fields.
 */
@SuppressLint("ViewConstructor")
public abstract class StyledFrameFormLayout extends StyledFrameLayout {

	/** All groups of the page, set by the page */
	protected ArrayList<GroupMap> mPageGroupMaps;

	public StyledFrameFormLayout(Context context, boolean isTableTypeGrouped, boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
	}

	public void setPageGroupMaps(ArrayList<GroupMap> pageGroupMaps) {
		mPageGroupMaps = pageGroupMaps;
	}

	/**
	 * Marks the page's form as edited.
	 */
	public void hasChangedForm() {
		// The current fragment is taken as this field's page.
		mActivity.getCurrentFragment().setHasEditFormElements(true);
	}

	/**
	 * Shows or hides the message under the field (table_free_text_form_item) and the error colour
	 * of its border.
	 */
	protected void showError(boolean error, String message) {
		// Both views must be in the layout, as in table_free_text_form_item. Otherwise
		// findViewById gives null and the calls below throw.
		ColoredTextView errorText = (ColoredTextView) getLayout().findViewById(R.id.errorText);
		ColoredFrameLayout border = (ColoredFrameLayout) getLayout().findViewById(R.id.border);
		if (error) {
			errorText.setText(message);
			errorText.setVisibility(VISIBLE);
			errorText.setTextColor(mColors.getTableCellBackgroundError());
			border.setBackgroundColor(mColors.getTableCellBackgroundError());
		} else {
			errorText.setVisibility(GONE);
			border.setBackgroundColor(mColors.getTableCellBackground());
		}
	}

	/**
	 * @return the value sent as form data
	 */
	public abstract Object getFormData();

	/**
	 * Checks the value and shows its error.
	 *
	 * @return true if the value is invalid
	 */
	public abstract boolean checkFormErrors();

	/**
	 * A visible field shows the dependent fields of its initial value.
	 */
	@Override
	public void addAdditionalData(ActivityMain activity) {
		// A hidden field shows none of its dependents.
		if (getVisibility() == VISIBLE) {
			showInitialDependentElements();
		}
	}

	/**
	 * Shows the dependent fields of the initial value. Does nothing by default.
	 */
	public void showInitialDependentElements() {
	}
}
