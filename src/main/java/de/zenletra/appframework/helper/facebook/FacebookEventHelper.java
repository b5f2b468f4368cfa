package de.zenletra.appframework.helper.facebook;

import android.app.Activity;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

import de.zenletra.appframework.Constants;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks and sets the active Facebook user's RSVP status of an event over the Graph API. Every
 * answer reaches the callback on the UI thread.
 */
public class FacebookEventHelper {

	/**
	 * @param activity the screen the requests are made for; the SDK delivers the answers on its
	 *                 UI thread
	 */
	public FacebookEventHelper(Activity activity) {
	}

	/**
	 * Completes with the user's RSVP status of the event, e.g. "attending", or "" if the user has
	 * not answered.
	 */
	public void isUserAttending(final long eid, final FacebookUICallback callback) {
		// Ids are compared as strings, so eid is turned to its decimal form, e.g. 123 becomes
		// "123".
		new Request(Session.getActiveSession(), Constants.FACEBOOK_USER_EVENTS_URL, null, HttpMethod.GET, new Request.Callback() {
			@Override
			public void onCompleted(Response response) {
				if (response.getError() != null) {
					callback.error(response.getError().getErrorMessage());
					return;
				}
				String status = "";
				JSONArray events = response.getGraphObject().getInnerJSONObject().optJSONArray(Constants.FACEBOOK_JSON_KEY_DATA);
				// A response without data completes with "".
				for (int i = 0; events != null && i < events.length(); i++) {
					JSONObject event = events.optJSONObject(i);
					if (event != null && String.valueOf(eid).equals(event.optString(Constants.FACEBOOK_JSON_KEY_ID))) {
						// If the event is listed twice, the last entry's status wins.
						status = event.optString(Constants.FACEBOOK_PROPERTY_RSVP_STATUS);
					}
				}
				callback.complete(status);
			}
		}).executeAsync();
	}

	public void attendUser(long eid, FacebookUICallback callback) {
		postStatus(eid, Constants.FACEBOOK_USER_STATUS_EVENT_ATTENDING, callback);
	}

	public void declineUser(long eid, FacebookUICallback callback) {
		postStatus(eid, Constants.FACEBOOK_USER_STATUS_EVENT_DECLINED, callback);
	}

	/**
	 * Completes with the ids of the event's attendees, comma-separated, the active user first.
	 */
	public void getAttendingUsers(final String eid, final FacebookUICallback callback) {
		// The same session serves both requests, even if the active session changes between them.
		final Session session = Session.getActiveSession();
		new Request(session, "me", null, HttpMethod.GET, new Request.Callback() {
			@Override
			public void onCompleted(Response response) {
				if (response.getError() != null) {
					callback.error(response.getError().getErrorMessage());
					return;
				}
				// Two requests in sequence: first the user's own id, then the attendees, so the
				// user can lead the list.
				final String me = response.getGraphObject().getInnerJSONObject().optString(Constants.FACEBOOK_JSON_KEY_ID);
				new Request(session, eid + "/" + Constants.FACEBOOK_USER_STATUS_EVENT_ATTENDING, null, HttpMethod.GET, new Request.Callback() {
					@Override
					public void onCompleted(Response response) {
						if (response.getError() != null) {
							callback.error(response.getError().getErrorMessage());
							return;
						}
						// The user's id leads even when the user is not attending; e.g. me 1,
						// attendees 2, 1, 3 give "1,2,3".
						StringBuilder ids = new StringBuilder(me);
						JSONArray users = response.getGraphObject().getInnerJSONObject().optJSONArray(Constants.FACEBOOK_JSON_KEY_DATA);
						for (int i = 0; users != null && i < users.length(); i++) {
							// Each data entry must be an object; the user's own id is skipped so
							// it appears only once.
							String id = users.optJSONObject(i).optString(Constants.FACEBOOK_JSON_KEY_ID);
							if (!id.equals(me)) {
								ids.append(",").append(id);
							}
						}
						callback.complete(ids.toString());
					}
				}).executeAsync();
			}
		}).executeAsync();
	}

	/**
	 * Posts the RSVP status ("attending" or "declined") of the event; completes with "".
	 */
	private void postStatus(long eid, String status, final FacebookUICallback callback) {
		// E.g. eid 123 and "attending" post to "123/attending".
		new Request(Session.getActiveSession(), eid + "/" + status, null, HttpMethod.POST, new Request.Callback() {
			@Override
			public void onCompleted(Response response) {
				if (response.getError() != null) {
					callback.error(response.getError().getErrorMessage());
				} else {
					callback.complete("");
				}
			}
		}).executeAsync();
	}
}
