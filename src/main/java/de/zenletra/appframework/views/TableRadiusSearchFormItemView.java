/*
 * Builds a vertical column: title, single-line address field, locate button, radius label, slider
 * and a hidden error line. The locate button clears the held coordinates and asks GeoCodingManager
 * to geocode the trimmed address, with this view as callback. Both callback methods end in
 * showLocation, which dismisses the fragment's dialog, stores the result, shows the error line
 * when nothing was found and writes the found city into the field. The radius is the slider
 * minimum plus the seekbar's progress, because the seekbar always counts from zero.
 */
package de.zenletra.appframework.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.android.gms.maps.model.LatLng;

import de.zenletra.appframework.callbacks.GeoCodingCallback;
import de.zenletra.appframework.contenthandler.GeoCodingManager;
import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.GeoCodingAddressResult;
import de.zenletra.appframework.entities.TableRadiusSearchFormItem;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form cell for a radius search: an address (empty = the GPS position) that is geocoded on a tap,
 * and a radius. Its form data are the found coordinates and the radius.
 */
@SuppressLint("ViewConstructor")
public class TableRadiusSearchFormItemView extends StyledFrameFormLayout implements GeoCodingCallback {

	private TableRadiusSearchFormItem mItem;

	private EditText mEditText;
	private SeekBar mSeekBar;
	private ColoredTextView mRadiusText;
	private ColoredTextView mErrorText;
	/**
	 * Lower bound of the radius; the seekbar's progress is an offset from it, so getRadius adds it
	 * back.
	 */
	private int mMinimum;
	/** The found coordinates, null until found */
	private LatLng mLatLng = null;

	public TableRadiusSearchFormItemView(Context context, boolean isTableTypeGrouped, boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
	}

	@Override
	public void injectData(CustomEntity data) {
		this.mItem = (TableRadiusSearchFormItem) data;
		this.setLayout(new LinearLayout(getContext()));
		this.getLayout().setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		ColoredTextView title = new ColoredTextView(getContext());
		title.setAsTitle();
		title.setText(this.mItem.getTitle());
		this.getLayout().addView(title);

		this.mEditText = new EditText(getContext());
		this.mEditText.setSingleLine(true);
		this.mEditText.setLayoutParams(params);
		this.mEditText.setTextColor(this.mColors.getTableCellTitleText());
		this.mEditText.setHintTextColor(this.mColors.getTableCellSubtitleText());
		this.mEditText.setText(this.mItem.getDefaultText());
		this.mEditText.setHint(this.mItem.getPlaceholderText());
		this.getLayout().addView(this.mEditText);

		Button locate = new Button(getContext());
		locate.setText(R.string.radius_search_locate);
		locate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing first means that while a lookup runs, or after it fails, getFormData
				// returns null rather than the previous place.
				mLatLng = null;
				GeoCodingManager.requestGeoData(mActivity, mEditText.getText().toString().trim(), TableRadiusSearchFormItemView.this);
			}
		});
		this.getLayout().addView(locate);

		// the radius from the slider minimum to maximum (-1 = unset)
		this.mMinimum = Math.max(this.mItem.getSliderMinimumValue(), 0);
		// An unset minimum of -1 becomes 0, and a maximum below the minimum is raised to it, so
		// setMax never gets a negative range; minimum 5 and maximum 50 give progress 0 to 45.
		int maximum = Math.max(this.mItem.getSliderMaximumValue(), this.mMinimum);
		this.mRadiusText = new ColoredTextView(getContext());
		this.mRadiusText.setAsSubTitle();
		this.mSeekBar = new SeekBar(getContext());
		this.mSeekBar.setLayoutParams(params);
		this.mSeekBar.setMax(maximum - this.mMinimum);
		this.mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				mRadiusText.setText(getContext().getString(R.string.radius_search_radius, getRadius()));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		// A default of 20 with minimum 5 sets progress 15, which getRadius turns back into 20; a
		// default below the minimum clamps to progress 0, so the radius equals the minimum.
		this.mSeekBar.setProgress(Math.max(this.mItem.getDefaultSliderValue() - this.mMinimum, 0));
		// The label is set explicitly because the listener only fires on a change, and a progress
		// that stays at 0 would leave the label empty.
		this.mRadiusText.setText(getContext().getString(R.string.radius_search_radius, getRadius()));
		this.getLayout().addView(this.mRadiusText);
		this.getLayout().addView(this.mSeekBar);

		this.mErrorText = new ColoredTextView(getContext());
		this.mErrorText.setText(R.string.radius_search_not_found);
		this.mErrorText.setTextColor(this.mColors.getTableCellBackgroundError());
		this.mErrorText.setVisibility(GONE);
		this.getLayout().addView(this.mErrorText);

		this.addView(this.getLayout());
	}

	private int getRadius() {
		return this.mMinimum + this.mSeekBar.getProgress();
	}

	/**
	 * Takes the first address found for the typed address.
	 */
	@Override
	public void provideLatLngDataArray(HashMap<GeoCodingAddressResult, LatLng> addresses) {
		if (addresses.isEmpty()) {
			showLocation(null, null);
		} else {
			// The entry taken is the first in the map's iteration order, which a HashMap does not
			// tie to the order the results were added.
			GeoCodingAddressResult address = addresses.keySet().iterator().next();
			showLocation(address, addresses.get(address));
		}
	}

	/**
	 * Takes the address found for the GPS position.
	 */
	@Override
	public void provideLatLngDataSingle(GeoCodingAddressResult address, LatLng latLng) {
		showLocation(address, latLng);
	}

	private void showLocation(GeoCodingAddressResult address, LatLng latLng) {
		// Runs on both the found and the not-found path, so the dialog closes either way.
		mActivity.getCurrentFragment().dismissDialog();
		this.mLatLng = latLng;
		this.mErrorText.setVisibility(latLng == null ? VISIBLE : GONE);
		// A null address or an empty city leaves the typed text as it is.
		if (address != null && !address.getCity().equals("")) {
			this.mEditText.setText(address.getCity());
		}
	}

	/**
	 * @return {"lat","lng","radius"}, or null while no place was found
	 */
	@Override
	public Object getFormData() {
		if (this.mLatLng == null) {
			return null;
		}
		try {
			// For example, it yields {"lat":52.5,"lng":13.4,"radius":20}; put throws JSONException
			// only for a NaN or infinite coordinate, which then yields null.
			return new JSONObject().put("lat", this.mLatLng.latitude).put("lng", this.mLatLng.longitude).put("radius", getRadius());
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public boolean checkFormErrors() {
		// No error is ever reported, so a form can be submitted without a place found; getFormData
		// then returns null.
		return false;
	}
}
