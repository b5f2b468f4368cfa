/*
 * Stand-in for the Facebook SDK's unchecked error (com.facebook.android.FacebookError).
 */
package com.facebook.android;

/**
 * An error from the Facebook SDK.
 */
public class FacebookError extends RuntimeException {
}
