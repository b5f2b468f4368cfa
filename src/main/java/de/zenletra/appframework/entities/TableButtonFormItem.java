/*
 * A form button with a title and an optional action, which it also exposes as its group action.
 * Its form content is the title itself: setViewContent overwrites the title, getDefaultViewContent
 * returns it, and the element class is String. The group, item, visibility and target fields it
 * reads and writes are inherited from FormItemEntity.
 */
package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

public class TableButtonFormItem extends FormItemEntity implements FormItemInterface {

    private String mTitle = "";
    private Action mAction = null;

    @Override
    public String toString() {
        String s = mTitle + " - ";
        if (mAction != null) {
            s += mAction.toString();
        }
        return s;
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
        // The button's own action doubles as the group action, so this is null when no action was
        // set.
        return getAction();
    }

    @Override
    public void setViewContent(Object viewContent) {
        // String.valueOf turns any object into text, and null into "null", so this never throws.
        mTitle = String.valueOf(viewContent);

    }

    @Override
    public Object getDefaultViewContent() {
        return mTitle;
    }

    @Override
    public String getViewElementUniqueName() {
        // Plain concatenation with no separator: title "Send", group 1 and item 2 give "Send12".
        // The title is part of the name, so setViewContent changes it.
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
