package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Slider item with images, animation settings, image size, title and subtitle.
 */
public class TableSliderMonsterImagesLandscapeWithTitleAndSubtitleItem extends
		CustomEntity implements GroupItemInterface {
	private ArrayList<String> mImages;
	private int mAnimationTime;
	private String mAnimationType;
	private int mImageSizeWidth;
	private int mImageSizeHeight;
	private String mTitle;
	private String mSubtitle;
	private Action mAction;

	public TableSliderMonsterImagesLandscapeWithTitleAndSubtitleItem() {
		mImages = new ArrayList<String>();
		mAnimationTime = 0;
		mAnimationType = "";
		mTitle = "";
		mSubtitle = "";
	}

	@Override
	public String toString() {
		String result = mTitle + " - " + mAnimationTime + " - "
				+ mAnimationType + " - " + mSubtitle + " - " + mImageSizeWidth + " - " + mImageSizeHeight + " - ";

		if (mAction != null) {
			result = result + mAction.toString();
		}

		return result;
	}

	/**
	 * @return the mImages
	 */
	public ArrayList<String> getImages() {
		return mImages;
	}

	/**
	 * @param pImages
	 *            the mImages to set
	 * @throws JSONException
	 */
	public void setImages(JSONArray pImages) throws JSONException {
		// Images are appended and never cleared, so calling this twice keeps the first list. Each
		// entry is cast to String; a number in the array throws ClassCastException. Every image is
		// also queued for loading.
		for (int i = 0; i < pImages.length(); i++) {
			mImages.add((String) pImages.get(i));
			addImageToLoadingQueue((String) pImages.get(i));
		}
	}

	/**
	 * @param pAnimation
	 *            the mAnimationTime to set
	 * @throws JSONException
	 */
	public void setAnimation(JSONObject pAnimation) throws JSONException {
		// The time arrives as a string and is parsed to int. A non-numeric value throws
		// NumberFormatException, which is not a JSONException. If "type" is missing, the time is
		// already set when the error is thrown.
		setAnimationTime(pAnimation.getString("time"));
		setAnimationType(pAnimation.getString("type"));
	}

	/**
	 * @param pImageSize
	 *            the mImageSizeWidth to set
	 * @throws JSONException
	 */
	public void setImageSize(JSONObject pImageSize) throws JSONException {
		// getInt throws JSONException if a key is missing or not numeric; width is set before
		// height is read.
		setImageSizeWidth(pImageSize.getInt("width"));
		setImageSizeHeight(pImageSize.getInt("height"));
	}

	/**
	 * @return the mAnimationTime
	 */
	public int getAnimationTime() {
		return mAnimationTime;
	}

	/**
	 * @param pAnimationTime
	 *            the mAnimationTime to set
	 */
	private void setAnimationTime(String pAnimationTime) {
		mAnimationTime = Integer.parseInt(pAnimationTime);
	}

	/**
	 * @return the mAnimationType
	 */
	public String getAnimationType() {
		return mAnimationType;
	}

	/**
	 * @param pAnimationType
	 *            the mAnimationType to set
	 */
	private void setAnimationType(String pAnimationType) {
		mAnimationType = pAnimationType;
	}

	/**
	 * @return the mImageSizeWidth
	 */
	public int getImageSizeWidth() {
		return mImageSizeWidth;
	}

	/**
	 * @param pImageSizeWidth
	 *            the mImageSizeWidth to set
	 */
	private void setImageSizeWidth(int pImageSizeWidth) {
		mImageSizeWidth = pImageSizeWidth;
	}

	/**
	 * @return the mImageSizeHeight
	 */
	public int getImageSizeHeight() {
		return mImageSizeHeight;
	}

	/**
	 * @param pImageSizeHeight
	 *            the mImageSizeHeight to set
	 */
	private void setImageSizeHeight(int pImageSizeHeight) {
		mImageSizeHeight = pImageSizeHeight;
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
	 * @param pAction
	 *            the mAction to set
	 */
	public void setAction(Action pAction) {
		this.mAction = pAction;
	}

	/**
	 * @return the mAction
	 */
	public Action getAction() {
		return mAction;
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
