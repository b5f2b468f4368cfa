/*
 * Fills a row with a title, a text shown in the subtitle view and a medium square image, all in
 * injectData, then attaches the layout.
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
import de.zenletra.appframework.entities.TableLeftMediumImageSquareWithTitleAndTextItem;

@SuppressLint("ViewConstructor")
public class TableLeftMediumImageSquareWithTitleAndTextItemView extends StyledFrameLayout {

	private TableLeftMediumImageSquareWithTitleAndTextItem mItem;

	public TableLeftMediumImageSquareWithTitleAndTextItemView(Context context,
			boolean isTableTypeGrouped, boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
	}

	@Override
	public void injectData(CustomEntity data) {
		this.mItem = (TableLeftMediumImageSquareWithTitleAndTextItem) data;

		this.setLayout((LinearLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.table_left_medium_image_square_with_title_and_subtitle, null,
						false));

		ColoredTextView title = (ColoredTextView) this.getLayout().findViewById(R.id.title);
		title.setText(this.mItem.getTitle());
		title.setAsTitle();

		// The item's text, not a subtitle, fills the view with id subtitle.
		ColoredTextView text = (ColoredTextView) this.getLayout().findViewById(R.id.subtitle);
		text.setAsSubTitle();
		text.setText(this.mItem.getText());

		// ================
		// set image
		// ================
		final ImageView imageView = (ImageView) this.getLayout().findViewById(R.id.image);
        ((Activity)this.getContext()).runOnUiThread(new Runnable() {
			// Image loading runs through displayImage on the UI thread, which requires the context
			// to be an Activity; it runs now if already on that thread and is posted otherwise.
			@Override
			public void run() {
				TableLeftMediumImageSquareWithTitleAndTextItemView.this.displayImage(TableLeftMediumImageSquareWithTitleAndTextItemView.this.mItem.getImage(), imageView);
			}
		});


		// The layout is attached at the end of injectData, so the row needs no later setup call.
		this.addView(this.getLayout());
	}
}
