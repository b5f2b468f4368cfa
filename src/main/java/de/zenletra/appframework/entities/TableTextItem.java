/*
 * Holds a text, a clickable-links flag and an optional Action for a group item that is neither a
 * list item nor a form element; the constructor starts with empty text, links enabled and no
 * action, and getGroupItemAction hands back that same action.
 */
package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

public class TableTextItem extends CustomEntity implements GroupItemInterface {
	private String mText;
	private boolean mClickableLinks;
	private Action mAction;

	@Override
	public String toString() {
		// With the defaults this yields " - true - "; an action's text follows the trailing
		// separator directly.
		String result = mText + " - " + mClickableLinks + " - ";

		if (mAction != null) {
			result = result + mAction.toString();
		}

		return result;
	}

	public TableTextItem() {
		mText = "";
		// Links default to clickable, so a caller wanting plain text must call
		// setClickableLinks(false).
		mClickableLinks = true;
		mAction = null;
	}

	/**
	 * @return the mText
	 */
	public String getText() {
		return mText;
	}

	/**
	 * @param pText
	 *            the mText to set
	 */
	public void setText(String pText) {
		mText = pText;
	}

	/**
	 * @return the mClickableLinks
	 */
	public boolean getClickableLinks() {
		return mClickableLinks;
	}

	/**
	 * @param pClickableLinks
	 *            the mClickableLinks to set
	 */
	public void setClickableLinks(boolean pClickableLinks) {
		mClickableLinks = pClickableLinks;
	}

	/**
	 * @return the mAction
	 */
	public Action getAction() {
		return mAction;
	}

	/**
	 * @param pAction
	 *            the mAction to set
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
