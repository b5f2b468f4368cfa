package de.zenletra.appframework.entities;

import java.util.ArrayList;

/**
 * An album page whose images and action data are filled from the "images" and "actionData" arrays
 * by EntityManager.
 */
public class FacebookAlbum extends Page {
	
	/** The m images. */
	private ArrayList<FacebookAlbumImages> mImages;
	
	/** The m action data. */
	private ArrayList<ActionData> mActionData;
	
	/** The m header. */
	private String mHeader;
	
	/** The m tracking header. */
	private String mTrackingHeader;
	
	
	
	/**
	 * Instantiates a new facebook album.
	 */
	public FacebookAlbum() {
		this.mHeader = "";
		this.mTrackingHeader= "";
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Throws if images or action data were never set, since both start as null.
		return mHeader + " - " + mImages.toString() + " - " + mActionData.toString();
	}

	/* (non-Javadoc)
	 * @see de.zenletra.appframework.entities.Page#getHeader()
	 */
	@Override
	public String getHeader() {
		return mHeader;
	}

	/* (non-Javadoc)
	 * @see de.zenletra.appframework.entities.Page#setHeader(java.lang.String)
	 */
	@Override
	public void setHeader(String header) {
		this.mHeader = header;
	}

	/* (non-Javadoc)
	 * @see de.zenletra.appframework.entities.Page#getTrackingHeader()
	 */
	@Override
	public String getTrackingHeader() {
		return mTrackingHeader;
	}

	/* (non-Javadoc)
	 * @see de.zenletra.appframework.entities.Page#setTrackingHeader(java.lang.String)
	 */
	@Override
	public void setTrackingHeader(String trackingHeader) {
		this.mTrackingHeader = trackingHeader;
	}



	/**
	 * Gets the images.
	 *
	 * @return the images
	 */
	public ArrayList<FacebookAlbumImages> getImages() {
		return mImages;
	}

	/**
	 * Sets the images.
	 *
	 * @param images the new images
	 */
	public void setImages(ArrayList<FacebookAlbumImages> images) {
		this.mImages = images;
	}

	/* (non-Javadoc)
	 * @see de.zenletra.appframework.entities.Page#getActionData()
	 */
	@Override
	public ArrayList<ActionData> getActionData() {
		return mActionData;
	}

	/* (non-Javadoc)
	 * @see de.zenletra.appframework.entities.Page#setActionData(java.util.ArrayList)
	 */
	@Override
	public void setActionData(ArrayList<ActionData> actionData) {
		this.mActionData = actionData;
	}

}
