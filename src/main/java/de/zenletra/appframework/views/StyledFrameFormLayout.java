package de.zenletra.appframework.views;

import android.annotation.SuppressLint;
import android.content.Context;

import de.zenletra.appframework.ActivityMain;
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
		if (getContext() instanceof ActivityMain && ((ActivityMain) getContext()).getCurrentFragment() != null) {
			((ActivityMain) getContext()).getCurrentFragment().setHasEditFormElements(true);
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
	 * Shows the dependent fields of the initial value. Does nothing by default.
	 */
	public void showInitialDependentElements() {
	}
}
