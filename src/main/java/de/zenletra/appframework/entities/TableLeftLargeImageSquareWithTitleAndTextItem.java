/*
 * Holds the title, text, image reference and optional action for one table row, and hands them to
 * group-rendering code through GroupItemInterface. The image string is queued for loading, through
 * the inherited addImageToLoadingQueue, only when setImage is called, so the empty default is
 * never queued. The row reports that it is neither a list item nor a form element.
 */
package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

public class TableLeftLargeImageSquareWithTitleAndTextItem extends CustomEntity implements GroupItemInterface {

	private String mImage = "";
	private String mTitle = "";
	private String mText = "";

	private Action mAction = null;

	@Override
	public String toString() {
		// Fields are joined with " - ", and the action text is appended only when an action is
		// set; for example, title "A", text "B", image "c.png" and no action give "A - B - c.png -
		// ".
		String result = mTitle + " - " + mText + " - " + mImage + " - ";

		if (mAction != null) {
			result += mAction.toString();
		}
		return result;
	}

	public String getImage() {
		return mImage;
	}

	public void setImage(String aImage) {
		mImage = aImage;

		// Add Image Url to Queue
		addImageToLoadingQueue(aImage);
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String aTitle) {
		mTitle = aTitle;
	}

	public String getText() {
		return mText;
	}

	public void setText(String aText) {
		mText = aText;
	}

	public Action getAction() {
		return mAction;
	}

	public void setAction(Action aAction) {
		mAction = aAction;
	}

	@Override
	public Action getGroupItemAction() {
		return getAction();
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
	public boolean isListItem() {
		return false;
	}

	@Override
	public ArrayList<Action> getGroupItemChildrenActions() {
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
