/*
 * Stand-in for the Facebook SDK's session (com.facebook.Session, SDK 3.x), as
 * ActionparticipateFacebookEvent, FacebookSessionHandler and FacebookEventHelper use it.
 * Facebook sign-in is not available here: no session opens by itself, only a test's own call
 * to openForTest() opens one; while there is one, it is open.
 */
package com.facebook;

import android.app.Activity;

/**
 * The signed-in Facebook user; there is at most one active session.
 */
public class Session {
	private static Session sActiveSession;
	private final String mUserId;

	/**
	 * Told when the state of a session changes.
	 */
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private Session(String userId) {
		mUserId = userId;
	}

	public static Session getActiveSession() {
		return sActiveSession;
	}

	/**
	 * There is no cached token and no login screen here, so no session opens: null, as the SDK
	 * gives when it cannot open one without UI. (It is asked only while there is no open one.)
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		return null;
	}

	/**
	 * For tests only: opens the active session for the given user id; null ends it.
	 */
	public static void openForTest(String userId) {
		sActiveSession = userId == null ? null : new Session(userId);
	}

	/**
	 * Always true here. In the SDK it depends on the session's state.
	 */
	public boolean isOpened() {
		return true;
	}

	public boolean isClosed() {
		return false;
	}

	String getUserId() {
		return mUserId;
	}
}
