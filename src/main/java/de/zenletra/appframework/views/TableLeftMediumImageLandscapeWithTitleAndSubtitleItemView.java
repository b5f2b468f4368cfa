/*
 * Fills a row with a title, an optional subtitle and a medium landscape image in injectData, and
 * attaches the row straight away. A missing image, given as an empty string or the text "null", is
 * replaced by the app launcher icon shown square.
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
import de.zenletra.appframework.entities.TableLeftMediumImageLandscapeWithTitleAndSubtitleItem;

@SuppressLint("ViewConstructor")
public class TableLeftMediumImageLandscapeWithTitleAndSubtitleItemView extends StyledFrameLayout {

	private TableLeftMediumImageLandscapeWithTitleAndSubtitleItem mItem;

	public TableLeftMediumImageLandscapeWithTitleAndSubtitleItemView(Context context,
			boolean isTableTypeGrouped, boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
	}

	@Override
	public void injectData(CustomEntity data) {
		this.mItem = (TableLeftMediumImageLandscapeWithTitleAndSubtitleItem) data;
		this.setLayout((LinearLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.table_left_medium_image_landscape_with_title_and_subtitle, null,
						false));

		ColoredTextView title = (ColoredTextView) this.getLayout().findViewById(R.id.title);
		title.setText(this.mItem.getTitle());
		title.setAsTitle();

		// An empty subtitle leaves the subtitle view as inflated. getSubtitle must not return null
		// here.
		if (!this.mItem.getSubtitle().equals("")) {
			ColoredTextView subTitle = (ColoredTextView) this.getLayout()
					.findViewById(R.id.subtitle);
			subTitle.setText(this.mItem.getSubtitle());
			subTitle.setAsSubTitle();
		}

		final ImageView imageView = (ImageView) this.getLayout().findViewById(R.id.image);
        ((Activity)this.getContext()).runOnUiThread(new Runnable() {
			// Loading goes through displayImage on the UI thread and needs the context to be an
			// Activity.
			@Override
			public void run() {
				TableLeftMediumImageLandscapeWithTitleAndSubtitleItemView.this.displayImage(TableLeftMediumImageLandscapeWithTitleAndSubtitleItemView.this.mItem.getImage(), imageView);
			}
		});

		// Both an empty string and the literal text "null" count as no image.
		if (this.mItem.getImage().equals("")
				|| this.mItem.getImage().equals("null")) {
			imageView.setImageResource(R.drawable.ic_launcher);
			// Copies the layout width into the height, so a fixed width gives a square
			// placeholder; for example, 120 px wide becomes 120 px high.
			imageView.getLayoutParams().height = imageView.getLayoutParams().width;
		}

		this.addView(this.getLayout());
	}

}
