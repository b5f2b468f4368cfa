package de.zenletra.appframework.entities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide settings filled by name-matched setters; field defaults stay in place for keys the data
 * leaves out.
 */
public class GlobalInformation extends CustomEntity {
	
	/** The m amount of images to cache. */
	private int mAmountOfImagesToCache;
	
	/** The m device type. */
	private int mDeviceType;
	
	/** The m offline functionality enabled. */
	private boolean mOfflineFunctionalityEnabled;
	
	/** The m authentification enabled. */
	private boolean mAuthentificationEnabled;
	
	/** The m font name. */
	private String mFontName;
	
	/** The m font name bold. */
	private String mFontNameBold;
	
	/** The m font zoom faktor. */
	private int mFontZoomFaktor = 0;
	
	/** The m use icon for accessory view. */
	private boolean mUseIconForAccessoryView = true;
	
	/** The m version status date. */
	private long mVersionStatusDate = 0;
	
	/** The m version status. */
	private int mVersionStatus = 0;
	
	/** The m navbar position. */
	private int mNavbarPosition = 0;
	
	/** The m google analytics code. */
	private String mGoogleAnalyticsCode;


	
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Device type, offline and authentication flags and the cache amount are not part of this
		// text.
		return 	mFontName + " - " + mFontNameBold + " - " + mFontZoomFaktor + " - " + mUseIconForAccessoryView + " - "
				+ mVersionStatusDate + " - " + mVersionStatus + " - " + mNavbarPosition + " - " + mGoogleAnalyticsCode;
	}
	
	/**
	 * Gets the amount of images to cache.
	 *
	 * @return the amount of images to cache
	 */
	public int getAmountOfImagesToCache() {
		return mAmountOfImagesToCache;
	}

	/**
	 * Sets the amount of images to cache.
	 *
	 * @param amountOfImagesToCache the new amount of images to cache
	 */
	public void setAmountOfImagesToCache(int amountOfImagesToCache) {
		this.mAmountOfImagesToCache = amountOfImagesToCache;
	}
	
	/**
	 * Checks if is offline functionality enabled.
	 *
	 * @return true, if is offline functionality enabled
	 */
	public boolean isOfflineFunctionalityEnabled() {
		return mOfflineFunctionalityEnabled;
	}

	/**
	 * Sets the offline functionality enabled.
	 *
	 * @param offlineFunctionalityEnabled the new offline functionality enabled
	 */
	public void setOfflineFunctionalityEnabled(boolean offlineFunctionalityEnabled) {
		this.mOfflineFunctionalityEnabled = offlineFunctionalityEnabled;
	}
	
	/**
	 * Gets the font name.
	 *
	 * @return the font name
	 */
	public String getFontName() {
		return mFontName;
	}

	/**
	 * Sets the font name.
	 *
	 * @param fontName the new font name
	 */
	public void setFontName(String fontName) {
		this.mFontName = fontName;
	}

	/**
	 * Gets the font name bold.
	 *
	 * @return the font name bold
	 */
	public String getFontNameBold() {
		return mFontNameBold;
	}

	/**
	 * Sets the font name bold.
	 *
	 * @param fontNameBold the new font name bold
	 */
	public void setFontNameBold(String fontNameBold) {
		this.mFontNameBold = fontNameBold;
	}

	/**
	 * Gets the font zoom faktor.
	 *
	 * @return the font zoom faktor
	 */
	public int getFontZoomFaktor() {
		return mFontZoomFaktor;
	}

	/**
	 * Sets the font zoom faktor.
	 *
	 * @param fontZoomFaktor the new font zoom faktor
	 */
	public void setFontZoomFaktor(int fontZoomFaktor) {
		this.mFontZoomFaktor = fontZoomFaktor;
	}

	/**
	 * Checks if is use icon for accessory view.
	 *
	 * @return true, if is use icon for accessory view
	 */
	public boolean isUseIconForAccessoryView() {
		return mUseIconForAccessoryView;
	}

	/**
	 * Sets the use icon for accessory view.
	 *
	 * @param useIconForAccessoryView the new use icon for accessory view
	 */
	public void setUseIconForAccessoryView(boolean useIconForAccessoryView) {
		this.mUseIconForAccessoryView = useIconForAccessoryView;
	}

	/**
	 * Gets the version status date.
	 *
	 * @return the version status date
	 */
	public long getVersionStatusDate() {
		return mVersionStatusDate;
	}

	/**
	 * Sets the version status date.
	 *
	 * @param versionStatusDate the new version status date
	 * @throws ParseException the parse exception
	 */
	public void setVersionStatusDate(String versionStatusDate) throws ParseException {
		// Expects "yyyy-MM-dd HH:mm:ss" in the device's default time zone and stores epoch
		// milliseconds; malformed text throws ParseException.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMANY);
		Date d = sdf.parse(versionStatusDate);
		this.mVersionStatusDate = d.getTime();
	}

	/**
	 * Gets the version status.
	 *
	 * @return the version status
	 */
	public int getVersionStatus() {
		return mVersionStatus;
	}

	/**
	 * Sets the version status.
	 *
	 * @param versionStatus the new version status
	 */
	public void setVersionStatus(int versionStatus) {
		this.mVersionStatus = versionStatus;
	}

	/**
	 * Gets the navbar position.
	 *
	 * @return the navbar position
	 */
	public int getNavbarPosition() {
		return mNavbarPosition;
	}

	/**
	 * Sets the navbar position.
	 *
	 * @param navbarPosition the new navbar position
	 */
	public void setNavbarPosition(int navbarPosition) {
		this.mNavbarPosition = navbarPosition;
	}
	
	/**
	 * Gets the google analytics code.
	 *
	 * @return the google analytics code
	 */
	public String getGoogleAnalyticsCode() {
		return mGoogleAnalyticsCode;
	}

	/**
	 * Sets the google analytics code.
	 *
	 * @param googleAnalyticsCode the new google analytics code
	 */
	public void setGoogleAnalyticsCode(String googleAnalyticsCode) {
		this.mGoogleAnalyticsCode = googleAnalyticsCode;
	}
	
	/**
	 * Sets the device type.
	 *
	 * @param type the new device type
	 */
	public void setDeviceType(int type) {
		this.mDeviceType = type;
	}
	
	/**
	 * Gets the device type.
	 *
	 * @return the device type
	 */
	public int getDeviceType() {
		return mDeviceType;
	}

	/**
	 * Checks if is authentification enabled.
	 *
	 * @return true, if is authentification enabled
	 */
	public boolean isAuthentificationEnabled() {
		return mAuthentificationEnabled;
	}

	/**
	 * Sets the authentification enabled.
	 *
	 * @param authentificationEnabled the new authentification enabled
	 */
	public void setAuthentificationEnabled(boolean authentificationEnabled) {
		this.mAuthentificationEnabled = authentificationEnabled;
	}
	
}
