package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

public class TableRadiusSearchFormItem extends FormItemEntity implements FormItemInterface {

	/**
	 * The title and placeholder have no default. An unset title puts "null" at the start of the
	 * unique name.
	 */
	private String mTitle;
	private String mPlaceholderText;
	private String mDefaultText = "";
	/**
	 * A value of -1 marks a slider bound or default that has not been set. Nothing here checks
	 * that the minimum is at most the default, or the default at most the maximum.
	 */
	private int mSliderMinimumValue = -1;
	private int mSliderMaximumValue = -1;
	private int mDefaultSliderValue = -1;
	private Action mAction;
	private String mRegexAndroid;
	private String mClearButtonMode = "";
	private boolean mClearTextWhenEditingBegins = true;
	private Action mEndEditingAction = null;
	private String mRegexErrorMessage = "";

	/**
	 * Only the text is updated here; the slider value is not stored through view content.
	 */
	@Override
	public void setViewContent(Object aContent) {
		// A null content is stored as the text "null", not as null.
		this.mDefaultText = String.valueOf(aContent);
	}

	@Override
	public Object getDefaultViewContent() {
		return this.mDefaultText;
	}

	/**
	 * Title "R" at group 2, item 5 gives "R2_5".
	 */
	@Override
	public String getViewElementUniqueName() {
		return this.mTitle + this.mGroupIndex + "_" + this.mItemIndex;
	}

	/**
	 * Content is treated as a String, so the slider value does not take part in view content.
	 */
	@Override
	public Class<?> getViewElementClass() {
		return String.class;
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
	 * Getter for mClearButtonMode
	 * @return String containing the field value mClearButtonMode
	 */
	public String getClearButtonMode() {
		return mClearButtonMode;
	}

	/**
	 * Setter for mClearButtonMode
	 * @param aClearButtonMode
	 */
	public void setClearButtonMode(String aClearButtonMode) {
		this.mClearButtonMode = aClearButtonMode;
	}

	/**
	 * Getter for mClearTextWhenEditingBegins
	 * @return boolean containing the field value mClearTextWhenEditingBegins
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
	 * Getter for mEndEditingAction
	 * @return Action containing the field value mEndEditingAction
	 */
	public Action getEndEditingAction() {
		return mEndEditingAction;
	}

	/**
	 * Setter for mEndEditingAction
	 * @param aEndEditingAction
	 */
	public void setEndEditingAction(Action aEndEditingAction) {
		this.mEndEditingAction = aEndEditingAction;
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
	 * Getter for mSliderMinimumValue
	 * @return int with mSliderMinimumValue
	 */
	public int getSliderMinimumValue() {
		return mSliderMinimumValue;
	}

	/**
	 * Setter for mSliderMinimumValue
	 * @param aSliderMinimumValue int
	 */
	public void setSliderMinimumValue(int aSliderMinimumValue) {
		this.mSliderMinimumValue = aSliderMinimumValue;
	}

	/**
	 * Getter for mSliderMaximumValue
	 * @return int with mSliderMaximumValue
	 */
	public int getSliderMaximumValue() {
		return mSliderMaximumValue;
	}

	/**
	 * Setter for mSliderMaximumValue
	 * @param aSliderMaximumValue int
	 */
	public void setSliderMaximumValue(int aSliderMaximumValue) {
		this.mSliderMaximumValue = aSliderMaximumValue;
	}

	/**
	 * Getter for mDefaultSliderValue
	 * @return int mDefaultSliderValue
	 */
	public int getDefaultSliderValue() {
		return mDefaultSliderValue;
	}

	/**
	 * Setter for mDefaultSliderValue
	 * @param aDefaultSliderValue int
	 */
	public void setDefaultSliderValue(int aDefaultSliderValue) {
		this.mDefaultSliderValue = aDefaultSliderValue;
	}

	/**
	 * Getter for mAction
	 * @return Actions mAction
	 */
	public Action getAction() {
		return mAction;
	}

	/**
	 * Setter for mAction
	 * @param aAction Action
	 */
	public void setAction(Action aAction) {
		this.mAction = aAction;
	}

	/**
	 * Getter for mGroupIndex
	 * @return int containing the field value mGroupIndex
	 */
	@Override
	public int getGroupIndex() {
		return mGroupIndex;
	}

	/**
	 * Setter for mGroupIndex
	 * @param aGroupIndex
	 */
	@Override
	public void setGroupIndex(int aGroupIndex) {
		this.mGroupIndex = aGroupIndex;
	}

	/**
	 * Getter for mItemIndex
	 * @return int containing the field value mItemIndex
	 */
	@Override
	public int getItemIndex() {
		return mItemIndex;
	}

	/**
	 * Setter for mItemIndex
	 * @param aItemIndex
	 */
	@Override
	public void setItemIndex(int aItemIndex) {
		this.mItemIndex = aItemIndex;
	}

	/**
	 * Getter for mIsVisible
	 * @return boolean containing the field value mIsVisible
	 */
	@Override
	public boolean isVisible() {
		return mIsVisible;
	}

	/**
	 * Setter for mIsVisible
	 * @param aIsVisible
	 */
	@Override
	public void setIsVisible(boolean aIsVisible) {
		this.mIsVisible = aIsVisible;
	}

	/**
	 * Always false
	 * @return boolean
	 */
	@Override
	public boolean isListItem() {
		return false;
	}

	/**
	 * Always true
	 * @return boolean
	 */
	@Override
	public boolean isFormElement() {
		return true;
	}

	/**
	 * Always false
	 * @return boolean
	 */
	@Override
	public boolean hasActionWhenVisible() {
		return false;
	}

	/**
	 * Always null
	 * @return null
	 */
	@Override
	public ArrayList<Action> getGroupItemChildrenActions() {
		return null;
	}

	/**
	 * Always returns mAction
	 * @return mAction
	 */
	@Override
	public Action getGroupItemAction() {
		return getAction();
	}

	@Override
	public void setViewObject(View aView) {
		this.mCustomView = aView;
	}

	@Override
	public View getViewObject() {
		return this.mCustomView;
	}

	/**
	 * Always returns 0
	 * @return 0
	 */
	@Override
	public int getTargetGroupIndex() {
		return 0;
	}

	/**
	 * No effect
	 * @param aTargetGroupIndex
	 */
	@Override
	public void setTargetGroupIndex(int aTargetGroupIndex) {
	}

	/**
	 * Always returns 0
	 * @return 0
	 */
	@Override
	public int getTargetItemIndex() {
		return 0;
	}

	/**
	 * No effect
	 * @param aTargetItemIndex
	 */
	@Override
	public void setTargetItemIndex(int aTargetItemIndex) {
	}
}
