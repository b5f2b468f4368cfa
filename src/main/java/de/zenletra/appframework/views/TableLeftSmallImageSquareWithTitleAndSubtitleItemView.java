/*
 * Fills a row with a title, a subtitle that collapses when empty and a small square image, all
 * inside injectData, and attaches the layout at the end.
 */
package de.zenletra.appframework.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.TableLeftSmallImageSquareWithTitleAndSubtitleItem;

@SuppressLint("ViewConstructor")
public class TableLeftSmallImageSquareWithTitleAndSubtitleItemView extends StyledFrameLayout {

	private TableLeftSmallImageSquareWithTitleAndSubtitleItem mItem;

	public TableLeftSmallImageSquareWithTitleAndSubtitleItemView(Context context,
			boolean isTableTypeGrouped, boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
	}

	@Override
	public void injectData(CustomEntity data) {
		this.mItem = (TableLeftSmallImageSquareWithTitleAndSubtitleItem) data;
		this.setLayout((LinearLayout) ((LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.table_left_small_image_square_with_title_and_subtitle, null, false));

		ColoredTextView title = (ColoredTextView) this.getLayout().findViewById(R.id.title);
		title.setText(this.mItem.getTitle());
		title.setAsTitle();

		ColoredTextView subTitle = (ColoredTextView) this.getLayout().findViewById(R.id.subtitle);
		// An empty subtitle is set to GONE so it takes no space and the title stands alone.
		// getSubTitle must not return null.
		if (!this.mItem.getSubTitle().equals("")) {
			subTitle.setText(this.mItem.getSubTitle());
			subTitle.setAsSubTitle();
		} else {
			subTitle.setVisibility(GONE);
		}

		// ================
		// set image
		// ================
		final ImageView imageView = (ImageView) this.getLayout().findViewById(R.id.image);
		((Activity)this.getContext()).runOnUiThread(new Runnable() {
			// The image is passed to displayImage on the UI thread, which requires the context to
			// be an Activity; it runs now if already on that thread and is posted otherwise.
			@Override
			public void run() {
				TableLeftSmallImageSquareWithTitleAndSubtitleItemView.this.displayImage(TableLeftSmallImageSquareWithTitleAndSubtitleItemView.this.mItem.getImage(), imageView);
			}
		});
		// No addAdditionalData step is needed, because the row is complete here.
		this.addView(this.getLayout());
	}

}
