package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

/**
 * A text-only item with no image, no action and no form value.
 */
public class TablePrivacyPolicyItem extends CustomEntity implements GroupItemInterface {

    private String mText = "";

    /**
     * Return's all Fields of this class in a String
     *
     * @return String
     */
    public String toString() {
        // Returns only the text, so it is null if null was set.
        return mText;
    }

    /**
     * Getter for mText
     *
     * @return String containing mText
     */
    public String getText() {
        return mText;
    }

    /**
     * Setter for mText
     *
     * @param aText String
     */
    public void setText(String aText) {
        mText = aText;
    }


    /**
     * Implements Group Item Interface, always returns null
     *
     * @return Action
     */
    @Override
    public Action getGroupItemAction() {
        return null;
    }

    /**
     * Sets View Object to given Parameter
     *
     * @param aView View
     */
    @Override
    public void setViewObject(View aView) {
        mCustomView = aView;
    }

    /**
     * Getter for View Object
     *
     * @return View
     */
    @Override
    public View getViewObject() {
        return mCustomView;
    }

    /**
     * @return boolean false always return false
     */
    @Override
    public boolean isListItem() {
        return false;
    }

    /**
     * Always returns null
     *
     * @return ArrayList<Action>
     */
    @Override
    public ArrayList<Action> getGroupItemChildrenActions() {
        return null;
    }

    /**
     * @return boolean false always returns false
     */
    @Override
    public boolean isFormElement() {
        return false;
    }

    /**
     * This always returns false, so no action fires when the item becomes visible.
     */
    @Override
    public boolean hasActionWhenVisible() {
        return false;
    }
}
