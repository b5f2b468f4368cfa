/*
 * Stand-in for the Facebook SDK's Graph request (com.facebook.Request, SDK 3.x). It sends
 * nothing: it answers the Graph paths FacebookEventHelper uses ("me", GET "me/events",
 * GET and POST "<eid>/attending", POST "<eid>/declined") from memory, so RSVP answers come from
 * what was posted before. Without a session every request fails, as the Graph API does
 * without an access token.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One Graph request; its answer goes to the callback on the main thread.
 */
public class Request {
	/**
	 * The posted RSVP status per user id: event id to "attending" or "declined".
	 */
	private static final Map<String, Map<String, String>> sRsvps = new HashMap<String, Map<String, String>>();

	private final Session mSession;
	private final String mGraphPath;
	private final HttpMethod mHttpMethod;
	private final Callback mCallback;

	/**
	 * Told with the answer of a request.
	 */
	public interface Callback {
		void onCompleted(Response response);
	}

	/**
	 * The parameters are ignored here, unlike the SDK, which sends them with the request.
	 */
	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		mSession = session;
		mGraphPath = graphPath;
		mHttpMethod = httpMethod;
		mCallback = callback;
	}

	/**
	 * Answers at once and hands the answer to the callback on the main thread, as the SDK does.
	 */
	public void executeAsync() {
		// This returns nothing here, while the SDK's executeAsync returns its RequestAsyncTask.
		final Response response = answer();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mCallback.onCompleted(response);
			}
		});
	}

	private Response answer() {
		if (mSession == null) {
			return new Response(null, new FacebookRequestError("An active access token must be used to query information about the current user."));
		}
		String user = mSession.getUserId();
		String[] path = mGraphPath.replaceFirst("^/", "").split("/");
		boolean get = mHttpMethod == HttpMethod.GET;
		try {
			synchronized (sRsvps) {
				if (!sRsvps.containsKey(user)) {
					sRsvps.put(user, new HashMap<String, String>());
				}
				if (get && path.length == 1 && path[0].equals("me")) {
					return new Response(new JSONObject().put("id", user), null);
				}
				if (get && path.length == 2 && path[0].equals("me") && path[1].equals("events")) {
					JSONArray data = new JSONArray();
					for (Map.Entry<String, String> rsvp : sRsvps.get(user).entrySet()) {
						data.put(new JSONObject().put("id", rsvp.getKey()).put("rsvp_status", rsvp.getValue()));
					}
					return new Response(new JSONObject().put("data", data), null);
				}
				if (get && path.length == 2 && path[1].equals("attending")) {
					JSONArray data = new JSONArray();
					for (Map.Entry<String, Map<String, String>> rsvps : sRsvps.entrySet()) {
						if ("attending".equals(rsvps.getValue().get(path[0]))) {
							data.put(new JSONObject().put("id", rsvps.getKey()).put("rsvp_status", "attending"));
						}
					}
					return new Response(new JSONObject().put("data", data), null);
				}
				if (!get && path.length == 2 && (path[1].equals("attending") || path[1].equals("declined"))) {
					sRsvps.get(user).put(path[0], path[1]);
					return new Response(new JSONObject().put("success", true), null);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new Response(null, new FacebookRequestError("Unsupported " + mHttpMethod + " request: " + mGraphPath));
	}
}
