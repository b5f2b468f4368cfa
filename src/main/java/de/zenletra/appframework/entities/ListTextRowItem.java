package de.zenletra.appframework.entities;

import de.zenletra.appframework.actions.Action;

/**
 * This class represents a row in lists with multiple table or form rows.
 * It contains {@link ListTextRowItem#mImage}, {@link ListTextRowItem#mTopText}, {@link ListTextRowItem#mMiddleText}, {@link ListTextRowItem#mBottomText} and {@link ListTextRowItem#mAction}
 * <br><br>
 * {@link de.zenletra.appframework.entities.ListWithMultipleLeftImageAndRightThreeColumns}<br>
 * {@link de.zenletra.appframework.entities.ListWithMultipleTextRows}<br>
 * {@link de.zenletra.appframework.entities.ListWithMultipleLocalForm} 
 */
public class ListTextRowItem extends CustomEntity {
		
	//Attributes  
	private String mImage;
	/**
	 * The texts default to "" so that toString and the views get empty text rather than null.
	 * mImage has no default and stays null until set.
	 */
	private String mTopText ="";
	private String mMiddleText ="";
	private String mBottomText ="";
	private String mText = "";
	private Action mAction;

	/**
	 * Implementation of {@link CustomEntity#toString}
	 */
	@Override
	public String toString() {
		String description = "";
        
		// A null image or action is printed as the text "null".
		description = description + mImage +"," + mTopText +"," + mMiddleText +"," + mBottomText +"," + mText +"," + mAction;
		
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
		// Every set call queues the image for loading, including a null or empty value, so
		// repeated calls queue it again.
		addImageToLoadingQueue(this.mImage);
	}

	/**
	 * @return the mTopText
	 */
	public String getTopText() {
		return mTopText;
	}

	/**
	 * @param topText the mTopText to set
	 */
	public void setTopText(String topText) {
		this.mTopText = topText;
	}

	/**
	 * @return the mMiddleText
	 */
	public String getMiddleText() {
		return mMiddleText;
	}

	/**
	 * @param middleText the mMiddleText to set
	 */
	public void setMiddleText(String middleText) {
		this.mMiddleText = middleText;
	}

	/**
	 * @return the mBottomText
	 */
	public String getBottomText() {
		return mBottomText;
	}

	/**
	 * @param bottomText the mBottomText to set
	 */
	public void setBottomText(String bottomText) {
		this.mBottomText = bottomText;
	}

	/**
	 * @return the mText
	 */
	public String getText() {
		return mText;
	}

	/**
	 * @param text the mText to set
	 */
	public void setText(String text) {
		this.mText = text;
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
