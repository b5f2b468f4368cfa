/*
 * Stand-in for the Facebook SDK's request methods (com.facebook.HttpMethod, SDK 3.x).
 */
package com.facebook;

/**
 * How a Graph request is sent.
 */
public enum HttpMethod {
	GET,
	/**
	 * The SDK also has DELETE.
	 */
	POST
}
