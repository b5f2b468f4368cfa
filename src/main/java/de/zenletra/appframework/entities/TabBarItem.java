/*
 * A tab bar entry made of a title, an image and an optional action. Setting the image also hands
 * its name to the inherited addImageToLoadingQueue, and toString joins the three parts with " - ".
 */
package de.zenletra.appframework.entities;

import de.zenletra.appframework.actions.Action;

public class TabBarItem extends CustomEntity {

    private String mTitle = "";
    private String mImage = "";
    private Action mAction;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        this.mImage = image;
        addImageToLoadingQueue(image);
    }

    public Action getAction() {
        return mAction;
    }

    public void setAction(Action action) {
        this.mAction = action;
    }

    @Override
    public String toString() {
        String s = mTitle + " - " + mImage + " - ";
        // With no action set, the string ends with the trailing " - ".
        if (mAction != null) {
            s += mAction.toString();
        }
        return s;
    }
}
