package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

/**
 * This class keeps its own copies of every field, and getGroupIndex and its sibling accessors
 * change only those copies.
 */
public class TableSearchTextFormItem extends TableTextFormItem implements FormItemInterface {

	private String mTitle = "";
	private String mPlaceholderText = "";
	private String mDefaultText = "";
	/**
	 * This field has no default, so toString prints "null" until a regex is set.
	 */
	private String mRegexAndroid;
	private String mRegexErrorMessage = "";
	private String mSavedText = "";
	private String mClearButtonMode = "";
	private boolean mClearTextWhenEditingBegins = true;
	private Action mEndEditingAction;
	/**
	 * These hide the inherited index fields. The parent's getViewElementUniqueName, which is not
	 * overridden here, may read the parent copies and not these.
	 */
	private int mGroupIndex;
	private int mItemIndex;

	/**
	 * toSting of class wich returns all Fields
	 *
	 * @return String with all Fields
	 */
	public String toString() {
		String result = mTitle + " - " + mPlaceholderText + " - " + mDefaultText
				+ " - " + mRegexAndroid + " - " + mRegexErrorMessage + " - "
				+ mSavedText + " - " + mClearButtonMode + " - "
				+ mClearTextWhenEditingBegins + " - ";
		if (mEndEditingAction != null) {
			result += mEndEditingAction.toString();
		}
		return result;
	}

	/**
	 * Getter
	 * @return int containing mGroupIndex
	 */
	@Override
	public int getGroupIndex() {
		return mGroupIndex;
	}

	/**
	 * Setter
	 * @param aGroupIndex
	 */
	@Override
	public void setGroupIndex(int aGroupIndex) {
		mGroupIndex = aGroupIndex;
	}

	/**
	 * Getter
	 * @return int containing mItemIndex
	 */
	@Override
	public int getItemIndex() {
		return mItemIndex;
	}

	/**
	 * Setter
	 * @param aItemIndex
	 */
	@Override
	public void setItemIndex(int aItemIndex) {
		mItemIndex = aItemIndex;
	}

	/**
	 * Getter for mSavedText (savedText from ViewController)
	 * @return string containing mSavedText field
	 */
	public String getSavedText() {
		return mSavedText;
	}

	/**
	 * sets mSavedText with String
	 * @param aSavedText
	 */
	public void setSavedText(String aSavedText) {
		this.mSavedText = aSavedText;
	}

	/**
	 * Getter for mClearButtonMode
	 * @return String containing the field value mClearButtonMode
	 */
	public String getClearButtonMode() {
		return mClearButtonMode;
	}

	/**
	 * setter for mClearButtonMode
	 * @param aClearButtonMode
	 */
	public void setClearButtonMode(String aClearButtonMode) {
		this.mClearButtonMode = aClearButtonMode;
	}

	/**
	 * Getter for mTitle
	 * @return String containing the field value mTitle
	 */
	public String getTitle() {
		return mTitle;
	}

	/**
	 * Setter for mTitle
	 * @param aTitle
	 */
	public void setTitle(String aTitle) {
		this.mTitle = aTitle;
	}

	/**
	 * Getter for mPlaceholderText
	 * @return String containing the field value mPlaceholderText
	 */
	public String getPlaceholderText() {
		return mPlaceholderText;
	}

	/**
	 * Setter for mPlaceholderText
	 * @param aPlaceholderText
	 */
	public void setPlaceholderText(String aPlaceholderText) {
		this.mPlaceholderText = aPlaceholderText;
	}

	/**
	 * Getter for mDefaultText
	 * @return String containing the field value mDefaultText
	 */
	public String getDefaultText() {
		return mDefaultText;
	}

	/**
	 * Setter for mDefaultText
	 * @param aDefaultText
	 */
	public void setDefaultText(String aDefaultText) {
		this.mDefaultText = aDefaultText;
	}

	/**
	 * Getter for mRegexAndroid
	 * @return String containing the field value mRegexAndroid
	 */
	public String getRegexAndroid() {
		return mRegexAndroid;
	}

	/**
	 * Setter for mRegexAndroid
	 * @param aRegexAndroid
	 */
	public void setRegexAndroid(String aRegexAndroid) {
		this.mRegexAndroid = aRegexAndroid;
	}

	/**
	 * Getter for mRegexErrorMessage
	 * @return String containing the field value mRegexErrorMessage
	 */
	public String getRegexErrorMessage() {
		return mRegexErrorMessage;
	}

	/**
	 * Setter for mRegexErrorMessage
	 * @param aRegexErrorMessage
	 */
	public void setRegexErrorMessage(String aRegexErrorMessage) {
		this.mRegexErrorMessage = aRegexErrorMessage;
	}

	/**
	 * Getter for mClearTextWhenEditingBegins
	 * @return boolean containing mClearTextWhenEditingBegins field
	 */
	public boolean getClearTextWhenEditingBegins() {
		return mClearTextWhenEditingBegins;
	}

	/**
	 * Setter for mClearTextWhenEditingBegins
	 * @param aClearTextWhenEditingBegins
	 */
	public void setClearTextWhenEditingBegins(boolean aClearTextWhenEditingBegins) {
		this.mClearTextWhenEditingBegins = aClearTextWhenEditingBegins;
	}

	/**
	 * Implements GroupItemInterface
	 * @return null
	 */
	@Override
	public Action getGroupItemAction() {
		return null;
	}

	/**
	 * sets view object to given point of view
	 * @param aView
	 */
	@Override
	public void setViewObject(View aView) {
		this.mCustomView = aView;
	}

	/**
	 * getter for view object
	 * @return View object
	 */
	@Override
	public View getViewObject() {
		return this.mCustomView;
	}

	/**
	 *
	 * @return boolean never a list item
	 */
	@Override
	public boolean isListItem() {
		return false;
	}

	/**
	 * Getter for ArrayList containing children actions,
	 * always null
	 * @return ArrayList<Action> null
	 */
	@Override
	public ArrayList<Action> getGroupItemChildrenActions() {
		return null;
	}

	/**
	 *
	 * @return true always a form element
	 */
	@Override
	public boolean isFormElement() {
		return true;
	}

	/**
	 * sets view content to given String
	 * @param aContent
	 */
	@Override
	public void setViewContent(Object aContent) {
		// Null content becomes the text "null" because of String.valueOf.
		this.mDefaultText = String.valueOf(aContent);
	}

	/**
	 * Getter for mEndEditingAction
	 * @return Action containing mEndEditingAction
	 */
	@Override
	public Action getEndEditingAction() {
		return mEndEditingAction;
	}

	/**
	 * Setter for mEndEditingAction
	 * @param aEndEditingAction
	 */
	@Override
	public void setEndEditingAction(Action aEndEditingAction) {
		this.mEndEditingAction = aEndEditingAction;
	}

	/**
	 * Getter for mDefaultText
	 * @return String containing the field value mDefaultText
	 */
	@Override
	public Object getDefaultViewContent() {
		return mDefaultText;
	}
}
