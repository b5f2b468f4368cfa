/*
 * Stand-in for the Facebook SDK's session states (com.facebook.SessionState, SDK 3.x).
 */
package com.facebook;

/**
 * The states a stand-in session can be in.
 */
public enum SessionState {
	OPENED,
	CLOSED
}
