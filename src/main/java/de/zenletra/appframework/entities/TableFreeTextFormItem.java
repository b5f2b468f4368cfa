/*
 * Configures a free text form field with a title, default row count, minimum and maximum character
 * counts, required flag, error message, placeholder, and two actions: one for changes and one for
 * the end of editing. It stores no content of its own, so setViewContent ignores its argument and
 * getDefaultViewContent yields null, though the element class is still reported as String. Neither
 * action is returned through the group item interface; both are reachable only through their own
 * getters. The group, item, visibility and target values are fields inherited from FormItemEntity.
 */
package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

public class TableFreeTextFormItem extends FormItemEntity implements FormItemInterface {

    private String mTitle = "";
    /**
     * These boxed Integers start at -1 as the unset value. The setters also accept null, and any
     * reader that unboxes a null here gets a NullPointerException.
     */
    private Integer mDefaultRowsCount = -1;
    private Integer mMinCharCount = -1;
    private Integer mMaxCharCount = -1;
    /**
     * The required flag, the character limits and the error message are only stored here, and
     * nothing in this class checks input against them.
     */
    private boolean mRequired = false;
    private String mErrorMessage = "";
    private String mPlaceholderText = "";
    private Action mOnChangeAction;
    private Action mEndEditingAction;

    @Override
    public String toString() {
        // Only the end-editing action is appended after the error message. The on-change action
        // and the placeholder are not part of this string.
        String s = mTitle + " - " + mDefaultRowsCount + " - " + mMinCharCount + " - " + mMaxCharCount + " - " + mRequired + " - " + mErrorMessage + " - ";
        if (mEndEditingAction != null) {
            s += mEndEditingAction.toString();
        }

        return s;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public Integer getDefaultRowsCount() {
        return mDefaultRowsCount;
    }

    public void setDefaultRowsCount(Integer defaultRowsCount) {
        this.mDefaultRowsCount = defaultRowsCount;
    }

    public Integer getMinCharCount() {
        return mMinCharCount;
    }

    public void setMinCharCount(Integer minCharCount) {
        this.mMinCharCount = minCharCount;
    }

    public Integer getMaxCharCount() {
        return mMaxCharCount;
    }

    public void setMaxCharCount(Integer maxCharCount) {
        this.mMaxCharCount = maxCharCount;
    }

    public boolean isRequired() {
        return mRequired;
    }

    public void setRequired(boolean required) {
        this.mRequired = required;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.mErrorMessage = errorMessage;
    }

    public Action getOnChangeAction() {
        return mOnChangeAction;
    }

    public void setOnChangeAction(Action mOnChangeAction) {
        this.mOnChangeAction = mOnChangeAction;
    }

    public String getPlaceholderText() {
        return mPlaceholderText;
    }

    public void setPlaceholderText(String placeholderText) {
        this.mPlaceholderText = placeholderText;
    }

    @Override
    public View getViewObject() {
        return mCustomView;
    }

    @Override
    public void setViewObject(View view) {
        mCustomView = view;
    }

    @Override
    public boolean isListItem() {
        return false;
    }

    @Override
    public boolean isFormElement() {
        return true;
    }

    @Override
    public boolean hasActionWhenVisible() {
        return false;
    }

    @Override
    public ArrayList<Action> getGroupItemChildrenActions() {
        return null;
    }

    @Override
    public Action getGroupItemAction() {
        // Returns null even when a change or end-editing action has been set.
        return null;
    }

    public Action getEndEditingAction() {
        return mEndEditingAction;
    }

    public void setEndEditingAction(Action endEditingAction) {
        this.mEndEditingAction = endEditingAction;
    }

    @Override
    public void setViewContent(Object viewContent) {
        // nothing to do here as the free text item has no view content
    }

    @Override
    public Object getDefaultViewContent() {
        // return nothing as the free text item has no view content
        return null;
    }

    @Override
    public String getViewElementUniqueName() {
        // Joins the title, group index and item index with no separator, so "Notes" in group 0,
        // item 3 gives "Notes03". Changing the title changes the name.
        return mTitle + mGroupIndex + mItemIndex;
    }

    @Override
    public Class<?> getViewElementClass() {
        return String.class;
    }

    @Override
    public int getGroupIndex() {
        return mGroupIndex;
    }

    @Override
    public void setGroupIndex(int groupIndex) {
        this.mGroupIndex = groupIndex;
    }

    @Override
    public int getItemIndex() {
        return mItemIndex;
    }

    @Override
    public void setItemIndex(int itemIndex) {
        this.mItemIndex = itemIndex;
    }

    @Override
    public boolean isVisible() {
        return mIsVisible;
    }

    @Override
    public void setIsVisible(boolean isVisible) {
        mIsVisible = isVisible;
    }

    @Override
    public int getTargetGroupIndex() {
        return mTargetGroupIndex;
    }

    @Override
    public void setTargetGroupIndex(int targetGroupIndex) {
        mTargetGroupIndex = targetGroupIndex;
    }

    @Override
    public int getTargetItemIndex() {
        return mTargetItemIndex;
    }

    @Override
    public void setTargetItemIndex(int targetItemIndex) {
        mTargetItemIndex = targetItemIndex;
    }

}
