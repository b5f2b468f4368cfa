package de.zenletra.appframework.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.actions.ActionshowSignatureForm;
import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.TableSignatureFormItem;
import de.zenletra.appframework.helper.StoreImageHelper;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;

/**
 * Form cell for a signature: a tap runs the item's action, which opens the signature screen. The
 * cell shows the stored signature and sends it, as Base64 PNG, with the form.
 */
@SuppressLint("ViewConstructor")
public class TableSignatureFormItemView extends StyledFrameFormLayout {

	private TableSignatureFormItem mItem;
	private ImageView mSignatureImage;

	public TableSignatureFormItemView(Context context, boolean isTableTypeGrouped,
			boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
	}

	@SuppressLint("InflateParams")
	@Override
	public void injectData(CustomEntity data) {
		this.mItem = (TableSignatureFormItem) data;
		// Reuses the free text form layout for its title, border, error text and editTextRegex
		// container. The layout is attached only in addAdditionalData, after the image is added.
		this.setLayout((LinearLayout)((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.table_free_text_form_item, null, false));

		ColoredTextView title = (ColoredTextView) this.getLayout().findViewById(R.id.title);
		title.setAsTitle();
		title.setText(this.mItem.getTitle());
	}

	@Override
	public void addAdditionalData(ActivityMain activity) {
		// The indexes are set by now, so the action stores the signature under the name this
		// view reads it back by.
		try {
			if (this.mItem.getAction() instanceof ActionshowSignatureForm) {
				((ActionshowSignatureForm) this.mItem.getAction()).setSignatureName(this.mItem.getViewElementUniqueName());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Created here, not in injectData, so onWindowFocusChanged checks for null in case focus
		// comes before this runs.
		this.mSignatureImage = new ImageView(activity);
		this.mSignatureImage.setAdjustViewBounds(true);
		((LinearLayout) this.getLayout().findViewById(R.id.editTextRegex)).addView(this.mSignatureImage);

		// Only the border takes taps, not the whole cell.
		setClickAction(this.getLayout().findViewById(R.id.border), this.mItem.getAction());

		showStoredSignature();
		this.addView(this.getLayout());
	}

	/**
	 * The page's window gets the focus back when the signature screen closes, so a signature
	 * saved there shows up here.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (hasWindowFocus && this.mSignatureImage != null) {
			showStoredSignature();
		}
	}

	/**
	 * Reads the stored signature into the item and shows it; without one the image is hidden.
	 */
	private void showStoredSignature() {
		// A null bitmap means nothing is stored under the name, as before a first save.
		Bitmap bitmap = new StoreImageHelper(getContext()).getStoredImage(this.mItem.getViewElementUniqueName());
		this.mItem.setBitmap(bitmap);
		if (bitmap != null) {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
			// NO_WRAP keeps the Base64 on one line, without line breaks, in the form value.
			this.mItem.setSignatureString(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
			this.mSignatureImage.setImageBitmap(bitmap);
			this.mSignatureImage.setVisibility(VISIBLE);
		} else {
			// Empty rather than null, so checkFormErrors can call isEmpty and getFormData sends
			// "".
			this.mItem.setSignatureString("");
			this.mSignatureImage.setVisibility(GONE);
		}
	}

	@Override
	public Object getFormData() {
		return this.mItem.getSignatureString();
	}

	/**
	 * A required signature that is missing shows the item's error message.
	 */
	@Override
	public boolean checkFormErrors() {
		boolean error = this.mItem.isRequired() && this.mItem.getSignatureString().isEmpty();
		showError(error, this.mItem.getErrorMessage());
		return error;
	}
}
