package de.zenletra.appframework.entities;

import android.view.View;

import java.util.ArrayList;

/**
 * A named group of entities parsed from an element with "groupName", tracking its item views and
 * selection limits.
 */
public class GroupMap extends CustomEntity {
	
	/** The m group id. */
	private String mGroupId;
	
	/** The m name. */
	private String mName;
	
	/** The m group items. */
	private ArrayList<CustomEntity> mGroupItems;
	
	/** The m type. */
	private String mType;
	
	/** The m minimum selections. */
	private int mMinimumSelections;
	
	/** The m maximum selections. */
	private int mMaximumSelections;
	
	/** The m is visible. */
	private boolean mIsVisible;
	
	/** The m group views. */
	private ArrayList<View> mGroupViews;

	
	
	/**
	 * Instantiates a new group map.
	 *
	 * @param name the name
	 */
	public GroupMap(String name) {
		this.mGroupId = "";
		this.mName = "";
		this.mGroupItems = new ArrayList<CustomEntity>();
		// -1 is the value kept when the data gives no minimum or maximum selection count.
		this.mMinimumSelections = -1;
		this.mMaximumSelections = -1;
		this.mIsVisible = true;
		this.mGroupViews = new ArrayList<View>();
		// The name passed in replaces the empty default set above.
		this.mName = name;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		String s = mName + "," + mMinimumSelections + "," + mMaximumSelections + ",";

		for (CustomEntity gm : mGroupItems) {
			s += gm.getClass().getSimpleName() + " - " + gm.toString();
		}
		return s;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object object) {
		// Equality compares toString output, so two groups match when name, limits and item texts
		// match; group id, type and visibility are ignored.
		return this.toString().equals(object.toString());
	}

	/**
	 * Gets the group id.
	 *
	 * @return the group id
	 */
	public String getGroupId() {
		return mGroupId;
	}

	/**
	 * Sets the group id.
	 *
	 * @param groupId the new group id
	 */
	public void setGroupId(String groupId) {
		this.mGroupId = groupId;
	}

	/**
	 * Sets the group items.
	 *
	 * @param groupItems the new group items
	 */
	public void setGroupItems(ArrayList<CustomEntity> groupItems) {
		this.mGroupItems = groupItems;
	}

	/**
	 * Gets the group items.
	 *
	 * @return the group items
	 */
	public ArrayList<CustomEntity> getGroupItems() {
		return mGroupItems;
	}

	/**
	 * Adds the group items.
	 *
	 * @param groupItem the group item
	 */
	public void addGroupItems(CustomEntity groupItem) {
		this.mGroupItems.add(groupItem);
	}

	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	public String getName() {
		return mName;
	}
	
	/**
	 * Gets the group views.
	 *
	 * @return the group views
	 */
	public ArrayList<View> getGroupViews() {
		return mGroupViews;
	}
	
	/**
	 * Sets the group views.
	 *
	 * @param groupViews the new group views
	 */
	public void setGroupViews(ArrayList<View> groupViews) {
		this.mGroupViews = groupViews;
	}
	
	/**
	 * Adds the group view.
	 *
	 * @param groupView the group view
	 */
	public void addGroupView(View groupView) {
		this.mGroupViews.add(groupView);
	}
	
	/**
	 * Checks if is list type.
	 *
	 * @return true, if is list type
	 */
	public boolean isListType() {
		// Only the type "TableGroupListForm" counts as a list type; a null type is not one.
		return mType != null && mType.equals("TableGroupListForm");
	}

	/**
	 * Gets the type.
	 *
	 * @return the type
	 */
	public String getType() {
		return mType;
	}
	
	/**
	 * Sets the type.
	 *
	 * @param type the new type
	 */
	public void setType(String type) {
		this.mType = type;
	}

	/**
	 * Gets the minimum selections.
	 *
	 * @return the minimum selections
	 */
	public int getMinimumSelections() {
		return mMinimumSelections;
	}

	/**
	 * Sets the minimum selections.
	 *
	 * @param minimumSelections the new minimum selections
	 */
	public void setMinimumSelections(int minimumSelections) {
		this.mMinimumSelections = minimumSelections;
	}

	/**
	 * Gets the maximum selections.
	 *
	 * @return the maximum selections
	 */
	public int getMaximumSelections() {
		return mMaximumSelections;
	}

	/**
	 * Sets the maximum selections.
	 *
	 * @param maximumSelections the new maximum selections
	 */
	public void setMaximumSelections(int maximumSelections) {
		this.mMaximumSelections = maximumSelections;
	}
	
	/**
	 * Removes the all group views.
	 */
	public void removeAllGroupViews() {
		// A new list is allocated rather than cleared, so callers still holding the old list keep
		// its views.
		this.mGroupViews = null;
		this.mGroupViews = new ArrayList<View>();
	}

	/**
	 * Checks if is visible.
	 *
	 * @return true, if is visible
	 */
	public boolean isVisible() {
		return mIsVisible;
	}

	/**
	 * Sets the visibility.
	 *
	 * @param isVisible the new visibility
	 */
	public void setIsVisible(boolean isVisible) {
		this.mIsVisible = isVisible;
	}
}
