package de.zenletra.appframework.entities;

import de.zenletra.appframework.actions.Action;
import de.zenletra.appframework.contenthandler.ImageBackgroundFetcher;

/**
 * This class represents a navigation item for the different navigation types
 */
public class NavigationItem {
	
	/**
	 * The type string is "TabBarItem", the same name as the navigation item class used by
	 * Navigation.
	 */
	public static final String ITEM_TYPE = "TabBarItem";
	
	//Attributes  
	private String mTitle;
	private String mImage;
	private Action mAction;
	
	public NavigationItem() {}
	
	/**
	 * This constructor stores the image without queueing it for loading, unlike setImage.
	 */
	public NavigationItem(String title, String image, Action action) {
		this.mTitle = title;
		this.mImage = image;
		this.mAction = action;
	}
	
	//Getter and setter  
	/**
	 * Getter of mTitle
	 * @return mTitle as String
	 */
	public String getTitle() {
		return mTitle;
	}
	
	/**
	 * Setter of mTitle
	 * @param title the mTitle to set
	 */
	public void setTitle(String title) {
		this.mTitle = title;
	}
	
	/**
	 * Getter of mImage
	 * @return mImage as String
	 */
	public String getImage() {
		return mImage;
	}
	
	/**
	 * Setter of mImage
	 * Adds the image to a fetching queue
	 * @param image the mImage to set
	 */
	public void setImage(String image) {
		this.mImage = image;
		// This queues the image through the shared fetcher instance, not through an entity method.
		// The constructor does not queue its image.
		ImageBackgroundFetcher.getInstance().addImageToLoadingQueue(this.mImage);
	}
	
	/**
	 * Getter of mAction
	 * @return mAction as Action
	 */
	public Action getAction() {
		return mAction;
	}
	
	/**
	 * Setter of mAction
	 * @param action the mAction to set
	 */
	public void setAction(Action action) {
		this.mAction = action;
	}
}
