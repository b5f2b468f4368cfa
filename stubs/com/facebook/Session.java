/*
 * Stand-in for the Facebook SDK's session (com.facebook.Session, SDK 3.x), as
 * ActionparticipateFacebookEvent, FacebookSessionHandler and FacebookEventHelper use it.
 * Facebook sign-in is not available here: no session opens by itself, only a test's own call
 * to openForTest() opens one.
 */
package com.facebook;

import android.app.Activity;

/**
 * The signed-in Facebook user; there is at most one active session.
 */
public class Session {
	private static Session sActiveSession;
	private final String mUserId;
	private SessionState mState = SessionState.OPENED;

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
	 * There is no cached token and no login screen here, so only an already opened session is
	 * handed back; otherwise null, as the SDK does when it cannot open without UI.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		if (sActiveSession == null || !sActiveSession.isOpened()) {
			return null;
		}
		if (callback != null) {
			callback.call(sActiveSession, sActiveSession.mState, null);
		}
		return sActiveSession;
	}

	/**
	 * For tests only: opens the active session for the given user id; null closes it.
	 */
	public static Session openForTest(String userId) {
		if (userId == null) {
			if (sActiveSession != null) {
				sActiveSession.mState = SessionState.CLOSED;
			}
		} else {
			sActiveSession = new Session(userId);
		}
		return sActiveSession;
	}

	public boolean isOpened() {
		return mState == SessionState.OPENED;
	}

	public boolean isClosed() {
		return mState == SessionState.CLOSED;
	}

	String getUserId() {
		return mUserId;
	}
}
