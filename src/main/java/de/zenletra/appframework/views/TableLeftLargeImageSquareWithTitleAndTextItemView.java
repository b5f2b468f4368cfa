/*
 * Fills a row layout with a title, a body text and a large square image, all in injectData. The
 * layout is attached at once, so no later step is needed.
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
import de.zenletra.appframework.entities.TableLeftLargeImageSquareWithTitleAndTextItem;

@SuppressLint("ViewConstructor")
public class TableLeftLargeImageSquareWithTitleAndTextItemView extends StyledFrameLayout {

	private TableLeftLargeImageSquareWithTitleAndTextItem mItem;

	public TableLeftLargeImageSquareWithTitleAndTextItemView(Context context,
			boolean isTableTypeGrouped, boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
	}

	@Override
	public void injectData(CustomEntity data) {
		this.mItem = (TableLeftLargeImageSquareWithTitleAndTextItem) data;
		this.setLayout((LinearLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.table_left_large_image_square_with_title_and_text_item, null, false));

		ColoredTextView title = (ColoredTextView) this.getLayout().findViewById(R.id.title);
		title.setText(this.mItem.getTitle());
		title.setAsTitle();

		ColoredTextView text = (ColoredTextView) this.getLayout().findViewById(R.id.text);
		text.setAsSubTitle();
		text.setText(this.mItem.getText());

		// ================
        // set image
        // ================
		final ImageView imageView = (ImageView) this.getLayout().findViewById(R.id.image);
        ((Activity)this.getContext()).runOnUiThread(new Runnable() {
			// The image is loaded through the parent's displayImage on the UI thread, and the
			// context must be an Activity or the cast fails. runOnUiThread runs the task right
			// away when already on the UI thread and posts it otherwise.
			@Override
			public void run() {
				TableLeftLargeImageSquareWithTitleAndTextItemView.this.displayImage(TableLeftLargeImageSquareWithTitleAndTextItemView.this.mItem.getImage(), imageView);
			}
		});

		// The layout is attached at the end of injectData, so the row is complete without an
		// addAdditionalData step.
		this.addView(this.getLayout());
	}

}
