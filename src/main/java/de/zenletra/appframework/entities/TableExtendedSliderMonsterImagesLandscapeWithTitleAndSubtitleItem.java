/*
 * Describes a slider cell holding a list of Image entries, an animation time and type, an image
 * size and one action. setAnimation and setImageSize unpack nested JSON objects into the private
 * setters, which are the only way those four fields are written. It is a group item that is
 * neither a list item nor a form element. It reports its action as the group action and has no
 * child actions.
 */
package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TableExtendedSliderMonsterImagesLandscapeWithTitleAndSubtitleItem extends CustomEntity implements GroupItemInterface {

    private int mAnimationTime = 0;
    private String mAnimationType = "";
    /**
     * Both image sizes default to 0 until setImageSize runs.
     */
    private int mImageSizeWidth;
    private int mImageSizeHeight;
    private ArrayList<Image> mContent = new ArrayList<Image>();
    private Action mAction;

    public TableExtendedSliderMonsterImagesLandscapeWithTitleAndSubtitleItem() {
        super();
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
    public String toString() {
        String s = mAnimationTime + " - " + mAnimationType + " - " + mImageSizeWidth + " - " + mImageSizeHeight + " - Image Count: " + mContent.size() + " - ";
        if (mAction != null) {
            s += mAction.toString();
        }
        return s;
    }

    public ArrayList<Image> getContent() {
        // Returns the stored list, not a copy.
        return mContent;
    }

    public void setContent(ArrayList<Image> content) throws JSONException {
        this.mContent = content;
    }

    // sets both animation values according to the animation parameter in the json
    // by accessing setters of the respective values
    public void setAnimation(JSONObject obj) throws JSONException {
        // Time is read before type, so a failure while reading or parsing the time leaves the type
        // unchanged.
        this.setAnimationTime(obj.getString("time"));
        this.setAnimationType(obj.getString("type"));
    }

    // sets both imageSize values according to the imageSize parameter in the json
    // by accessing setters of the respective values
    public void setImageSize(JSONObject obj) throws JSONException {
        // Width is set before height is read, so a missing "height" throws JSONException after the
        // width has already changed.
        this.setImageSizeWidth(obj.getInt("width"));
        this.setImageSizeHeight(obj.getInt("height"));
    }

    public int getAnimationTime() {
        return mAnimationTime;
    }

    private void setAnimationTime(String mAnimationTime) {
        // Integer.parseInt needs whole-number text: "3000" gives 3000, while "2.5" throws
        // NumberFormatException.
        this.mAnimationTime = Integer.parseInt(mAnimationTime);
    }

    public String getAnimationType() {
        return mAnimationType;
    }

    private void setAnimationType(String mAnimationType) {
        this.mAnimationType = mAnimationType;
    }

    public int getImageSizeWidth() {
        return mImageSizeWidth;
    }

    private void setImageSizeWidth(int mImageSizeWidth) {
        this.mImageSizeWidth = mImageSizeWidth;
    }

    public int getImageSizeHeight() {
        return mImageSizeHeight;
    }

    private void setImageSizeHeight(int mImageSizeHeight) {
        this.mImageSizeHeight = mImageSizeHeight;
    }

    public void setAction(Action mAction) {
        this.mAction = mAction;
    }

    public Action getAction() {
        return mAction;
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
        return getAction();
    }

    @Override
    public boolean hasActionWhenVisible() {
        return false;
    }
}
