package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

/**
 * This class represents a view with multiple tiles.
 * It contains {@link ListWithMultipleTilesItem#mCount}, {@link ListWithMultipleTilesItem#mTiles}, {@link ListWithMultipleTilesItem#mActive},
 * {@link ListWithMultipleTilesItem#mForm} and {@link ListWithMultipleTilesItem#mCustomView}
 * <br><br>
 * {@link de.zenletra.appframework.entities.ListWithMultipleTiles}
 */
public class ListWithMultipleTilesItem  extends CustomEntity implements GroupItemInterface {
	
	//Attributes  
	private int mCount = 0;
	/**
	 * mTiles starts as null. The setter stores the caller's list reference as is.
	 */
	private ArrayList<ListTileItem> mTiles;
	private boolean mActive;
	private ArrayList<String> mForm = new ArrayList<String>();

	/**
	 * Implementation of {@link CustomEntity#toString}
	 */
	@Override
	public String toString() {
		String description = "";
        
		description = description + mCount;
		// This throws NullPointerException if setTiles was never called.
		for (ListTileItem listTileItem : mTiles) {
			description = description + listTileItem.toString();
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
	 * @return the mTiles
	 */
	public ArrayList<ListTileItem> getTiles() {
		return mTiles;
	}

	/**
	 * @param tiles the mTiles to set
	 */
	public void setTiles(ArrayList<ListTileItem> tiles) {
		this.mTiles = tiles;
	}

	/**
	 * @param tiles to add to mTiles
	 */
	public void addTiles(ArrayList<ListTileItem> tiles) {
		// setTiles must come first, because mTiles starts as null.
		this.mTiles.addAll(tiles);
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
		// This adds one action per tile, in tile order. Null actions are included.
		for (ListTileItem tile : mTiles) {
			list.add(tile.getAction());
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
