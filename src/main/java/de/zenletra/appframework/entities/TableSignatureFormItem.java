package de.zenletra.appframework.entities;

import android.graphics.Bitmap;
import android.view.View;

import de.zenletra.appframework.actions.Action;
import de.zenletra.appframework.actions.ActionshowSignatureForm;

import java.util.ArrayList;

/**
 * Entity-Klasse fürs Formular
 * 
 */
public class TableSignatureFormItem extends FormItemEntity implements
		FormItemInterface {
	private String mTitle;
	private boolean mRequired;
	private String mErrorMessage;
	private Action mAction;
	private Bitmap mBitmap;
	private int mFormId = -1;
	private String mSignatureString = "";

	@Override
	public String toString() {
		return mTitle + "_" + mRequired + "_" + mErrorMessage;
	}

	/**
	 * @return the mBitmap
	 */
	public Bitmap getBitmap() {
		return mBitmap;
	}

	/**
	 * @param pBitmap
	 *            the mBitmap to set
	 */
	public void setBitmap(Bitmap pBitmap) {
		mBitmap = pBitmap;
	}

	public String getSignatureString() {
		return mSignatureString;
	}

	public void setSignatureString(String pImage) {
		mSignatureString = pImage;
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
	 * @return the mRequired
	 */
	public boolean isRequired() {
		return mRequired;
	}

	/**
	 * @param pRequired
	 *            the mRequired to set
	 */
	public void setRequired(boolean pRequired) {
		mRequired = pRequired;
	}

	/**
	 * @return the mErrorMessage
	 */
	public String getErrorMessage() {
		return mErrorMessage;
	}

	/**
	 * @param pErrorMessage
	 *            the mErrorMessage to set
	 */
	public void setErrorMessage(String pErrorMessage) {
		mErrorMessage = pErrorMessage;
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

	/**
	 * The form id is part of getViewElementUniqueName, so the signature action's name is updated
	 * here. Call setAction first, or the action keeps its old name. Any exception is printed and
	 * swallowed, and the id stays set.
	 */
	public void setFormId(int pFormId) {
		mFormId = pFormId;
		try {
			if (mAction instanceof ActionshowSignatureForm) {
				((ActionshowSignatureForm) mAction)
						.setSignatureName(getViewElementUniqueName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getFormId() {
		return mFormId;
	}

	/**
	 * Left empty on purpose; the name is passed to the action in setFormId.
	 */
	public void setNameAsActionParam() {
	}

	public boolean isListItem() {
		return false;
	}

	public boolean isFormElement() {
		return true;
	}

	public ArrayList<Action> getGroupItemChildrenActions() {
		return null;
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

	/**
	 * String.valueOf turns null into the text "null", not a null field.
	 */
	public void setViewContent(Object pViewContent) {
		mSignatureString = String.valueOf(pViewContent);
	}

	public Object getDefaultViewContent() {
		return mSignatureString;
	}

	/**
	 * Group and item indexes are joined with "_", so group 1 item 12 and group 11 item 2 give
	 * different names. With mFormId still -1 the name ends in "Formular-1".
	 */
	public String getViewElementUniqueName() {
		return mGroupIndex + "_" + mItemIndex + "Formular" + mFormId;
	}

	public Class<?> getViewElementClass() {
		return String.class;
	}

	/**
	 * @return a position of group in the grouplist of entity
	 */
	public int getGroupIndex() {
		return mGroupIndex;
	}

	/**
	 * @param pGroupIndex
	 *            the position of group in the grouplist of entity
	 */
	public void setGroupIndex(int pGroupIndex) {
		mGroupIndex = pGroupIndex;
	}

	/**
	 * @return a position of item in the entity
	 */
	public int getItemIndex() {
		return mItemIndex;
	}

	/**
	 * @param pItemIndex
	 *            the position of item in the entity
	 */
	public void setItemIndex(int pItemIndex) {
		mItemIndex = pItemIndex;
	}

	public boolean isVisible() {
		return mIsVisible;
	}

	public void setIsVisible(boolean pIsVisible) {
		mIsVisible = pIsVisible;
	}

	@Override
	public boolean hasActionWhenVisible() {
		return false;
	}

	/**
	 * @return the mTargetGroupIndex
	 */
	public int getTargetGroupIndex() {
		return mTargetGroupIndex;
	}

	/**
	 * @param pTargetGroupIndex
	 *            the mTargetGroupIndex to set
	 */
	public void setTargetGroupIndex(int pTargetGroupIndex) {
		mTargetGroupIndex = pTargetGroupIndex;
	}

	/**
	 * @return the mTargetItemIndex
	 */
	public int getTargetItemIndex() {
		return mTargetItemIndex;
	}

	/**
	 * @param pTargetItemIndex
	 *            the mTargetItemIndex to set
	 */
	public void setTargetItemIndex(int pTargetItemIndex) {
		mTargetItemIndex = pTargetItemIndex;
	}
}
