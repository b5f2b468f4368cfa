/*
 * Holds the title, subtitle, image reference and optional action for a table row with a small
 * square image, and exposes them through GroupItemInterface. The image reference reaches the
 * inherited addImageToLoadingQueue only through setImage. The row reports that it is neither a
 * list item nor a form element, and it returns no child actions.
 */
package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

public class TableLeftSmallImageSquareWithTitleAndSubtitleItem extends CustomEntity implements GroupItemInterface {

	private String mTitle = "";
	private String mSubTitle = "";
	private String mImage = "";

	private Action mAction = null;

	public String toString() {
		// The output order is title, subtitle, image; for example, "T", "S" and "p.png" give "T -
		// S - p.png - ", with the action text appended only when an action is set.
		String result = mTitle + " - " + mSubTitle + " - "
				+ mImage + " - ";

		if (mAction != null) {
			result += mAction.toString();
		}
		return result;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String aTitle) {
		this.mTitle = aTitle;
	}

	public String getSubTitle() {
		return mSubTitle;
	}

	public void setSubTitle(String aSubTitle) {
		this.mSubTitle = aSubTitle;
	}

	public String getImage() {
		return mImage;
	}

	public void setImage(String aImage) {
		this.mImage = aImage;

		// Add Image Url to Queue
		this.addImageToLoadingQueue(aImage);
	}

	public Action getAction() {
		return mAction;
	}

	@Override
	public boolean isListItem() {
		return false;
	}

	public void setAction(Action aAction) {
		this.mAction = aAction;
	}

	@Override
	public Action getGroupItemAction() {
		// Delegates to getAction, so group code sees null when no action was set.
		return this.getAction();
	}

	@Override
	public void setViewObject(View aView) {
		mCustomView = aView;
	}

	@Override
	public View getViewObject() {
		return mCustomView;
	}

	@Override
	public ArrayList<Action> getGroupItemChildrenActions() {
		// Returns null rather than an empty list, so any caller that iterates must check for null
		// first.
		return null;
	}

	@Override
	public boolean isFormElement() {
		return false;
	}

	@Override
	public boolean hasActionWhenVisible() {
		return false;
	}
}
