package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

/**
 * Row with two images plus a title and subtitle; both images are queued for loading when set.
 */
public class TableTopRightImageAndBottomImageWithTitleAndSubtitleItem extends
		CustomEntity implements GroupItemInterface {
	private String mTopRightImage;
	private String mBottomImage;
	private String mTitle;
	private String mSubtitle;
	private Action mAction;

	@Override
	public String toString() {
		// The two image values are joined with no separator between them.
		String result = mTitle + " - " + mSubtitle + " - "
				+ mBottomImage + mTopRightImage + " - ";

		if (mAction != null) {
			result = result + mAction.toString();
		}

		return result;
	}

	public TableTopRightImageAndBottomImageWithTitleAndSubtitleItem() {
		mBottomImage = "";
		mTopRightImage = "";
		mTitle = "";
		mSubtitle = "";
		mAction = null;
	}

	/**
	 * @return the mBottomImage
	 */
	public String getBottomImage() {
		return mBottomImage;
	}
	
	/**
	 * @param pImage the mBottomImage to set
	 */
	public void setBottomImage(String pImage) {
		// Each setter queues its image, so setting the same image again queues it again.
		mBottomImage = pImage;
		addImageToLoadingQueue(pImage);
	}

	/**
	 * @return the mTopRightImage
	 */
	public String getTopRightImage() {
		return mTopRightImage;
	}

	/**
	 * @param pImage the mTopRightImage to set
	 */
	public void setTopRightImage(String pImage) {
		mTopRightImage = pImage;
		addImageToLoadingQueue(pImage);
	}
	
	/**
	 * @return the mTitle
	 */
	public String getTitle() {
		return mTitle;
	}

	/**
	 * @param pTitle
	 *            the mTitle to set
	 */
	public void setTitle(String pTitle) {
		mTitle = pTitle;
	}

	/**
	 * @return the mSubtitle
	 */
	public String getSubtitle() {
		return mSubtitle;
	}

	/**
	 * @param pSubtitle
	 *            the mSubtitle to set
	 */
	public void setSubtitle(String pSubtitle) {
		mSubtitle = pSubtitle;
	}

	/**
	 * @return the mAction
	 */
	public Action getAction() {
		return mAction;
	}

	/**
	 * @param pAction
	 *            the mAction to set
	 */
	public void setAction(Action pAction) {
		mAction = pAction;
	}

	public Action getGroupItemAction() {
		return getAction();
	}

	public void setViewObject(View pView) {
		mCustomView = pView;
	}

	public View getViewObject() {
		return mCustomView;
	}

	public boolean isListItem() {
		return false;
	}

	public ArrayList<Action> getGroupItemChildrenActions() {
		return null;
	}

	public boolean isFormElement() {
		return false;
	}

	@Override
	public boolean hasActionWhenVisible() {
		return false;
	}

}
