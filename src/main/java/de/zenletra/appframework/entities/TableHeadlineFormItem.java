/*
 * A headline form element that also carries a boolean value, which serves as its view content.
 * setViewContent stores the value, getDefaultViewContent returns it boxed, and the element class
 * is Boolean. Besides the inherited single pair of target group and item indices, it keeps
 * separate target pairs for the active and inactive states, each -1 until set. Its action is
 * exposed as the group action, and toString returns the same text as getViewElementUniqueName.
 */
package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

public class TableHeadlineFormItem extends FormItemEntity implements FormItemInterface {

    /**
     * Starts as false, the Java default for an unassigned boolean field.
     */
    private boolean mDefaultValue;
    /**
     * -1 marks a target that was never set. These fields are protected, so subclasses can read
     * them directly.
     */
    protected int mActiveTargetGroupIndex = -1;
    protected int mActiveTargetItemIndex = -1;
    protected int mInactiveTargetGroupIndex = -1;
    protected int mInactiveTargetItemIndex = -1;
    /**
     * Has no initial value, so until setTitle runs the title is null and string concatenation
     * renders it as "null".
     */
    private String mTitle;
    private Action mAction;

    @Override
    public String toString() {
        // For example, title "Extras", group 2 and item 0 give "Extras20".
        return mTitle + mGroupIndex + mItemIndex;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public Action getAction() {
        return mAction;
    }

    public void setAction(Action action) {
        this.mAction = action;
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

    public int getActiveTargetGroupIndex() {
        return mActiveTargetGroupIndex;
    }

    public void setActiveTargetGroupIndex(int targetGroupIndex) {
        this.mActiveTargetGroupIndex = targetGroupIndex;
    }

    public int getInactiveTargetGroupIndex() {
        return mInactiveTargetGroupIndex;
    }

    public void setInactiveTargetGroupIndex(int targetGroupIndex) {
        this.mInactiveTargetGroupIndex = targetGroupIndex;
    }

    public int getActiveTargetItemIndex() {
        return mActiveTargetItemIndex;
    }

    public void setActiveTargetItemIndex(int targetItemIndex) {
        this.mActiveTargetItemIndex = targetItemIndex;
    }

    public int getInactiveTargetItemIndex() {
        return mInactiveTargetItemIndex;
    }

    public void setInactiveTargetItemIndex(int targetItemIndex) {
        this.mInactiveTargetItemIndex = targetItemIndex;
    }

    public boolean getDefaultValue() {
        return mDefaultValue;
    }

    public void setDefaultValue(boolean value) {
        this.mDefaultValue = value;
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
        // Returns the headline's own action, which can be null.
        return getAction();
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
    public void setViewContent(Object viewContent) {
        // The cast unboxes the argument. Anything other than a Boolean throws ClassCastException,
        // and null throws NullPointerException, leaving the stored value unchanged.
        mDefaultValue = (Boolean) viewContent;

    }

    @Override
    public Object getDefaultViewContent() {
        return mDefaultValue;
    }

    @Override
    public String getViewElementUniqueName() {
        return mTitle + mGroupIndex + mItemIndex;
    }

    @Override
    public Class<?> getViewElementClass() {
        return Boolean.class;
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

    @Override
    public boolean isVisible() {
        return mIsVisible;
    }

    @Override
    public void setIsVisible(boolean isVisible) {
        mIsVisible = isVisible;
    }

}
