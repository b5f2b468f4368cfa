/*
 * Builds a multi-line free-text form row whose input length is checked against the item's minimum
 * and maximum character counts. injectData inflates the layout and sets the title.
 * addAdditionalData needs the item from injectData; it creates the EditText, styles it and places
 * it in the editTextRegex container. While the user types, the text watcher shows or hides the
 * error text and tints the border. checkFormErrors repeats the same check on demand, getFormData
 * returns the raw text, and both checks ignore newlines when counting characters.
 */
package de.zenletra.appframework.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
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
import de.zenletra.appframework.entities.TableFreeTextFormItem;

@SuppressLint("ViewConstructor")
public class TableFreeTextFormItemView extends StyledFrameFormLayout {

	/**
	 * Entity from injectData; the text watcher reads it on every change, so it must be set before
	 * typing starts.
	 */
	protected TableFreeTextFormItem mItem;
	protected ActivityMain mActivity;

	/**
	 * Created in addAdditionalData and null until then; getFormData returns an empty string in
	 * that case.
	 */
	protected EditText mEditText;

	public TableFreeTextFormItemView(Context context, boolean isTableTypeGrouped,
			boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
	}

	@SuppressLint("InflateParams")
	@Override
	public void injectData(CustomEntity data) {
		this.mItem = (TableFreeTextFormItem) data;
		this.setLayout((LinearLayout)((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.table_free_text_form_item, null, false));

		ColoredTextView title = (ColoredTextView) this.getLayout().findViewById(R.id.title);
		title.setAsTitle();
		title.setText(this.mItem.getTitle());

	}

	@Override
	public void addAdditionalData(ActivityMain activity) {
		this.mActivity = activity;

		// The field is built in code rather than in the layout and gets a fixed id from Constants,
		// the same id the password row uses.
		this.mEditText = new EditText(activity);
		this.mEditText.setId(Constants.ID_FORM_EDIT_TEXT);
		// A positive row count fixes the field to that many lines and pins text to the top; null
		// or zero leaves the EditText's own sizing.
		if(this.mItem.getDefaultRowsCount() != null && this.mItem.getDefaultRowsCount() > 0) {
			this.mEditText.setLines(this.mItem.getDefaultRowsCount());
			this.mEditText.setGravity(Gravity.TOP);
		}
		
		if (this.mItem.getPlaceholderText() != null && !(this.mItem.getPlaceholderText().equals(""))) {
			// Newlines are stripped so the hint shows on one line.
			this.mEditText.setHint(this.mItem.getPlaceholderText().replaceAll("\n", ""));
		}
				
		this.mEditText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		this.mEditText.setTextColor(this.mColors.getTableCellTitleText());
		this.mEditText.setHintTextColor(this.mColors.getTableCellSubtitleText());
		
		this.mEditText.setVisibility(View.VISIBLE);
		
		if(this.getContext().getResources().getBoolean(R.bool.isTablet)){
			// getDimension already returns pixels, so the size is applied in PX units to avoid
			// scaling it a second time.
			this.mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getContext().getResources().getDimension(R.dimen.defaultTextSize));
		}
		
		
		this.mEditText.addTextChangedListener(this.textWatcher);

		// run the end editing action whenever the focus changes
		this.mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
			// hasFocus is not checked, so the end editing action runs both when the field gains
			// focus and when it loses it.
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				((FormAction)mItem.getEndEditingAction()).executeFormAction(mItem, TableFreeTextFormItemView.this);
			}
		});

		LinearLayout ll = (LinearLayout) this.getLayout().findViewById(R.id.editTextRegex);
		ll.addView(this.mEditText);

		this.addView(this.getLayout());
	}
	
	/**
	 * Live validation: on each change it counts characters without newlines and compares the count
	 * to the item's limits, inclusive at both ends. Example: with min 3 and max 10, the text
	 * "ab\ncd" counts 4, so the error text is hidden and the border gets the normal cell
	 * background.
	 */
	protected TextWatcher textWatcher = new TextWatcher() {
		 private CharSequence mBefore;

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any exception during the lookups or the check is printed and swallowed, so it
				// does not propagate into the text input.
				try {
					ColoredTextView errorText = (ColoredTextView) getLayout().findViewById(R.id.errorText);
					ColoredFrameLayout border = (ColoredFrameLayout) getLayout().findViewById(R.id.border);

					int length = s.toString().replace("\n", "").length();
					if(length <= mItem.getMaxCharCount()
							&& length >= mItem.getMinCharCount()) {
						errorText.setVisibility(View.GONE);
						border.setBackgroundColor(mColors.getTableCellBackground());
					} else {
						errorText.setText(mItem.getErrorMessage());
						errorText.setVisibility(View.VISIBLE);
						errorText.setTextColor(mColors.getTableCellBackgroundError());
						border.setBackgroundColor(mColors.getTableCellBackgroundError());
					}
				}catch (Exception e){
					e.printStackTrace();
				}
				
				
			}
	};

	@SuppressWarnings("unchecked")
	@Override
	public Object getFormData() {
		if(mEditText != null)
			return this.mEditText.getText().toString();
		return "";
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean checkFormErrors() {
		// Returns true when the input breaks the length limits, the opposite sense of a validity
		// flag.
		boolean result = false;

		// Newlines are not counted toward the length limits, here as in the live check in the
		// text watcher.
		String editTextInput = this.mEditText.getText().toString().replace("\n", "");

		ColoredTextView errorText = (ColoredTextView) this.getLayout().findViewById(R.id.errorText);
		ColoredFrameLayout border = (ColoredFrameLayout) this.getLayout().findViewById(R.id.border);
		// Outside the inclusive range the item's error message is shown in the error color and the
		// border is tinted.
		if(editTextInput.length() > this.mItem.getMaxCharCount()
				|| editTextInput.length() < this.mItem.getMinCharCount()) {
			errorText.setText(this.mItem.getErrorMessage());
			errorText.setVisibility(View.VISIBLE);
			errorText.setTextColor(this.mColors.getTableCellBackgroundError());
			
			if(this.getContext().getResources().getBoolean(R.bool.isTablet)){
				errorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getContext().getResources().getDimension(R.dimen.defaultTextSize));
			}
			
			
			border.setBackgroundColor(this.mColors.getTableCellBackgroundError());
			result = true;
			// Writing the stripped text back removes the newlines from the field and, through
			// setText, fires the text watcher again.
			this.mEditText.setText(editTextInput.replace("\n", ""));
		} else {
			// Within the limits the error state is cleared, but only when the layout has an error
			// text view.
			if(errorText != null) {
				errorText.setVisibility(View.GONE);
				border.setBackgroundColor(this.mColors.getTableCellBackground());
			}
		}

		return result;

	}

}
