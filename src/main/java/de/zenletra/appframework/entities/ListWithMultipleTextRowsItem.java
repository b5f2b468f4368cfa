package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

/**
 * This class represents a view with multiple text rows.
 * It contains {@link ListWithMultipleTextRowsItem#mCount}, {@link ListWithMultipleTextRowsItem#mRows}, {@link ListWithMultipleTextRowsItem#mActive}, {@link ListWithMultipleTextRowsItem#mForm}
 * and {@link ListWithMultipleTextRowsItem#mCustomView}
 * <br><br>
 * {@link de.zenletra.appframework.entities.ListWithMultipleTextRows}
 */
public class ListWithMultipleTextRowsItem  extends CustomEntity implements GroupItemInterface {
	
	//Attributes  
	private int mCount = 0;
	/**
	 * mCount is independent of mRows.size(), and nothing keeps the two in sync.
	 */
	private ArrayList<ListTextRowItem> mRows;
	private boolean mActive;
	private ArrayList<String> mForm = new ArrayList<String>();
	
	/**
	 * Implementation of {@link CustomEntity#toString}
	 */
	@Override
	public String toString() {
		String description = "";
        
		description = description + mCount;
		// There is no null guard, so setRows must be called before toString.
		for (ListTextRowItem listTextRowItem : mRows) {
			description = description + listTextRowItem.toString();
		}
        return description;
	}

	//Getter and setter      
    /**
     * @return the mCount
     */
    public int getCount() {
	    return mCount;
    }

	/**
	 * @param count the mCount to set
	 */
	public void setCount(int count) {
		this.mCount = count;
	}

	/**
	 * @return the mRows
	 */
	public ArrayList<ListTextRowItem> getRows() {
		return mRows;
	}

	/**
	 * @param rows the mRows to set
	 */
	public void setRows(ArrayList<ListTextRowItem> rows) {
		this.mRows = rows;
	}

	/**
	 * @param rows to add to mRows
	 */
	public void addRows(ArrayList<ListTextRowItem> rows) {
		// This needs an earlier setRows, because mRows starts as null.
		this.mRows.addAll(rows);
	}

	/**
	 * Getter of mActive
	 * @return mActive as boolean
	 */
	public boolean isActive() {
		return mActive;
	}

	/**
	 * Setter of mActive
	 * @param isActive the mActive to set
	 */
	public void setActive(boolean isActive) {
		this.mActive = isActive;
	}

	public ArrayList<String> getForm() {
		return mForm;
	}

	public void setForm(ArrayList<String> form) {
		this.mForm = form;
	}

	@Override
	public Action getGroupItemAction() {
		// There are no actions in this element
		return null;
	}
	
	@Override
	public void setViewObject(View view) {
		mCustomView = view;
	}
	
	@Override
	public View getViewObject() {
		return mCustomView;
	}

	@Override
	public boolean isListItem() {
		return true;
	}

	@Override
	public ArrayList<Action> getGroupItemChildrenActions() {
		ArrayList<Action> list = new ArrayList<Action>();
		// The list is index-aligned with mRows and may contain nulls for rows that have no action.
		for (ListTextRowItem row : mRows) {
			list.add(row.getAction());
		}
		return list;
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
