/*
 * Holds the app's theme colours as Android ARGB ints, each starting from a fixed default until its
 * setter replaces it. Each setter takes a JSON array of red, green, blue and an alpha fraction and
 * converts it through convertToColorInt, and each getter returns the stored int.
 */
package de.zenletra.appframework.entities;

import android.graphics.Color;

import org.json.JSONArray;

/**
 * @class		Colors
 * @extends		CustomEntity
 */
public class Colors extends CustomEntity{


    /**
     * Each default stays in force while its setter is never called; for example, a config without
     * a link colour keeps Color.BLUE.
     */
    private int mTableCellBackground = Color.TRANSPARENT;
    private int mTableCellTitleText = Color.WHITE;
    private int mTableCellSubtitleText = Color.WHITE;
    private int mSelectedTableCellBackground = Color.GRAY;
    private int mTableGroupTitleText = Color.WHITE;
    private int mTableGroupTitleBackground = Color.GRAY;
    private int mTableGroupBorder = Color.WHITE;
    private int mLinkText = Color.BLUE;
    private int mToolbarBackgroundTop = Color.BLACK;
    private int mToolbarBackgroundTopEnd = Color.GRAY;
    private int mToolbarText = Color.BLACK;
    private int mToolbarButtonBackgroundTop = Color.TRANSPARENT;
    private int mMenuBackgroundTop = Color.BLACK;
    private int mMenuBackgroundBottom = Color.GRAY;
    private int mMenuActive = Color.BLACK;
    private int mTableCellButtonBackground = Color.TRANSPARENT;
    /**
     * Red by default, set apart from the transparent default of the normal cell background.
     */
    private int mTableCellBackgroundError = Color.RED;
    private int mButtonRefresh = Color.GRAY;
    private int mTextHighlight = Color.GRAY;
    private int mAndroidThemeColor = Color.WHITE;


    /**
     * Expects [red, green, blue, alpha], with the channels as 0–255 ints and alpha as a 0–1
     * fraction; elements after the fourth are ignored.
     */
    private int convertToColorInt(JSONArray jArray){
    	int color = 0;
        try {
	    	// Alpha is scaled and truncated: 0.5 * 255 = 127.5 becomes 127, so [255, 0, 0, 0.5]
	    	// yields half-transparent red. argb takes alpha first, although it is the last array
	    	// element.
	    	color = Color.argb((int)(jArray.getDouble(3)*255),jArray.getInt(0), jArray.getInt(1), jArray.getInt(2));
    	} catch(Exception e) {
    		// Any failure, such as a short array or a non-numeric element, leaves color at 0,
    		// which as ARGB is fully transparent black.
    		e.printStackTrace();
    	}    	
    	// Callers store the result unconditionally, so a failed conversion replaces the default
    	// instead of keeping it.
    	return color;
    	
    }

    public int getTableCellBackground() {
        return mTableCellBackground;
    }

    public int getButtonRefresh() {
        return mButtonRefresh;
    }

    /**
     * As with every setter here, the previous value is overwritten even when the array cannot be
     * read.
     */
    public void setButtonRefresh(JSONArray buttonRefresh) {
        mButtonRefresh = convertToColorInt(buttonRefresh);
    }

    public void setTableCellBackground(JSONArray tableCellBackground) {
    	mTableCellBackground = convertToColorInt(tableCellBackground);
    }

    public int getTableCellTitleText() {
        return mTableCellTitleText;
    }

    public void setTableCellTitleText(JSONArray tableCellTitleText) {
    	mTableCellTitleText = convertToColorInt(tableCellTitleText);
    }

    public int getTableCellSubtitleText() {
        return mTableCellSubtitleText;
    }

    public void setTableCellSubtitleText(JSONArray tableCellSubtitleText) {
    	mTableCellSubtitleText = convertToColorInt(tableCellSubtitleText);
    }

    public int getSelectedTableCellBackground() {
        return mSelectedTableCellBackground;
    }

    public void setSelectedTableCellBackground(JSONArray selectedTableCellBackground) {
    	mSelectedTableCellBackground = convertToColorInt(selectedTableCellBackground);
    }

