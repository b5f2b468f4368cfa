/*
 * Stand-in for the Facebook SDK's request error (com.facebook.FacebookRequestError, SDK 3.x).
 */
package com.facebook;

/**
 * The error a Graph request answered with.
 */
public class FacebookRequestError {
	private final String mErrorMessage;

	FacebookRequestError(String errorMessage) {
		mErrorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return mErrorMessage;
	}
}
