/*
 * Describes an ad cell in a table group: an ad unit id, a width, a height and an overlay flag. As
 * a GroupItemInterface it reports itself as neither a list item nor a form element. It has no
 * group action or child actions, and it keeps its rendered view in the inherited mCustomView.
 */
package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TableAdItem extends CustomEntity implements GroupItemInterface {

    /**
     * Both sizes stay 0 until setSize or the individual setters assign them.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    private boolean mIsOverlay = false;
    // adUnitID to receive the ads
    private String mAdUnitID = "";

    @Override
    public View getViewObject() {
        return mCustomView;
    }

    @Override
    public void setViewObject(View view) {
        mCustomView = view;
    }

    @Override
    public String toString() {
        return mAdUnitID + " - " + mWidth + " - " + mHeight;
    }

    public void setSize(JSONObject size) {
        // Width is read first. If "width" parses but "height" is missing, the width changes while
        // the height keeps its earlier value.
        try {
            mWidth = size.getInt("width");
            mHeight = size.getInt("height");

        } catch (JSONException e) {
            // A missing or non-integer key only prints the stack trace, so no exception reaches
            // the caller.
            e.printStackTrace();
        }
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public boolean isOverlay() {
        return mIsOverlay;
    }

    public void setIsOverlay(boolean isOverlay) {
        this.mIsOverlay = isOverlay;
    }

    public String getAdUnitID() {
        return mAdUnitID;
    }

    public void setAdUnitID(String adUnitID) {
        this.mAdUnitID = adUnitID;
    }

    @Override
    public boolean isListItem() {
        return false;
    }

    @Override
    public boolean isFormElement() {
        return false;
    }

    @Override
    public ArrayList<Action> getGroupItemChildrenActions() {
        return null;
    }

    @Override
    public Action getGroupItemAction() {
        return null;
    }

    @Override
    public boolean hasActionWhenVisible() {
        return false;
    }
}
