package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

/**
 * This class represents a View with multiple text rows, images and three columns.
 * It contains {@link ListWithMultipleLeftImageAndRightThreeColumnsItem#mCount},
 * {@link ListWithMultipleLeftImageAndRightThreeColumnsItem#mRows}, {@link ListWithMultipleLeftImageAndRightThreeColumnsItem#mActive}, {@link ListWithMultipleLeftImageAndRightThreeColumnsItem#mForm}
 * and {@link ListWithMultipleLeftImageAndRightThreeColumnsItem#mCustomView}
 * <br><br>
 * {@link de.zenletra.appframework.entities.ListWithMultipleLeftImageAndRightThreeColumns}
 */
public class ListWithMultipleLeftImageAndRightThreeColumnsItem extends CustomEntity implements GroupItemInterface {

	//Attributes  
	private int mCount = 0;
	/**
	 * mRows starts as null. The setter keeps the caller's list, so later changes to that list show
	 * up here.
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
		// This null check keeps toString safe before setRows is called. addRows and
		// getGroupItemChildrenActions do not have the same guard.
		if (mRows != null) {
			for (ListTextRowItem listTextRowItem : mRows) {
				description = description + listTextRowItem.toString();
			}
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
		// This throws NullPointerException if setRows has not been called first, since mRows
		// starts as null.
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
		// This adds one action per row, in row order. A row without an action adds a null entry,
		// so the list size always equals the number of rows.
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
