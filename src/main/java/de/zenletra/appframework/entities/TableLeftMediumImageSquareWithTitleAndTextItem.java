/*
 * Holds the title, text, image reference and optional action for one table row, and hands them to
 * group code through GroupItemInterface. setImage both stores the reference and passes it to the
 * inherited addImageToLoadingQueue, so the empty default image is never queued. This row is
 * neither a list item nor a form element, has no child actions and has no action that runs on
 * becoming visible.
 */
package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

public class TableLeftMediumImageSquareWithTitleAndTextItem  extends CustomEntity implements GroupItemInterface {

	private String mImage = "";
	private String mTitle = "";
	private String mText = "";

	private Action mAction = null;

	public String toString() {
		// The title, text and image are joined with " - "; for example, "A", "B" and "x.png" give
		// "A - B - x.png - ", with the action text appended only when an action is set.
		String result = mTitle + " - " + mText + " - " + mImage
				+ " - ";

		if (mAction != null) {
			result += mAction.toString();
		}
		return result;
	}

	public String getImage()
	{
		return this.mImage;
	}

	public void setImage(String aImage)
	{
		this.mImage = aImage;

		// Add Image Url to Queue
		this.addImageToLoadingQueue(aImage);
	}

	public String getTitle()
	{
		return this.mTitle;
	}

	public void setTitle(String aTitle)
	{
		this.mTitle = aTitle;
	}

	public String getText()
	{
		return this.mText;
	}

	public void setText(String aText)
	{
		this.mText = aText;
	}

	public Action getAction() {
		return this.mAction;
	}

	public void setAction(Action aAction) {
		this.mAction = aAction;
	}

	@Override
	public Action getGroupItemAction() {
		// Delegates to getAction, so the result is null until an action is set.
		return this.getAction();
	}

	@Override
	public void setViewObject(View aView) {
		this.mCustomView = aView;
	}

	@Override
	public View getViewObject() {
		return this.mCustomView;
	}

	@Override
	public boolean isListItem() {
		return false;
	}

	@Override
	public ArrayList<Action> getGroupItemChildrenActions() {
		// Returns null, not an empty list, so callers must check for null before iterating.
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
