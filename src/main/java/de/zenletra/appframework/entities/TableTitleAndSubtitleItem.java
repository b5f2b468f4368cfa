/*
 * Holds a title, a subtitle and an optional Action for a group item that is neither a list item
 * nor a form element, with getGroupItemAction returning the same action set through setAction.
 */
package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

public class TableTitleAndSubtitleItem extends CustomEntity implements GroupItemInterface {
	private String mTitle;
	private String mSubtitle;
	private Action mAction;
	
	@Override
	public String toString() {
		// Title and subtitle are joined by a comma, and the action's text is appended with no
		// separator, e.g. "A, B" then the action text.
		String result = mTitle + ", " + mSubtitle;

		if (mAction != null) {
			result = result + mAction.toString();
		}

		return result;
	}
	
	public TableTitleAndSubtitleItem () {
		mTitle = "";
		mSubtitle = "";
		mAction = null;
	}
	
	/**
	 * @return the mTitle
	 */
	public String getTitle() {
		return mTitle;
	}
	
	/**
	 * @param pTitle the mTitle to set
	 */
	public void setTitle(String pTitle) {
		mTitle = pTitle;
	}
	
	/**
	 * @return the mSubtitle
	 */
	public String getSubtitle() {
		return mSubtitle;
	}

	/**
	 * @param pSubtitle the mSubtitle to set
	 */
	public void setSubtitle(String pSubtitle) {
		mSubtitle = pSubtitle;
	}

	/**
	 * @return the mAction
	 */
	public Action getAction() {
		return mAction;
	}

	/**
	 * @param pAction the mAction to set
	 */
	public void setAction(Action pAction) {
		mAction = pAction;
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
	 * Always null here, never an empty list, so callers must null-check before iterating.
	 */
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
