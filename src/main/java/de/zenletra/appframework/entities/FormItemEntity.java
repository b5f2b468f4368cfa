package de.zenletra.appframework.entities;

/**
 * Base of the form items: their position in the page, the position of the item they show or
 * hide, and their visibility. -1 means no position.
 */
public abstract class FormItemEntity extends CustomEntity {

	protected int mGroupIndex = -1;
	protected int mItemIndex = -1;
	protected int mTargetGroupIndex = -1;
	protected int mTargetItemIndex = -1;
	protected boolean mIsVisible = true;

	@Override
	public String toString() {
		// A class named Foo at group 2, item 5 gives "Foo2,5", with no separator before the group
		// index.
		return getClass().getSimpleName() + mGroupIndex + "," + mItemIndex;
	}
}
