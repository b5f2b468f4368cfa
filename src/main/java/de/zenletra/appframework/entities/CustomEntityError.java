package de.zenletra.appframework.entities;

/**
 * Entity for an answer that carries an error instead of data.
 */
public class CustomEntityError extends CustomEntity {
	/**
	 * Starts empty, so toString returns text before setErrorMessage is called.
	 */
	private String mErrorMessage = "";

	public void setErrorMessage(String errorMessage) {
		mErrorMessage = errorMessage;
	}

	@Override
	public String toString() {
		return mErrorMessage;
	}
}
