package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

/**
 * Entity-Klasse fürs Formular
 * 
 */
public class TableTextFormItem extends FormItemEntity implements
		FormItemInterface {
	private String mTitle = "";
	private String mPlaceholderText = "";
	private String mDefaultText = "";
	/**
	 * This is the only text field without a default, so it is null until set; toString shows
	 * "null".
	 */
	private String mRegexAndroid;
	private String mRegexErrorMessage = "";
	private String mSavedText = "";
	private String mClearButtonMode = "";
	/**
	 * Defaults to true, so the field starts clearing text unless the data turns this off.
	 */
	private boolean mClearTextWhenEditingBegins = true;
	private Action mEndEditingAction;

	@Override
	public String toString() {
		String result = mTitle + " - " + mPlaceholderText + " - "
				+ mDefaultText + " - " + mRegexAndroid + " - "
				+ mRegexErrorMessage + " - " + mSavedText + " - "
				+ mClearButtonMode + " - " + mClearTextWhenEditingBegins + " - ";

		if (mEndEditingAction != null) {
			result = result + mEndEditingAction.toString();
		}

		return result;
	}

	/**
	 * @return the mSavedText
	 */
	public String getSavedText() {
		return mSavedText;
	}

	/**
	 * @param pSavedText
	 *            the mSavedText to set
	 */
	public void setSavedText(String pSavedText) {
		mSavedText = pSavedText;
	}

	/**
	 * @return the mClearButtonMode
	 */
	public String getClearButtonMode() {
		return mClearButtonMode;
	}

	/**
	 * @param pClearButtonMode
	 *            the mClearButtonMode to set
	 */
	public void setClearButtonMode(String pClearButtonMode) {
		mClearButtonMode = pClearButtonMode;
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
	 * @return the mPlaceholderText
	 */
	public String getPlaceholderText() {
		return mPlaceholderText;
	}

	/**
	 * @param pPlaceholderText
	 *            the mPlaceholderText to set
	 */
	public void setPlaceholderText(String pPlaceholderText) {
		mPlaceholderText = pPlaceholderText;
	}

	/**
	 * @return the mDefaultText
	 */
	public String getDefaultText() {
		return mDefaultText;
	}

	/**
	 * @param pDefaultText
	 *            the mDefaultText to set
	 */
	public void setDefaultText(String pDefaultText) {
		mDefaultText = pDefaultText;
	}

	/**
	 * @return the mRegexAndroid
	 */
	public String getRegexAndroid() {
		return mRegexAndroid;
	}

	/**
	 * @param pRegexAndroid
	 *            the mRegexAndroid to set
	 */
	public void setRegexAndroid(String pRegexAndroid) {
		mRegexAndroid = pRegexAndroid;
	}

	/**
	 * @return the mRegexErrorMessage
	 */
	public String getRegexErrorMessage() {
		return mRegexErrorMessage;
	}

	/**
	 * @param pRegexErrorMessage
	 *            the mRegexErrorMessage to set
	 */
	public void setRegexErrorMessage(String pRegexErrorMessage) {
		mRegexErrorMessage = pRegexErrorMessage;
	}

	/**
	 * @return the mClearTextWhenEditingBegins
	 */
	public boolean getClearTextWhenEditingBegins() {
		return mClearTextWhenEditingBegins;
	}

	/**
	 * @param pClearTextWhenEditingBegins
	 *            the mClearTextWhenEditingBegins to set
	 */
	public void setClearTextWhenEditingBegins(boolean pClearTextWhenEditingBegins) {
		mClearTextWhenEditingBegins = pClearTextWhenEditingBegins;
	}

	/**
	 * Always null; this item's only action is the end-editing action, which is not reported as the
	 * group action.
	 */
	public Action getGroupItemAction() {
		return null;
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
		return true;
	}

	/**
	 * The view content replaces the default text, not mSavedText. A null value is stored as the
	 * text "null".
	 */
	public void setViewContent(Object pViewContent) {
		mDefaultText = String.valueOf(pViewContent);
	}

	public Object getDefaultViewContent() {
		return mDefaultText;
	}

	/**
	 * Same name pattern as the other form items. Title "Name", group 1, item 23 gives "Name123",
	 * which group 12, item 3 also gives.
	 */
	public String getViewElementUniqueName() {
		return mTitle + mGroupIndex + mItemIndex;
	}

	public Class<?> getViewElementClass() {
		return String.class;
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
	 * @return the mEndEditingAction
	 */
	public Action getEndEditingAction() {
		return mEndEditingAction;
	}

	/**
	 * @param pEndEditingAction
	 *            the mEndEditingAction to set
	 */
	public void setEndEditingAction(Action pEndEditingAction) {
		mEndEditingAction = pEndEditingAction;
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
