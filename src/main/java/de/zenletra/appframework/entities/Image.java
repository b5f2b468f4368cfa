package de.zenletra.appframework.entities;

/**
 * Entry of a slider's "content": title, image and optional action, read as a tab bar item's, and
 * a subtitle.
 */
public class Image extends TabBarItem {

	private String mSubtitle = "";

	@Override
	public String toString() {
		// The " - " is appended even when the subtitle is empty.
		return super.toString() + " - " + mSubtitle;
	}

	public String getSubtitle() {
		return mSubtitle;
	}

	public void setSubtitle(String subtitle) {
		this.mSubtitle = subtitle;
	}
}
