/*
 * Builds a labelled single-line text field in two steps. injectData inflates the layout and sets
 * the title; addAdditionalData must follow it, because it creates the EditText, fills in the
 * default text or the hint, hooks up validation and attaches the layout. Every keystroke validates
 * through the text watcher, and checkFormErrors repeats that check on submit.
 */
package de.zenletra.appframework.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.Constants;
import de.zenletra.appframework.actions.FormAction;
import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.TableTextFormItem;

/**
 * Form cell with a single-line text field checked against the item's regex.
 */
@SuppressLint("ViewConstructor")
public class TableTextFormItemView extends StyledFrameFormLayout {

	protected TableTextFormItem mItem;

	/**
	 * Null until addAdditionalData runs; until then getFormData reports an empty string.
	 */
	protected EditText mEditText;

	public TableTextFormItemView(Context context, boolean isTableTypeGrouped, boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
	}

	@SuppressLint("InflateParams")
	@Override
	public void injectData(CustomEntity data) {
		this.mItem = (TableTextFormItem) data;
		// the EditText is added in addAdditionalData
		this.setLayout((LinearLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.table_free_text_form_item, null, false));

		ColoredTextView title = (ColoredTextView) this.getLayout().findViewById(R.id.title);
		title.setAsTitle();
		title.setText(this.mItem.getTitle());
	}

	@Override
	public void addAdditionalData(ActivityMain activity) {
		this.mEditText = new EditText(activity);
		this.mEditText.setId(Constants.ID_FORM_EDIT_TEXT);
		this.mEditText.setSingleLine(true);
		this.mEditText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.mEditText.setTextColor(this.mColors.getTableCellTitleText());
		this.mEditText.setHintTextColor(this.mColors.getTableCellSubtitleText());
		if (this.getContext().getResources().getBoolean(R.bool.isTablet)) {
			this.mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getContext().getResources().getDimension(R.dimen.defaultTextSize));
		}

		// the default text, else the placeholder as hint
		if (!this.mItem.getDefaultText().equals("")) {
			// Line breaks are stripped because the field is single-line, so a two-line default A,
			// B becomes AB. A non-empty default wins, and the placeholder is then never set as the
			// hint.
			this.mEditText.setText(this.mItem.getDefaultText().replaceAll("\n", ""));
		} else if (!this.mItem.getPlaceholderText().equals("")) {
			this.mEditText.setHint(this.mItem.getPlaceholderText().replaceAll("\n", ""));
		}

		// Added after the default text is set, so filling in the default does not trigger a live
		// check.
		this.mEditText.addTextChangedListener(this.textWatcher);

		// run the end editing action whenever the focus changes
		this.mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Fires both when the field gains focus and when it loses it. The end-editing
				// action must be a FormAction, or the cast throws.
				if (((FormAction) mItem.getEndEditingAction()).executeFormAction(mItem, TableTextFormItemView.this)) {
					hasChangedForm();
				}
			}
		});

		LinearLayout ll = (LinearLayout) this.getLayout().findViewById(R.id.editTextRegex);
		ll.addView(this.mEditText);

		// Only here is the inflated layout attached to the cell, so the cell shows nothing until
		// addAdditionalData runs.
		this.addView(this.getLayout());
	}

	/**
	 * Live validation on every keystroke; exceptions are only printed.
	 */
	protected TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try {
				showError(!isValid(), mItem.getRegexErrorMessage());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * @return true if there is no regex or the text matches it
	 */
	private boolean isValid() {
		// String.matches needs the whole text to match: with the regex [0-9]+, the text 123 is
		// valid but 123a is not. A null or empty regex accepts any text, including empty text.
		String regex = this.mItem.getRegexAndroid();
		return regex == null || regex.equals("") || this.getFormData().toString().matches(regex);
	}

	@Override
	public Object getFormData() {
		// Before addAdditionalData there is no field, so the empty string is returned and
		// validated like typed text.
		if (this.mEditText != null) {
			return this.mEditText.getText().toString();
		}
		return "";
	}

	@Override
	public boolean checkFormErrors() {
		boolean error = !isValid();
		showError(error, this.mItem.getRegexErrorMessage());
		return error;
	}
}