    public int getTableGroupTitleText() {
        return mTableGroupTitleText;
    }

    public void setTableGroupTitleText(JSONArray tableGroupTitleText) {
    	mTableGroupTitleText = convertToColorInt(tableGroupTitleText);
    }

    public int getTableGroupBorder() {
        return mTableGroupBorder;
    }

    public void setTableGroupBorder(JSONArray tableGroupBorder) {
    	mTableGroupBorder = convertToColorInt(tableGroupBorder);
    }

    public int getLinkText() {
        return mLinkText;
    }

    public void setLinkText(JSONArray linkText) {
    	mLinkText = convertToColorInt(linkText);
    }

    public int getToolbarBackgroundTop() {
        return mToolbarBackgroundTop;
    }

    public void setToolbarBackgroundTop(JSONArray toolbarBackgroundTop) {
    	mToolbarBackgroundTop = convertToColorInt(toolbarBackgroundTop);
    }

    public int getToolbarBackgroundTopEnd() {
        return mToolbarBackgroundTopEnd;
    }

    public void setToolbarBackgroundTopEnd(JSONArray toolbarBackgroundTopEnd) {
    	mToolbarBackgroundTopEnd = convertToColorInt(toolbarBackgroundTopEnd);
    }

    public int getToolbarText() {
        return mToolbarText;
    }

    public void setToolbarText(JSONArray toolbarText) {
    	mToolbarText = convertToColorInt(toolbarText);
    }

    public int getToolbarButtonBackgroundTop() {
        return mToolbarButtonBackgroundTop;
    }

    public void setToolbarButtonBackgroundTop(JSONArray toolbarButtonBackgroundTop) {
    	mToolbarButtonBackgroundTop = convertToColorInt(toolbarButtonBackgroundTop);
    }

    public int getMenuBackgroundTop() {
        return mMenuBackgroundTop;
    }

    public void setMenuBackgroundTop(JSONArray menuBackgroundTop) {
    	mMenuBackgroundTop = convertToColorInt(menuBackgroundTop);
    }

    public int getMenuBackgroundBottom() {
        return mMenuBackgroundBottom;
    }

    public void setMenuBackgroundBottom(JSONArray menuBackgroundBottom) {
    	mMenuBackgroundBottom = convertToColorInt(menuBackgroundBottom);
    }

    public int getMenuActive() {
        return mMenuActive;
    }

    public void setMenuActive(JSONArray menuActive) {
    	mMenuActive = convertToColorInt(menuActive);
    }

    public int getTableCellButtonBackground() {
        return mTableCellButtonBackground;
    }

    public void setTableCellButtonBackground(JSONArray tableCellButtonBackground) {
    	mTableCellButtonBackground = convertToColorInt(tableCellButtonBackground);
    }

    public int getTableCellBackgroundError() {
        return mTableCellBackgroundError;
    }

    public void setTableCellBackgroundError(JSONArray tableCellBackgroundError) {
    	mTableCellBackgroundError = convertToColorInt(tableCellBackgroundError);
    }
    
    public void setTextHighlight(JSONArray textHighlight) {
    	mTextHighlight = convertToColorInt(textHighlight);
    }

    public int getTextHighlight() {
        return mTextHighlight;
    }
    
    /**
     * Until this is called, getAndroidThemeColor returns the default white.
     */
    public void setAndroidThemeColor(JSONArray androidThemeColor) {
    	mAndroidThemeColor = convertToColorInt(androidThemeColor);
    }

	public int getTableGroupTitleBackground() {
		return mTableGroupTitleBackground;
	}

	public void setTableGroupTitleBackground(JSONArray tableGroupTitleBackground) {
		mTableGroupTitleBackground = convertToColorInt(tableGroupTitleBackground);
	}  
	
	public int getAndroidThemeColor() {
		return  mAndroidThemeColor;
	}
    
    @Override
    public String toString()
    {
        // Returns an empty string, so Config.toString shows nothing between its separators for the
        // colours.
        return  "";
    }
	
}
