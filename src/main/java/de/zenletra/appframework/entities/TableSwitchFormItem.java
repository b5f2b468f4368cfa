package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

/**
 * Entity-Klasse fürs Formular
 * 
 */
public class TableSwitchFormItem extends FormItemEntity implements
		FormItemInterface {
	private String mTitle = "";
	private String mImageUrl;
	private boolean mDefaultValue = false;
	private Action mAction;
	private Action mOnChangeAction;
	private boolean mRequired = false;
	private String mErrorMessage;
	/**
	 * These -1 defaults stand for no target set for that state.
	 */
	protected int mActiveTargetGroupIndex = -1;
	protected int mActiveTargetItemIndex = -1;
	protected int mInactiveTargetGroupIndex = -1;
	protected int mInactiveTargetItemIndex = -1;

	@Override
	public String toString() {
		String result = mTitle + " - " + mImageUrl + " - " + mDefaultValue
				+ " - " + mRequired + " - " + mErrorMessage + " - ";

		if (mAction != null) {
			result = result + mAction.toString();
		}

		if (mOnChangeAction != null) {
			result = result + mOnChangeAction.toString();
		}

		return result;
	}

	/**
	 * @return the mTitle
	 */
	public String getTitle() {
		return mTitle;
	}

	/**
	 * @param pTitle
	 *            the mTitle to set
	 */
	public void setTitle(String pTitle) {
		mTitle = pTitle;
	}

	/**
	 * @return the mImageUrl
	 */
	public String getImageUrl() {
		return mImageUrl;
	}

	/**
	 * @param pImageUrl
	 *            the mImageUrl to set
	 */
	public void setImageUrl(String pImageUrl) {
		// Every call queues the URL for loading, even if it did not change.
		mImageUrl = pImageUrl;
		addImageToLoadingQueue(pImageUrl);
	}

	/**
	 * @return the mDefaultValue
	 */
	public boolean getDefaultValue() {
		return mDefaultValue;
	}

	/**
	 * @param pDefaultValue
	 *            the mDefaultValue to set
	 */
	public void setDefaultValue(boolean pDefaultValue) {
		mDefaultValue = pDefaultValue;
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

	/**
	 * @return the mOnChangeAction
	 */
	public Action getOnChangeAction() {
		return mOnChangeAction;
	}

	/**
	 * @param pOnChangeAction
	 *            the mOnChangeAction to set
	 */
	public void setOnChangeAction(Action pOnChangeAction) {
		mOnChangeAction = pOnChangeAction;
	}

	/**
	 * @return the mRequired
	 */
	public boolean isRequired() {
		return mRequired;
	}

	/**
	 * @param pRequired
	 *            the mRequired to set
	 */
	public void setRequired(boolean pRequired) {
		mRequired = pRequired;
	}

	/**
	 * @return the mErrorMessage
	 */
	public String getErrorMessage() {
		return mErrorMessage;
	}

	/**
	 * @param pErrorMessage
	 *            the mErrorMessage to set
	 */
	public void setErrorMessage(String pErrorMessage) {
		mErrorMessage = pErrorMessage;
	}

	public boolean isListItem() {
		return false;
	}

	public boolean isFormElement() {
		return true;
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

	/**
	 * The content must be a Boolean. Other types throw ClassCastException, and null throws
	 * NullPointerException on unboxing.
	 */
	public void setViewContent(Object pViewContent) {
		mDefaultValue = (Boolean) pViewContent;
	}

	public Object getDefaultViewContent() {
		return mDefaultValue;
	}

	/**
	 * Title and indexes are joined with no separator. Title "A", group 1, item 12 gives "A112",
	 * the same as group 11, item 2. Two fields could then share a name.
	 */
	public String getViewElementUniqueName() {
		return mTitle + mGroupIndex + mItemIndex;
	}

	public Class<?> getViewElementClass() {
		return Boolean.class;
	}

	/**
	 * @return a position of group in the grouplist of entity
	 */
	public int getGroupIndex() {
		return mGroupIndex;
	}

	/**
	 * @param pGroupIndex
	 *            the position of group in the grouplist of entity
	 */
	public void setGroupIndex(int pGroupIndex) {
		mGroupIndex = pGroupIndex;
	}

	/**
	 * @return a position of item in the entity
	 */
	public int getItemIndex() {
		return mItemIndex;
	}

	/**
	 * @param pItemIndex
	 *            the position of item in the entity
	 */
	public void setItemIndex(int pItemIndex) {
		mItemIndex = pItemIndex;
	}

	/**
	 * @return the mActiveTargetGroupIndex
	 */
	public int getActiveTargetGroupIndex() {
		return mActiveTargetGroupIndex;
	}

	/**
	 * @param pActiveTargetGroupIndex
	 *            the mActiveTargetGroupIndex to set
	 */
	public void setActiveTargetGroupIndex(int pActiveTargetGroupIndex) {
		mActiveTargetGroupIndex = pActiveTargetGroupIndex;
	}

	/**
	 * @return the mInactiveTargetGroupIndex
	 */
	public int getInactiveTargetGroupIndex() {
		return mInactiveTargetGroupIndex;
	}

	/**
	 * @param pInactiveTargetGroupIndex
	 *            the mInactiveTargetGroupIndex to set
	 */
	public void setInactiveTargetGroupIndex(int pInactiveTargetGroupIndex) {
		mInactiveTargetGroupIndex = pInactiveTargetGroupIndex;
	}

	/**
	 * @return the mActiveTargetItemIndex
	 */
	public int getActiveTargetItemIndex() {
		return mActiveTargetItemIndex;
	}

	/**
	 * @param pActiveTargetItemIndex
	 *            the mActiveTargetItemIndex to set
	 */
	public void setActiveTargetItemIndex(int pActiveTargetItemIndex) {
		mActiveTargetItemIndex = pActiveTargetItemIndex;
	}

	/**
	 * @return the mInactiveTargetItemIndex
	 */
	public int getInactiveTargetItemIndex() {
		return mInactiveTargetItemIndex;
	}

	/**
	 * @param pInactiveTargetItemIndex
	 *            the mInactiveTargetItemIndex to set
	 */
	public void setInactiveTargetItemIndex(int pInactiveTargetItemIndex) {
		mInactiveTargetItemIndex = pInactiveTargetItemIndex;
	}

	public boolean isVisible() {
		return mIsVisible;
	}

	public void setIsVisible(boolean pIsVisible) {
		mIsVisible = pIsVisible;
	}

	@Override
	public boolean hasActionWhenVisible() {
		return false;
	}

	/**
	 * @return the mTargetGroupIndex
	 */
	public int getTargetGroupIndex() {
		return mTargetGroupIndex;
	}

	/**
	 * @param pTargetGroupIndex
	 *            the mTargetGroupIndex to set
	 */
	public void setTargetGroupIndex(int pTargetGroupIndex) {
		mTargetGroupIndex = pTargetGroupIndex;
	}

	/**
	 * @return the mTargetItemIndex
	 */
	public int getTargetItemIndex() {
		return mTargetItemIndex;
	}

	/**
	 * @param pTargetItemIndex
	 *            the mTargetItemIndex to set
	 */
	public void setTargetItemIndex(int pTargetItemIndex) {
		mTargetItemIndex = pTargetItemIndex;
	}
}
