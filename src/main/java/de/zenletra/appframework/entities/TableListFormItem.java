/*
 * A form element that holds one boolean value, along with a title, an image URL and an optional
 * action. The boolean serves both as the initial value, given through setDefaultValue, and as the
 * stored content: setViewContent overwrites it, and getDefaultViewContent returns it boxed. Group
 * and item indices, visibility and target indices live in fields inherited from FormItemEntity,
 * and the indices also feed the element's unique name.
 */
package de.zenletra.appframework.entities;

import android.view.View;

import de.zenletra.appframework.actions.Action;

import java.util.ArrayList;

public class TableListFormItem extends FormItemEntity implements FormItemInterface {

	private String mTitle = "";
	/**
	 * This field has no initializer, so it stays null until setImageUrl is called, and toString
	 * then prints "null" for it.
	 */
	private String mImageUrl;
	private boolean mDefaultValue = false;
	private Action mAction = null;

	public String toString() {
		// For example, title "Opt", no image URL and a false value give "Opt - null - false - ",
		// with the action text appended only when an action is set.
		String result = mTitle + " - " + mImageUrl+ " - "+mDefaultValue+ " - ";

		if (mAction != null) {
			result += mAction.toString();
		}
		return result;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String aTitle) {
		mTitle = aTitle;
	}

	public String getImageUrl() {
		return mImageUrl;
	}

	public void setImageUrl(String aImageUrl) {
		// The URL is assigned first and then the field is passed on, so the queue receives the new
		// value.
		mImageUrl = aImageUrl;

		// Add Image Url to Queue
		addImageToLoadingQueue(mImageUrl);
	}

	public boolean getDefaultValue() {
		return mDefaultValue;
	}

	public void setDefaultValue(boolean aDefaultValue) {
		mDefaultValue = aDefaultValue;
	}

	public Action getAction() {
		return mAction;
	}

	public void setAction(Action aAction) {
		mAction = aAction;
	}

	@Override
	public Action getGroupItemAction() {
		return this.getAction();
	}

	@Override
	public void setViewObject(View aView) {
		this.mCustomView = aView;
	}

	@Override
	public View getViewObject() {
		return this.mCustomView;
	}

	@Override
	public boolean isListItem() {
		return false;
	}

	@Override
	public ArrayList<Action> getGroupItemChildrenActions() {
		return null;
	}

	@Override
	public boolean isFormElement() {
		return true;
	}

	@Override
	public void setViewContent(Object aContent)
	{
		// The argument must be a Boolean: any other type throws ClassCastException, and null
		// throws NullPointerException when it is unboxed.
		this.mDefaultValue = (Boolean) aContent;
	}
	@Override
	public Object getDefaultViewContent()
	{
		// The boolean is autoboxed to a Boolean, which matches getViewElementClass.
		return this.mDefaultValue;
	}

	@Override
	public String getViewElementUniqueName()
	{
		// Concatenates with no separator; for example, title "Opt" with group index 1 and item
		// index 2 gives "Opt12".
		return this.mTitle+this.mGroupIndex+this.mItemIndex;
	}

	@Override
	public Class<?> getViewElementClass()
	{
		// Boolean.class tells callers to supply and expect Boolean content, which is the type
		// setViewContent casts to.
		return Boolean.class;
	}

	@Override
	public int getGroupIndex() {
		return this.mGroupIndex;
	}

	@Override
	public void setGroupIndex(int aGroupIndex) {
		this.mGroupIndex = aGroupIndex;
	}

	@Override
	public int getItemIndex() {
		return this.mItemIndex;
	}

	@Override
	public void setItemIndex(int aItemIndex) {
		this.mItemIndex = aItemIndex;
	}

	@Override
	public boolean isVisible() {
		return this.mIsVisible;
	}

	@Override
	public void setIsVisible(boolean aIsVisible) {
		this.mIsVisible = aIsVisible;
	}

	@Override
	public boolean hasActionWhenVisible() {
		return false;
	}

	@Override
	public int getTargetGroupIndex() {
		// Returns the inherited field as set through setTargetGroupIndex; this class never changes
		// it itself.
		return mTargetGroupIndex;
	}

	@Override
	public void setTargetGroupIndex(int aTargetGroupIndex) {
		this.mTargetGroupIndex = aTargetGroupIndex;
	}

	@Override
	public int getTargetItemIndex() {
		return mTargetItemIndex;
	}

	@Override
	public void setTargetItemIndex(int aTargetItemIndex) {
		this.mTargetItemIndex = aTargetItemIndex;
	}
}
