package de.zenletra.appframework.entities;

import de.zenletra.appframework.actions.Action;

/**
 * This class represents a tile in a list with multiple tiles.
 * It contains {@link ListTileItem#mImage}, {@link ListTileItem#mTitle} and {@link ListTileItem#mAction}
 * <br><br>
 * {@link de.zenletra.appframework.entities.ListWithMultipleTiles}
 */
public class ListTileItem extends CustomEntity {
	
	//Attributes  
	private String mImage = "";
	/**
	 * mImage and mTitle default to "", but mAction stays null until set.
	 */
	private String mTitle = "";
	private Action mAction;
	
	/**
	 * Implementation of {@link CustomEntity#toString}
	 */
	@Override
	public String toString() {
		String description = "";
        
		description = description + mImage +"," + mTitle +"," + mAction;
		
        return description;
	}

	//Getter and setter      
    /**
     * @return the mImage
     */
    public String getImage() {
	    return mImage;
    }

	/**
	 * @param image the mImage to set
	 */
	public void setImage(String image) {
		this.mImage = image;
		// Setting the image also queues it for loading. mImage starts as "", but a later call can
		// still pass null.
		addImageToLoadingQueue(this.mImage);
	}

	/**
	 * @return the mTitle
	 */
	public String getTitle() {
		return mTitle;
	}

	/**
	 * @param title the mTitle to set
	 */
	public void setTitle(String title) {
		this.mTitle = title;
	}

	/**
	 * @return the mAction
	 */
	public Action getAction() {
		return mAction;
	}

	/**
	 * @param action the mAction to set
	 */
	public void setAction(Action action) {
		this.mAction = action;
	}
}
