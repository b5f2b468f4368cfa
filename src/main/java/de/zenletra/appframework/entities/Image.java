package de.zenletra.appframework.entities;

import de.zenletra.appframework.actions.Action;

/**
 * Entry of a slider's "content": an image with title, subtitle and an optional action.
 */
public class Image extends CustomEntity {

	private String mImage = "";
	private String mTitle = "";
	private String mSubtitle = "";
	private Action mAction = null;

	@Override
	public String toString() {
		String s = mTitle + " - " + mSubtitle + " - " + mImage + " - ";
		if (mAction != null) {
			s += mAction.toString();
		}
		return s;
	}

	public String getImage() {
		return mImage;
	}

	/**
	 * Along with storing the image, this queues it for image loading.
	 */
	public void setImage(String image) {
		this.mImage = image;
		addImageToLoadingQueue(image);
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public String getSubtitle() {
		return mSubtitle;
	}

	public void setSubtitle(String subtitle) {
		this.mSubtitle = subtitle;
	}

	public Action getAction() {
		return mAction;
	}

	public void setAction(Action action) {
		this.mAction = action;
	}
}
