/*
 * Wraps one Action as a group item that is neither a list item nor a form element; toString and
 * getGroupItemAction both defer to that action, and it is the only item here whose
 * hasActionWhenVisible returns true.
 */
package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

public class TableShowNextPageItem extends CustomEntity implements GroupItemInterface {

	private Action mAction = null;

	@Override
	public String toString() {
		// Without an action the item prints as an empty string rather than "null".
		if (mAction != null) {
			return mAction.toString();
		}

		return "";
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

	public boolean isListItem() {
		return false;
	}

	public boolean isFormElement() {
		return false;
	}

	public ArrayList<Action> getGroupItemChildrenActions() {
		return null;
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

	@Override
	public boolean hasActionWhenVisible() {
		return true;
	}
}
