/*
 * Builds a form cell around one Switch. Each toggle runs the item's change action, marks the form
 * changed when that action returns true, and then shows or hides the dependent items to match the
 * new state. showInitialDependentElements applies an initial on state, getFormData reports the
 * state as a Boolean, and checkFormErrors flags a required switch that is off.
 */
package de.zenletra.appframework.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import de.zenletra.appframework.actions.FormAction;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.TableSwitchFormItem;
import de.zenletra.appframework.helper.FormularHelper;

/**
 * Form cell with a switch whose state shows or hides the dependent form items named by its
 * target group and item index. A required switch must be on.
 */
@SuppressLint("ViewConstructor")
public class TableSwitchFormItemView extends StyledFrameFormLayout {

	/**
	 * Set by injectData; the other methods read it and the switch, so none of them may run before
	 * injectData.
	 */
	private TableSwitchFormItem mItem;

	private Switch mSwitch;
	private ColoredTextView mErrorText;

	public TableSwitchFormItemView(Context context, boolean isTableTypeGrouped, boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
	}

	@Override
	public void injectData(CustomEntity data) {
		this.mItem = (TableSwitchFormItem) data;
		this.setLayout(new LinearLayout(getContext()));
		this.getLayout().setOrientation(LinearLayout.VERTICAL);

		this.mSwitch = new Switch(getContext());
		this.mSwitch.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.mSwitch.setText(this.mItem.getTitle());
		this.mSwitch.setTextColor(this.mColors.getTableCellTitleText());
		// set before the listener, so the default value neither marks the form nor toggles dependents
		this.mSwitch.setChecked(this.mItem.getDefaultValue());
		// The item's change action must be a FormAction, or the cast throws on the first toggle.
		this.mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (((FormAction) mItem.getOnChangeAction()).executeFormAction(mItem, TableSwitchFormItemView.this)) {
					hasChangedForm();
				}
				// Runs whether or not the action reported a change, so the dependents always
				// follow the switch.
				FormularHelper.showDependingFormItems(mPageGroupMaps, mItem.getTargetGroupIndex(), mItem.getTargetItemIndex(), isChecked);
			}
		});
		this.getLayout().addView(this.mSwitch);

		this.mErrorText = new ColoredTextView(getContext());
		this.mErrorText.setTextColor(this.mColors.getTableCellBackgroundError());
		this.mErrorText.setVisibility(GONE);
		this.getLayout().addView(this.mErrorText);

		this.addView(this.getLayout());
	}

	@Override
	public void showInitialDependentElements() {
		// An off switch does nothing here, so the dependents keep whatever visibility they already
		// have.
		if (this.mSwitch.isChecked()) {
			FormularHelper.showDependingFormItems(this.mPageGroupMaps, this.mItem.getTargetGroupIndex(), this.mItem.getTargetItemIndex(), true);
		}
	}

	@Override
	public Object getFormData() {
		return this.mSwitch.isChecked();
	}

	@Override
	public boolean checkFormErrors() {
		boolean error = this.mItem.isRequired() && !this.mSwitch.isChecked();
		// The message is set on every check, and only the visibility decides whether it shows. For
		// example, a required switch that is on returns false and hides the line.
		this.mErrorText.setText(this.mItem.getErrorMessage());
		this.mErrorText.setVisibility(error ? VISIBLE : GONE);
		return error;
	}
}
