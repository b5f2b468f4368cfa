package de.zenletra.appframework.entities;

import de.zenletra.appframework.actions.Action;

/**
 * Entry of "actionData": an image (the menu icon) and the action it triggers.
 */
public class ActionData extends CustomEntity {

	private String mImage = "";
	private Action mAction = null;

	@Override
	public String toString() {
		String s = mImage + " - ";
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

	public Action getAction() {
		return mAction;
	}

	public void setAction(Action action) {
		this.mAction = action;
	}
}
