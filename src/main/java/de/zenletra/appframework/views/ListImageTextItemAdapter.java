/*
 * Fills recycled rows from ListTextRowItem entries with up to three text lines, an optional image
 * and a background colour. Rows that have an action get pressed-state text colours and mark their
 * cell as having clickable subviews.
 */
package de.zenletra.appframework.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.ListTextRowItem;
import de.zenletra.appframework.helper.ColorStateListHelper;

import java.util.ArrayList;

public class ListImageTextItemAdapter extends CustomListAdapter {

    public ListImageTextItemAdapter(Context context, ArrayList<ListTextRowItem> items, boolean cacheImages) {
        super(context, items, cacheImages);
    }

    public void setItems(ArrayList<ListTextRowItem> items) {
        // Only the list reference is replaced; the caller has to notify the adapter for the list
        // view to refresh.
        mItems = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // Rows are recycled, so each property below is set in both branches to clear what the
        // previous item left.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.list_image_text_row_item, parent, false);
        }

        ListTextRowItem item = mItems.get(position);

        ColoredFrameLayout coloredFrameLayout = (ColoredFrameLayout) rowView.findViewById(R.id.border);
        if (item.getColor() != null) {
            // parseColor throws IllegalArgumentException on a string it can't parse. No border is
            // drawn here, since hasBorder is false.
            coloredFrameLayout.setCustomBackground(Color.parseColor(item.getColor()), false);
        } else {
            coloredFrameLayout.setCustomBackground(Color.TRANSPARENT, false);
        }
        // This pass uses whatever clickable-subview flag the cell already holds; the flag set
        // below takes effect on the next padding pass.
        coloredFrameLayout.setPadding(false);

        ColoredTextView topText = (ColoredTextView) rowView.findViewById(R.id.top_text);
        ColoredTextView middleText = (ColoredTextView) rowView.findViewById(R.id.middle_text);
        ColoredTextView bottomText = (ColoredTextView) rowView.findViewById(R.id.bottom_text);

        // Role colours are set first so that getChoosenColor below returns them, and so that a
        // recycled row without an action loses any earlier state list.
        topText.setAsTitle();
        middleText.setAsSubTitle();
        bottomText.setAsSubTitle();

        topText.setText(item.getTopText());
        middleText.setText(item.getMiddleText());
        bottomText.setText(item.getBottomText());

        if (item.getAction() != null) {
            coloredFrameLayout.setHasClickableSubViews(true);
            // Each state list is built from the role colour chosen just above.
            topText.setTextColor(new ColorStateListHelper.ColorStateListTitle(topText.getChoosenColor()).getColorStateList());
            middleText.setTextColor(new ColorStateListHelper.ColorStateListSubTitle(middleText.getChoosenColor()).getColorStateList());
            bottomText.setTextColor(new ColorStateListHelper.ColorStateListSubTitle(bottomText.getChoosenColor()).getColorStateList());
        } else {
            coloredFrameLayout.setHasClickableSubViews(false);
        }

        /* Set image */

        ImageView imageView = (ImageView) rowView.findViewById(R.id.image);
        if (item.getImage() != null) {
            imageView.setVisibility(View.VISIBLE);
            displayImage(item.getImage(), imageView);
        } else {
            // GONE also removes the image's space from the row layout.
            imageView.setVisibility(View.GONE);
        }

        return rowView;
    }
}
