/*
 * Shows a form row with a checkbox whose state is the form value and which can reveal dependent
 * form items. injectData builds the row, sets the default state before the listener is attached,
 * and makes a tap anywhere on the row toggle the box. Each toggle runs the item's action, marks
 * the form changed when that action returns true, and shows or hides the target items.
 * addAdditionalData, called after injectData, reveals the targets at start when the box is already
 * checked.
 */
package de.zenletra.appframework.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.actions.FormAction;
import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.TableListFormItem;
import de.zenletra.appframework.helper.FormularHelper;

@SuppressLint("ViewConstructor")
public class TableListFormItemView extends StyledFrameFormLayout {

	private TableListFormItem mItem;

	private CheckBox mCheckBox;

	public TableListFormItemView(Context context, boolean isTableTypeGrouped, boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
	}

	@SuppressLint("InflateParams")
	@Override
	public void injectData(CustomEntity data) {
		this.mItem = (TableListFormItem) data;
		this.setLayout((LinearLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.table_list_form_item, null, false));

		ColoredTextView title = (ColoredTextView) this.getLayout().findViewById(R.id.title);
		title.setAsTitle();
		title.setText(this.mItem.getTitle());

		this.mCheckBox = (CheckBox) this.getLayout().findViewById(R.id.checkBox);

		// set the checkbox background image (thumb)
		int id = this.getResources().getIdentifier("btn_check_holo_light", "drawable", "android");
		// The drawable is looked up by name in the platform's android package at runtime.
		this.mCheckBox.setButtonDrawable(id);

		// The default is set before the listener is attached, so it does not run the action or
		// mark the form changed.
		this.mCheckBox.setChecked(this.mItem.getDefaultValue());

		this.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The action gets the parent entity and the button, and its boolean result decides
				// whether the form counts as changed.
				if(((FormAction)mItem.getAction()).executeFormAction(mItem.getParent(), buttonView)) {
					// mark the form as changed
					TableListFormItemView.this.hasChangedForm();
				}
				// Runs on every toggle, whatever the action returned, and passes isChecked to show
				// or hide the target group and item.
				FormularHelper.showDependingFormItems(TableListFormItemView.this.mPageGroupMaps, mItem
						.getTargetGroupIndex(), mItem.getTargetItemIndex(), isChecked);
			}
		});

		this.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Forwards row taps to the checkbox, which toggles it and fires the listener
				// above.
				TableListFormItemView.this.mCheckBox.performClick();
			}
		});

		// ============
		// set image
		// ============
		final ImageView imageView = (ImageView) this.getLayout().findViewById(R.id.image);
		// Without an image URL the image view is hidden. With one, the image is loaded on the UI
		// thread, which needs the context to be an Activity.
		if (this.mItem.getImageUrl() != null) {
			((Activity)this.getContext()).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					displayImage(TableListFormItemView.this.mItem.getImageUrl(), imageView);
				}
			});

		} else {
			imageView.setVisibility(GONE);
		}

		this.addView(this.getLayout());
	}

	@Override
	public void addAdditionalData(ActivityMain activity) {
		// if this view is visible
		if (this.getVisibility() == View.VISIBLE) {
			this.showInitialDependentElements();
		}
	}

	@Override
	public void showInitialDependentElements() {
		// Only a checked box reveals targets here, and only when the item's own group and item
		// indexes are set (not -1). An unchecked box hides nothing at start.
		if (this.mCheckBox.isChecked() && this.mItem.getGroupIndex() != -1
                && this.mItem.getItemIndex() != -1) {
			FormularHelper.showDependingFormItems(this.mPageGroupMaps, this.mItem
                    .getTargetGroupIndex(), this.mItem.getTargetItemIndex(), true);
		}
	}

	@Override
	public Object getFormData() {
		// The checked state is boxed to a Boolean as the form value.
		return this.mCheckBox.isChecked();
	}

	@Override
	public boolean checkFormErrors() {
		// A checkbox has no invalid state, so this row never reports an error.
		return false;
	}

}
