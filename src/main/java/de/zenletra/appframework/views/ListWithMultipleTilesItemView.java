/*
 * Builds a vertical layout of horizontal rows from the entity's tiles. A new row starts whenever
 * none exists yet or the current one is full. Each tile is inflated into that row, gets its title
 * and image, and has its action wired through the base class. The finished layout is added to the
 * frame only after every row is filled.
 */
package de.zenletra.appframework.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.ListTileItem;
import de.zenletra.appframework.entities.ListWithMultipleTilesItem;

/**
 * Tiles of an image and a title, three in a row; a tap on a tile clicks its action.
 */
@SuppressLint("ViewConstructor")
public class ListWithMultipleTilesItemView extends StyledFrameLayout {

	private static final int TILES_PER_ROW = 3;

	public ListWithMultipleTilesItemView(Context context, boolean isTableTypeGrouped, boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
	}

	@Override
	public void injectData(CustomEntity data) {
		setLayout(new LinearLayout(getContext()));
		getLayout().setOrientation(LinearLayout.VERTICAL);
		LinearLayout row = null;
		for (ListTileItem item : ((ListWithMultipleTilesItem) data).getTiles()) {
			// With seven tiles the rows hold 3, 3 and 1 tiles, so the first tile and every fourth
			// after it open a new row; every row gets a weight sum of three, including a short
			// last one.
			if (row == null || row.getChildCount() == TILES_PER_ROW) {
				row = new LinearLayout(getContext());
				row.setWeightSum(TILES_PER_ROW);
				getLayout().addView(row);
			}
			// Passing row as parent with attachToRoot false gives the tile the row's layout params
			// without attaching it; row.addView below attaches it.
			View tile = LayoutInflater.from(getContext()).inflate(R.layout.list_tile_item, row, false);
			ColoredTextView title = (ColoredTextView) tile.findViewById(R.id.title);
			title.setAsTitle();
			title.setText(item.getTitle());
			displayImage(item.getImage(), (ImageView) tile.findViewById(R.id.image));
			setClickAction(tile, item.getAction());
			row.addView(tile);
		}
		addView(getLayout());
	}
}
