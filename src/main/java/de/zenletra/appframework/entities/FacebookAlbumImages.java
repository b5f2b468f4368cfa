package de.zenletra.appframework.entities;

/**
 * One album image; each URL setter also queues the image for loading.
 */
public class FacebookAlbumImages extends CustomEntity {
	
	/** The m image id. */
	private int mImageId;
	
	/** The m facebook id. */
	private String mFacebookId;
	
	/** The m img vorschau. */
	private String mImgVorschau;
	
	/** The m img medium. */
	private String mImgMedium;
	
	/** The m img large. */
	private String mImgLarge;
	
	/** The m img big. */
	private String mImgBig;

	
	
	/**
	 * Instantiates a new facebook album images.
	 */
	public FacebookAlbumImages() {
		// Empty defaults let toString and the getters work before any data is applied.
		this.mImageId = 0;
		this.mFacebookId = "";
		this.mImgVorschau = "";
		this.mImgMedium = "";
		this.mImgLarge = "";
		this.mImgBig = "";
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return mImageId + " - " + mImgVorschau + " - " + mImgMedium + " - " + mImgLarge + " - " + mImgBig;
	}

	/**
	 * Gets the image id.
	 *
	 * @return the image id
	 */
	public int getImageId() {
		return mImageId;
	}

	/**
	 * Sets the image id.
	 *
	 * @param imageId the new image id
	 */
	public void setImageId(int imageId) {
		this.mImageId = imageId;
	}

	/**
	 * Gets the img vorschau.
	 *
	 * @return the img vorschau
	 */
	public String getImgVorschau() {
		return mImgVorschau;
	}

	/**
	 * Sets the img vorschau.
	 *
	 * @param imgVorschau the new img vorschau
	 */
	public void setImgVorschau(String imgVorschau) {
		this.mImgVorschau = imgVorschau;
		// Every call queues the URL, so setting the same value twice queues it twice.
		addImageToLoadingQueue(imgVorschau);
	}

	/**
	 * Gets the img medium.
	 *
	 * @return the img medium
	 */
	public String getImgMedium() {
		return mImgMedium;
	}

	/**
	 * Sets the img medium.
	 *
	 * @param imgMedium the new img medium
	 */
	public void setImgMedium(String imgMedium) {
		this.mImgMedium = imgMedium;
		addImageToLoadingQueue(imgMedium);
	}

	/**
	 * Gets the img large.
	 *
	 * @return the img large
	 */
	public String getImgLarge() {
		return mImgLarge;
	}

	/**
	 * Sets the img large.
	 *
	 * @param imgLarge the new img large
	 */
	public void setImgLarge(String imgLarge) {
		this.mImgLarge = imgLarge;
		addImageToLoadingQueue(imgLarge);
	}

	/**
	 * Gets the img big.
	 *
	 * @return the img big
	 */
	public String getImgBig() {
		return mImgBig;
	}

	/**
	 * Sets the img big.
	 *
	 * @param imgBig the new img big
	 */
	public void setImgBig(String imgBig) {
		this.mImgBig = imgBig;
		addImageToLoadingQueue(imgBig);
	}

	/**
	 * Sets the facebook id.
	 *
	 * @param id the new facebook id
	 */
	public void setFacebookId(String id) {
		this.mFacebookId = id;
	}

	/**
	 * Gets the facebook id.
	 *
	 * @return the facebook id
	 */
	public String getFacebookId() {
		return mFacebookId;
	}

}
