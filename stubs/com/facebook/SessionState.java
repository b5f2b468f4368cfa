/*
 * Stand-in for the Facebook SDK's session states (com.facebook.SessionState, SDK 3.x).
 */
package com.facebook;

/**
 * A session's state, which FacebookSessionHandler's callback takes; the stand-in reports none.
 */
public enum SessionState {
}
