package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

/**
 * This class represents a view with multiple local forms.
 * It contains {@link ListWithMultipleLocalFormItem#mCount},
 * {@link ListWithMultipleLocalFormItem#mRows}, {@link ListWithMultipleLocalFormItem#mActive} and {@link ListWithMultipleLocalFormItem#mForm}
 * {@link ListWithMultipleLocalFormItem#mCustomView}
 * <br><br>
 * {@link de.zenletra.appframework.entities.ListWithMultipleLocalForm}
 */
public class ListWithMultipleLocalFormItem extends CustomEntity implements GroupItemInterface {

	//Attributes  
	private int mCount = 0;
	/**
	 * mRows starts as null. mCount is stored separately and is not checked against the number of
	 * rows.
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
		// There is no null check, so this throws if mRows was never set.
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
		// setRows must be called first, because mRows is null until then.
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
		// The list holds one entry per row. Null actions are kept, so indices match the rows.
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
