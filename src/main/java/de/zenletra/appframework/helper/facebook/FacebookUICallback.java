package de.zenletra.appframework.helper.facebook;

/**
 * Receives the outcome of a FacebookEventHelper request on the UI thread.
 */
public abstract class FacebookUICallback {

	/**
	 * The request succeeded; the message is the request's result, e.g. the RSVP status.
	 */
	public abstract void complete(String message);

	/**
	 * The request failed with the given message.
	 */
	public abstract void error(String message);

	/**
	 * The request was not made.
	 */
	public abstract void cancel();
}
