package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

/**
 * Shared contract for items shown inside a group, linking each entity to its rendered view and
 * actions.
 */
public interface GroupItemInterface {
	
	/**
	 * Gets the view object.
	 *
	 * @return the view object
	 */
	public View getViewObject();
	
	/**
	 * Sets the view object.
	 *
	 * @param viewObject the new view object
	 */
	public void setViewObject(View viewObject);
	
	/**
	 * Gets the group item action.
	 *
	 * @return the group item action
	 */
	public Action getGroupItemAction();
	
	/**
	 * Gets the group item children actions.
	 *
	 * @return the group item children actions
	 */
	public ArrayList<Action> getGroupItemChildrenActions();
	
	/**
	 * Checks if is form element.
	 *
	 * @return true, if is form element
	 */
	public boolean isFormElement();
	
	/**
	 * Checks if is list item.
	 *
	 * @return true, if is list item
	 */
	public boolean isListItem();

	/**
	 * Checks for action when visible.
	 *
	 * @return true, if successful
	 */
	boolean hasActionWhenVisible();
}
