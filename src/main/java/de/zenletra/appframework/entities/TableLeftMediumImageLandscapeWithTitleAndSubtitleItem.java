/*
 * Holds the title, subtitle, image reference and optional action for one table row, and exposes
 * them to group code through GroupItemInterface. Storing an image through setImage also passes it
 * to the inherited addImageToLoadingQueue, which is the only place this class queues anything. The
 * row reports that it is neither a list item nor a form element, and it has no child actions.
 */
package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

public class TableLeftMediumImageLandscapeWithTitleAndSubtitleItem extends CustomEntity implements GroupItemInterface{

	private String mImage = "";
	private String mTitle = "";
	private String mSubtitle = "";
	private Action mAction = null;

	public String toString() {
		// Builds the string in the order title, subtitle, image; for example, "T", "S" and "i.png"
		// without an action give "T - S - i.png - ".
		String result = mTitle + " - " + mSubtitle + " - "
				+ mImage + " - ";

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
		// The field is assigned before queueing, so getImage already returns the new value while
		// it is being loaded.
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

	public String getSubtitle()
	{
		return this.mSubtitle;
	}

	public void setSubtitle(String aSubtitle)
	{
		this.mSubtitle = aSubtitle;
	}

	public Action getAction() {
		return this.mAction;
	}

	public void setAction(Action aAction) {
		this.mAction = aAction;
	}

	@Override
	public Action getGroupItemAction() {
		// Delegates to getAction, so the result is null until setAction is called.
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
		// Returns null rather than an empty list, so callers must check for null first.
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
