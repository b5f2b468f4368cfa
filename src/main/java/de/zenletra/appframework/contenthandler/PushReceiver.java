/*
 * Dispatches on the intent's action. A registration broadcast with a token stores the token and a
 * registered flag in the shared preferences, then starts a DownloadManager with a RegisterToken
 * entity. A receive broadcast stores the push's details id, then builds a notification whose tap
 * starts ActivitySplash marked as coming from a push. Broadcasts with other actions do nothing.
 */
package de.zenletra.appframework.contenthandler;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import de.zenletra.appframework.ActivitySplash;
import de.zenletra.appframework.Constants;
import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.RegisterToken;
import de.zenletra.appframework.helper.SharedPreferenceHelper;

/**
 * Receives the push service's broadcasts: the registration answer, whose token is sent to the
 * server, and push messages, shown as notification 1 that opens the app with the push.
 */
public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferenceHelper prefs = SharedPreferenceHelper.getInstance(context);
		if (Constants.GCM_INTENT_ACTION_REGISTRATION.equals(intent.getAction())) {
			String token = intent.getStringExtra(Constants.GCM_REGISTRATION_ID);
			// A registration broadcast without a token changes nothing, so the stored token and
			// flag keep their earlier values.
			if (token != null) {
				prefs.saveString(Constants.PREFS_PUSH_TOKEN, token);
				prefs.saveString(Constants.PREFS_GCM_REGISTERED, Constants.TRUE);
				new DownloadManager(context).execute(new RegisterToken());
			}
		} else if (Constants.GCM_INTENT_ACTION_RECEIVE.equals(intent.getAction())) {
			try {
				// parseInt throws on a missing or non-numeric details extra; catching it still
				// lets the notification be shown, and the stored id keeps its earlier value.
				prefs.saveInteger(Constants.PREFS_PUSH_DETAILS_ID, Integer.parseInt(intent.getStringExtra(Constants.PREFS_PUSH_DETAILS)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			String title = intent.getStringExtra(Constants.PREFS_TITLE);
			if (title == null) {
				title = context.getString(R.string.app_name);
			}

			Intent splash = new Intent(context, ActivitySplash.class);
			splash.putExtra(Constants.PREFS_HAS_PUSH, true);
			// Starting an activity from a context that is not an activity needs
			// FLAG_ACTIVITY_NEW_TASK.
			splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Request code 0 with FLAG_UPDATE_CURRENT makes every push share one pending intent
			// whose extras are refreshed.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, splash, PendingIntent.FLAG_UPDATE_CURRENT);

			// Because the notification id is fixed, a newer push replaces an unread one instead of
			// stacking, and auto-cancel removes it once tapped.
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
					.setSmallIcon(R.drawable.ic_launcher)
					.setContentTitle(title)
					.setContentText(intent.getStringExtra(Constants.EXTRA_MESSAGE))
					.setAutoCancel(true)
					.setContentIntent(pendingIntent);
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, builder.build());
		}
	}
}
