package de.zenletra.appframework.entities;

import de.zenletra.appframework.Constants;

import java.util.ArrayList;

/**
 * This class represents a page of the app
 */
public class Page extends CustomEntity {

	//Attributes  
	private String mHeader = "";
	private String mTableType = "";
	private String mTrackingHeader = "";
	private boolean mStorable = false;
	/**
	 * Pages are saved to local storage by default, while mStorable defaults to false.
	 */
	private boolean mSaveToLocalStorage = true;
	private ArrayList<GroupMap> mTableData = new ArrayList<GroupMap>();
	/**
	 * mActionData and mAutomaticActionData stay null until set, unlike mTableData, which starts as
	 * an empty list.
	 */
	private ArrayList<ActionData> mActionData;
	private ArrayList<AutomaticActionData> mAutomaticActionData;
	private int mRefreshTime = 0;
	private boolean mCacheImages = false;

	private Constants.FormType mFormType;

	
	/**
	 * Implementation of {@link CustomEntity#toString}
	 */
	@Override
	public String toString() {
		String description = "";
        
		for (GroupMap groupMap : mTableData) {
			description = description + groupMap.toString() + " ";
		}
		return description;
	}
	
	/**
	 * Implementation of {@link CustomEntity#isCacheImages()}
	 */
	@Override
	public boolean isCacheImages() {
		return mCacheImages;
	}
	
	/**
	 * Implementation of {@link CustomEntity#setCacheImages(boolean)}
	 */
	@Override
	public void setCacheImages(boolean cacheImages) {
		this.mCacheImages = cacheImages;
	}

	/**
	 * Getter of mSaveToLocalStorage
	 * @return mSaveToLocalStorage as boolean
	 */
	public boolean isSaveToLocalStorage() {
		return mSaveToLocalStorage;
	}

	/**
	 * Setter of mSaveToLocalStorage
	 * @param saveToLocalStorage the mSaveToLocalStorage to set
	 */
	public void setSaveToLocalStorage(boolean saveToLocalStorage) {
		this.mSaveToLocalStorage = saveToLocalStorage;
	}

	/**
	 * Getter of mStorable
	 * @return mStorable as boolean
	 */
	public boolean isStorable() {
		return mStorable;
	}
	
	/**
	 * Setter of mStorable
	 * @param isStorable the mStorable to set
	 */
	public void setStorable(boolean isStorable) {
		this.mStorable = isStorable;
	}

	/**
	 * @param items to add to mTableData
	 */
	public void addTableData(ArrayList<GroupMap> items) {
		this.mTableData.addAll(items);
	}

	/**
	 * @return the mHeader
	 */
	public String getHeader() {
		return mHeader;
	}

	/**
	 * @param header the mHeader to set
	 * If no tracking header was set earlier, it also sets the header as tracking header
	 */
	public void setHeader(String header) {
		this.mHeader = header;
		// The header is copied into the tracking header only while the tracking header is still
		// "". An explicit setTrackingHeader made before this call is kept. One made after this
		// call overwrites the copied value.
		if (mTrackingHeader.equals("")) {
			mTrackingHeader = mHeader;
		}
	}

	/**
	 * @return the mTrackingHeader
	 */
	public String getTrackingHeader() {
		return mTrackingHeader;
	}

	/**
	 * @param header the mTrackingHeader to set
	 */
	public void setTrackingHeader(String header) {
		this.mTrackingHeader = header;
	}

	/**
	 * @return the mTableType
	 */
	public String getTableType() {
		return mTableType;
	}

	/**
	 * @param tableType the mTableType to set
	 */
	public void setTableType(String tableType) {
		this.mTableType = tableType;
	}

	/**
	 * @return the mTableData
	 */
	public ArrayList<GroupMap> getTableData() {
		return mTableData;
	}

	/**
	 * @param groups the mTableData to set
	 */
	public void setTableData(ArrayList<GroupMap> groups) {
		// This replaces the list. Passing null makes toString and addTableData throw.
		this.mTableData = groups;
	}

	/**
	 * @param automaticActionData the mAutomaticActionData to set
	 */
	public void setAutomaticActionData(ArrayList<AutomaticActionData> automaticActionData) {
		this.mAutomaticActionData = automaticActionData;
	}

	/**
	 * @return the mAutomaticActionData
	 */
	public ArrayList<AutomaticActionData> getAutomaticActionData() {
		return mAutomaticActionData;
	}

	/**
	 * @param actionData the mActionData to set
	 */
	public void setActionData(ArrayList<ActionData> actionData) {
		this.mActionData = actionData;
	}

	/**
	 * @return the mActionData
	 */
	public ArrayList<ActionData> getActionData() {
		return mActionData;
	}

	/**
	 * @param refreshTime the mRefreshTime to set
	 */
	public void setRefreshTime(int refreshTime) {
		// The value is stored in milliseconds. For example, 30 becomes 30000. getRefreshTime
		// returns the scaled value, so passing a getter result back into the setter multiplies it
		// again. Inputs above 2147483 overflow int.
		this.mRefreshTime = refreshTime * 1000; // Multiply by 1000 to get a value like milliseconds
	}

	/**
	 * Getter of mRefreshTime
	 * @return the mRefreshTime
	 */
	public int getRefreshTime() {
		return mRefreshTime;
	}

	public Constants.FormType getFormType() {
		return mFormType;
	}

	public void setFormType(Constants.FormType formType) {
		this.mFormType = formType;
	}
}
