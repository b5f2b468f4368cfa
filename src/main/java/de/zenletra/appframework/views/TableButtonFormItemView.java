/*
 * Wraps a single full-width button in a layout. The button's text is the item's title, and its
 * click is wired through setClickAction, so an item without an action yields a button that does
 * nothing when tapped.
 */
package de.zenletra.appframework.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.TableButtonFormItem;

/**
 * Form cell with a button showing the item's title; a tap runs the item's action, e.g. the
 * form's submit.
 */
@SuppressLint("ViewConstructor")
public class TableButtonFormItemView extends StyledFrameLayout {

	private TableButtonFormItem mItem;

	public TableButtonFormItemView(Context context, boolean isTableTypeGrouped, boolean cacheImages) {
		super(context, isTableTypeGrouped, cacheImages);
	}

	@Override
	public void injectData(CustomEntity data) {
		this.mItem = (TableButtonFormItem) data;
		this.setLayout(new LinearLayout(getContext()));

		Button button = new Button(getContext());
		button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		button.setText(this.mItem.getTitle());
		// The listener goes on the button, not on the cell, so only taps on the button itself run
		// the action.
		setClickAction(button, this.mItem.getAction());
		this.getLayout().addView(button);

		this.addView(this.getLayout());
	}
}
