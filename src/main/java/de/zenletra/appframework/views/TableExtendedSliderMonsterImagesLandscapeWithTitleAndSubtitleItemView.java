/*
 * Shows a full-width slideshow row. injectData keeps the item and inflates the row layout.
 * addAdditionalData later sizes the slider to the screen width, starts its timer and attaches the
 * layout, so injectData must run first.
 */
package de.zenletra.appframework.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.TableExtendedSliderMonsterImagesLandscapeWithTitleAndSubtitleItem;
import de.zenletra.appframework.helper.CircularHorizontalScrollView;
import de.zenletra.appframework.helper.DisplaySizeHelper;

public class TableExtendedSliderMonsterImagesLandscapeWithTitleAndSubtitleItemView extends StyledFrameLayout {

	/**
	 * Entity set by injectData; its image size drives the slider height, and the whole item is
	 * passed to the slider.
	 */
	private TableExtendedSliderMonsterImagesLandscapeWithTitleAndSubtitleItem mItem;

	public TableExtendedSliderMonsterImagesLandscapeWithTitleAndSubtitleItemView(Context context,
			boolean isTableTypeGrouped, boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
	}

	@Override
	public void injectData(CustomEntity data) {
		this.mItem = (TableExtendedSliderMonsterImagesLandscapeWithTitleAndSubtitleItem) data;
		this.setLayout((LinearLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(
						R.layout.table_extended_slider_monster_images_landscape_with_title_and_subtitle_item,
						null, false));
	}

	@Override
	public void addAdditionalData(ActivityMain mainActivity) {
		int imageViewWidth = DisplaySizeHelper.getDisplayWidth(getContext());

		int currentImageWidth = this.mItem.getImageSizeWidth();
		int currentImageHeight = this.mItem.getImageSizeHeight();

		// Keeps the image aspect ratio at full display width; the float cast avoids integer
		// division and +0.5f rounds to nearest. Example: an 800x600 image on a 1080 px display
		// gives 0.75 * 1080 + 0.5 = 810.5, so 810.
		int imageViewHeight = (int) ((currentImageHeight / (float) currentImageWidth)
				* imageViewWidth + 0.5f);

		CircularHorizontalScrollView sliderView = ((CircularHorizontalScrollView) this.getLayout()
				.findViewById(R.id.image_container));

		// init the slider view
		sliderView.initSlideShow(imageViewWidth, imageViewHeight, this.mItem);
		// and start the timer
		sliderView.startSliderTimer();

		// The layout is attached only here, after the slider is set up, so the row stays empty
		// until this method runs.
		this.addView(this.getLayout());
	}

}
