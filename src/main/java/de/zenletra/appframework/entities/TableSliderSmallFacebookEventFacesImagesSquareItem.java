/*
 * Holds an event id, a placeholder image and a placeholder text plus an optional Action for a
 * group item that is neither a list item nor a form element. All three strings start empty, and
 * setting the placeholder image also hands it to addImageToLoadingQueue.
 */
package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

/**
 * Entity-Klasse für SmallFacebookEventFacesImagesSquare
 * 
 */
public class TableSliderSmallFacebookEventFacesImagesSquareItem extends
		CustomEntity implements GroupItemInterface {
	private String mEid;
	private String mPlaceholderImage;
	private String mPlaceholderText;
	private Action mAction;

	public TableSliderSmallFacebookEventFacesImagesSquareItem() {
		mEid = "";
		mPlaceholderImage = "";
		mPlaceholderText = "";
	}

	@Override
	public String toString() {
		// The action's text is appended with no separator after the placeholder text, e.g. "e1 -
		// img - txt" followed directly by the action's toString.
		String result = mEid + " - " + mPlaceholderImage + " - "
				+ mPlaceholderText;

		if (mAction != null) {
			result = result + mAction.toString();
		}

		return result;
	}

	/**
	 * @return the mEid
	 */
	public String getEid() {
		return mEid;
	}

	/**
	 * @param pEid
	 *            the mEid to set
	 */
	public void setEid(String pEid) {
		mEid = pEid;
	}

	/**
	 * @return the mPlaceholderImage
	 */
	public String getPlaceholderImage() {
		return mPlaceholderImage;
	}

	/**
	 * @param pPlaceholderImage
	 *            the mPlaceholderImage to set
	 */
	public void setPlaceholderImage(String pPlaceholderImage) {
		mPlaceholderImage = pPlaceholderImage;
		// Each call passes the new value on to addImageToLoadingQueue; nothing in this class
		// checks for an empty or repeated image first.
		addImageToLoadingQueue(mPlaceholderImage);
	}

	/**
	 * @return the mPlaceholderText
	 */
	public String getPlaceholderText() {
		return mPlaceholderText;
	}

	/**
	 * @param pPlaceholderText
	 *            the mPlaceholderText to set
	 */
	public void setPlaceholderText(String pPlaceholderText) {
		mPlaceholderText = pPlaceholderText;
	}

	/**
	 * @param pAction
	 *            the mAction to set
	 */
	public void setAction(Action pAction) {
		this.mAction = pAction;
	}

	/**
	 * @return the mAction
	 */
	public Action getAction() {
		return mAction;
	}

	public Action getGroupItemAction() {
		return getAction();
	}

	public void setViewObject(View pView) {
		mCustomView = pView;
	}

	public View getViewObject() {
		return mCustomView;
	}

	public boolean isListItem() {
		return false;
	}

	/**
	 * Returns null rather than an empty list, so callers must check before iterating.
	 */
	public ArrayList<Action> getGroupItemChildrenActions() {
		return null;
	}

	public boolean isFormElement() {
		return false;
	}

	@Override
	public boolean hasActionWhenVisible() {
		return false;
	}

}
