/*
 * Builds a masked password form row on top of the text form row, reusing its item, EditText,
 * activity and text watcher fields. Only addAdditionalData is replaced. It creates the EditText,
 * sets password input, fills in the default text or the placeholder, and places the field in the
 * editTextRegex container. Validation and form data are inherited from the parent class.
 */
package de.zenletra.appframework.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.Constants;
import de.zenletra.appframework.actions.FormAction;
import de.zenletra.appframework.dev.R;

@SuppressLint("ViewConstructor")
public class TablePasswordFormItemView extends TableTextFormItemView {

	public TablePasswordFormItemView(Context context, boolean isTableTypeGrouped, boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
	}

	@Override
	public void addAdditionalData(ActivityMain activity) {
		this.mActivity = activity;

		this.mEditText = new EditText(activity);
		// This is the same fixed id the free-text row gives its field.
		this.mEditText.setId(Constants.ID_FORM_EDIT_TEXT);
		
		this.mEditText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		this.mEditText.setTextColor(this.mColors.getTableCellTitleText());
		this.mEditText.setHintTextColor(this.mColors.getTableCellSubtitleText());
		
		this.mEditText.setVisibility(View.VISIBLE);
		
		// The password variation together with the transformation method masks each typed
		// character.
		this.mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		this.mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		// Password input can switch the field to a monospace font; this sets it back to the normal
		// sans-serif face.
		this.mEditText.setTypeface(Typeface.create("sans-serif",Typeface.NORMAL));
		if(this.getContext().getResources().getBoolean(R.bool.isTablet)){
			this.mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getContext().getResources().getDimension(R.dimen.defaultTextSize));
		}
		
		
		// set default text if exists
		if(!this.mItem.getDefaultText().equals("")) {
			// A non-empty default text is shown as real text and wins over the placeholder, which
			// becomes the hint only when the default is empty. Newlines are stripped from both.
			this.mEditText.setText(this.mItem.getDefaultText().replaceAll("\n", ""));
		} else if(!this.mItem.getPlaceholderText().equals("")) {
			// else take the placeholder text
			this.mEditText.setHint(this.mItem.getPlaceholderText().replaceAll("\n", ""));
		}
		
		// The inherited watcher is added after the default text is set, so that initial text does
		// not trigger it.
		this.mEditText.addTextChangedListener(textWatcher);
		
		// run the end editing action whenever the focus changes
		this.mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
			// hasFocus is ignored, so the end editing action runs on both gaining and losing
			// focus, with this view passed as the source.
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				((FormAction)mItem.getEndEditingAction()).executeFormAction(mItem, TablePasswordFormItemView.this);
			}
		});

		LinearLayout ll = (LinearLayout) this.getLayout().findViewById(R.id.editTextRegex);
		ll.addView(this.mEditText);

		this.addView(this.getLayout());
	}

}
