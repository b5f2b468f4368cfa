package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

/**
 * Password entity.
 *
 */
public class TablePasswordFormItem extends TableTextFormItem implements FormItemInterface{

    /**
     * These private fields hide the fields of the same names in TableTextFormItem, so the
     * overridden accessors below read this class's copies and not the parent's.
     */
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
    /**
     * This defaults to true, so the text is cleared on every edit start unless it is set to false.
     */
    private boolean mClearTextWhenEditingBegins = true;
    private Action mEndEditingAction;

    /**
     * toSting of class wich returns all Fields
     *
     * @return String with all Fields
     */
    public String toString() {
        // The saved text is included, so logging this object exposes it.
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
     * Getter for mSavedText (savedText from ViewController)
     *
     * @return string containing mSavedText field
     */
    public String getSavedText() {
        return mSavedText;
    }

    /**
     * sets mSavedText with String
     *
     * @param savedText
     */
    public void setSavedText(String savedText) {
        mSavedText = savedText;
    }

    /**
     * Getter for mClearButtonMode
     *
     * @return String containing the field value mClearButtonMode
     */
    public String getClearButtonMode() {
        return mClearButtonMode;
    }

    /**
     * setter for mClearButtonMode
     *
     * @param clearButtonMode
     */
    public void setClearButtonMode(String clearButtonMode) {
        mClearButtonMode = clearButtonMode;
    }

    /**
     * Getter for mTitle
     *
     * @return String containing the field value mTitle
     */
    @Override
    public String getTitle() {
        return mTitle;
    }

    /**
     * Setter for mTitle
     *
     * @param aTitle
     */
    @Override
    public void setTitle(String aTitle) {
        mTitle = aTitle;
    }

    /**
     * Getter for mPlaceholderText
     *
     * @return String containing the field value mPlaceholderText
     */
    @Override
    public String getPlaceholderText() {
        return mPlaceholderText;
    }

    /**
     * Setter for mPlaceholderText
     *
     * @param aPlaceholderText
     */
    @Override
    public void setPlaceholderText(String aPlaceholderText) {
        mPlaceholderText = aPlaceholderText;
    }

    /**
     * Getter for mDefaultText
     *
     * @return String containing the field value mDefaultText
     */
    @Override
    public String getDefaultText() {
        return mDefaultText;
    }

    /**
     * Setter for mDefaultText
     *
     * @param aDefaultText
     */
    @Override
    public void setDefaultText(String aDefaultText) {
        mDefaultText = aDefaultText;
    }

    /**
     * Getter for mRegexAndroid
     *
     * @return String containing the field value mRegexAndroid
     */
    @Override
    public String getRegexAndroid() {
        return mRegexAndroid;
    }

    /**
     * Setter for mRegexAndroid
     *
     * @param aRegexAndroid
     */
    @Override
    public void setRegexAndroid(String aRegexAndroid) {
        mRegexAndroid = aRegexAndroid;
    }

    /**
     * Getter for mRegexErrorMessage
     *
     * @return String containing the field value mRegexErrorMessage
     */
    @Override
    public String getRegexErrorMessage() {
        return mRegexErrorMessage;
    }

    /**
     * Setter for mRegexErrorMessage
     *
     * @param aRegexErrorMessage
     */
    @Override
    public void setRegexErrorMessage(String aRegexErrorMessage) {
        mRegexErrorMessage = aRegexErrorMessage;
    }

    /**
     * Getter for mClearTextWhenEditingBegins
     *
     * @return boolean containing mClearTextWhenEditingBegins field
     */
    @Override
    public boolean getClearTextWhenEditingBegins() {
        return mClearTextWhenEditingBegins;
    }

    /**
     * Setter for mClearTextWhenEditingBegins
     *
     * @param aClearTextWhenEditingBegins
     */
    @Override
    public void setClearTextWhenEditingBegins(boolean aClearTextWhenEditingBegins) {
        mClearTextWhenEditingBegins = aClearTextWhenEditingBegins;
    }

    /**
     * Implements GroupItemInterface
     *
     * @return null
     */
    @Override
    public Action getGroupItemAction() {
        return null;
    }

    /**
     * sets view object to given point of view
     *
     * @param aView
     */
    @Override
    public void setViewObject(View aView) {
        mCustomView = aView;
    }

    /**
     * getter for view object
     *
     * @return View object
     */
    @Override
    public View getViewObject() {
        return mCustomView;
    }

    /**
     * @return boolean never a list item
     */
    @Override
    public boolean isListItem() {
        return false;
    }

    /**
     * Getter for ArrayList containing children actions, always null
     *
     * @return ArrayList<Action> null
     */
    @Override
    public ArrayList<Action> getGroupItemChildrenActions() {
        return null;
    }

    /**
     * @return true always a form element
     */
    @Override
    public boolean isFormElement() {
        return true;
    }

    /**
     * sets view content to given String
     *
     * @param aContent
     */
    @Override
    public void setViewContent(Object aContent) {
        mDefaultText = String.valueOf(aContent);
    }

    /**
     * Getter for mEndEditingAction
     *
     * @return Action containing mEndEditingAction
     */
    @Override
    public Action getEndEditingAction() {
        return mEndEditingAction;
    }

    /**
     * Setter for mEndEditingAction
     *
     * @param aEndEditingAction
     */
    @Override
    public void setEndEditingAction(Action aEndEditingAction) {
        mEndEditingAction = aEndEditingAction;
    }

    /**
     * Getter for mDefaultText
     *
     * @return String containing the field value mDefaultText
     */
    @Override
    public Object getDefaultViewContent() {
        return mDefaultText;
    }

    /**
     * Getter for Unique View Element Name
     *
     * @return String containing unique name
     */
    @Override
    public String getViewElementUniqueName() {
        return mTitle + mGroupIndex + mItemIndex;
    }

    /**
     * Getter for the class of the view element content
     *
     * @return String.class
     */
    @Override
    public Class<?> getViewElementClass() {
        return String.class;
    }

    /**
     * Getter for mGroupIndex
     *
     * @return int containing the field value mGroupIndex
     */
    @Override
    public int getGroupIndex() {
        return mGroupIndex;
    }

    /**
     * Setter for mGroupIndex
     *
     * @param aGroupIndex
     */
    @Override
    public void setGroupIndex(int aGroupIndex) {
        mGroupIndex = aGroupIndex;
    }

    /**
     * Getter for mItemIndex
     *
     * @return int containing the field value mItemIndex
     */
    @Override
    public int getItemIndex() {
        return mItemIndex;
    }

    /**
     * Setter for mItemIndex
     *
     * @param aItemIndex
     */
    @Override
    public void setItemIndex(int aItemIndex) {
        mItemIndex = aItemIndex;
    }

    /**
     * Getter for mIsVisible
     *
     * @return boolean containing the field value mIsVisible
     */
    @Override
    public boolean isVisible() {
        return mIsVisible;
    }

    /**
     * Setter for mIsVisible
     *
     * @param aIsVisible
     */
    @Override
    public void setIsVisible(boolean aIsVisible) {
        mIsVisible = aIsVisible;
    }

    /**
     * An edit-end action is handled through getEndEditingAction, not through visibility.
     */
    @Override
    public boolean hasActionWhenVisible() {
        return false;
    }
}
