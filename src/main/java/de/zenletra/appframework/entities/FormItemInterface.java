package de.zenletra.appframework.entities;

/**
 * Contract of the form items: the value shown in the view, the item's position in the page and
 * the position of the item it shows or hides.
 */
public interface FormItemInterface extends GroupItemInterface {

	public void setViewContent(Object viewContent);

	public Object getDefaultViewContent();

	public String getViewElementUniqueName();

	public Class<?> getViewElementClass();

	/**
	 * Index of the item's group in the page's table data, or -1 before the page is shown.
	 */
	public int getGroupIndex();

	public void setGroupIndex(int groupIndex);

	/**
	 * Index in the group's items, counting items that were skipped and not shown.
	 */
	public int getItemIndex();

	public void setItemIndex(int itemIndex);

	public boolean isVisible();

	public void setIsVisible(boolean isVisible);

	/**
	 * Together with getTargetItemIndex, this gives the position of the item this one shows or
	 * hides.
	 */
	public int getTargetGroupIndex();

	public void setTargetGroupIndex(int targetGroupIndex);

	public int getTargetItemIndex();

	public void setTargetItemIndex(int targetItemIndex);
}
