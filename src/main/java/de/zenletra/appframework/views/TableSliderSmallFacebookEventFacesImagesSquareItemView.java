package de.zenletra.appframework.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.TableSliderSmallFacebookEventFacesImagesSquareItem;
import de.zenletra.appframework.helper.facebook.FacebookEventHelper;
import de.zenletra.appframework.helper.facebook.FacebookUICallback;

/**
 * Table cell with a row of square faces, one per attendee of the event; while no one is shown, it
 * shows the item's placeholder image and text. The profile pictures are on graph.facebook.com,
 * which the Facebook stand-in does not serve, so each face shows the placeholder image.
 */
@SuppressLint("ViewConstructor")
public class TableSliderSmallFacebookEventFacesImagesSquareItemView extends StyledFrameLayout {

	private TableSliderSmallFacebookEventFacesImagesSquareItem mItem;
	private LinearLayout mFacesRow;
	private ImageView mPlaceholderImage;
	private ColoredTextView mPlaceholderText;
	private int mFaceSize;

	public TableSliderSmallFacebookEventFacesImagesSquareItemView(Context context,
			boolean isTableTypeGrouped, boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
		// 50 dp in pixels, truncated by the cast: density 2.0 gives 100 and density 1.5 gives 75.
		// The placeholder image and every face use this size.
		mFaceSize = (int) (50 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	public void injectData(CustomEntity data) {
		this.mItem = (TableSliderSmallFacebookEventFacesImagesSquareItem) data;

		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);

		HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
		mFacesRow = new LinearLayout(getContext());
		scrollView.addView(mFacesRow);
		layout.addView(scrollView);

		mPlaceholderImage = new ImageView(getContext());
		mPlaceholderImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		layout.addView(mPlaceholderImage, new LinearLayout.LayoutParams(mFaceSize, mFaceSize));

		mPlaceholderText = new ColoredTextView(getContext());
		mPlaceholderText.setAsSubTitle();
		layout.addView(mPlaceholderText);

		this.setLayout(layout);
		this.addView(this.getLayout());
		// Needs mItem and all three views set above, so it must come last.
		drawEmptyList();
	}

	/**
	 * Shows the faces of the event's attendees, the active user first. Without a session, or if
	 * Facebook fails, the placeholder stays.
	 */
	public void drawUsers() {
		// The context must be an Activity or the cast throws. injectData must have run first,
		// since mItem and the views are used.
		new FacebookEventHelper((Activity) getContext()).getAttendingUsers(mItem.getEid(), new FacebookUICallback() {
			@Override
			public void complete(String ids) {
				// Clears earlier faces, so a repeated call replaces the row instead of appending
				// to it.
				mFacesRow.removeAllViews();
				mPlaceholderImage.setVisibility(GONE);
				mPlaceholderText.setVisibility(GONE);
				int padding = (int) getResources().getDimension(R.dimen.paddingSmall);
				for (String id : ids.split(",")) {
					ImageView face = new ImageView(getContext());
					face.setScaleType(ImageView.ScaleType.CENTER_CROP);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mFaceSize, mFaceSize);
					// The right margin spaces the faces apart in the scrolling row.
					params.rightMargin = padding;
					mFacesRow.addView(face, params);
					displayImage(mItem.getPlaceholderImage(), face);
				}
			}

			@Override
			public void error(String message) {
				// Error and cancel also remove faces shown by an earlier success.
				drawEmptyList();
			}

			@Override
			public void cancel() {
				drawEmptyList();
			}
		});
	}

	/**
	 * Removes the faces and shows the placeholder image and text.
	 */
	public void drawEmptyList() {
		mFacesRow.removeAllViews();
		mPlaceholderImage.setVisibility(VISIBLE);
		displayImage(mItem.getPlaceholderImage(), mPlaceholderImage);
		mPlaceholderText.setVisibility(VISIBLE);
		mPlaceholderText.setText(mItem.getPlaceholderText());
	}
}
