/*
 * Tests push messaging through the broadcasts the push service sends, and the app start from a
 * notification. `setUp` starts the server that receives registerToken and getPushDetails. The
 * first test expects a REGISTER service from the splash, broadcasts a registration answer with a
 * token, and expects no service on the next splash. The second test posts a push, reads
 * notification 1 and its content intent, and starts the splash from that intent. It then expects
 * page 2 and a logged getPushDetails call for push 5.
 */
package de.zenletra.appframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import de.zenletra.appframework.dev.R;
import de.zenletra.standin.ApiServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push: the push service's broadcasts as it sends them, and the start from the notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	/**
	 * The application both sends the broadcasts and, through its shadow, records the services
	 * started.
	 */
	private final Application mApp = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		AppDriver.startServer();
	}

	/** The splash asks for registration until the answer came; the answer's token reaches the server. */
	@Test
	public void registrationSendsTheToken() {
		AppDriver.startSplash();
		// `getNextStartedService` takes the service intent off the queue, so the later null check
		// sees only services started after this one.
		assertEquals("com.google.android.c2dm.intent.REGISTER", shadowOf(mApp).getNextStartedService().getAction());

		// `nanoTime` makes the token unique, so a registerToken call from an earlier test cannot
		// match.
		String token = "token-" + System.nanoTime();
		// The category is the app's package name, which the app's receiver matches;
		// "registration_id" carries the token.
		mApp.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").addCategory(mApp.getPackageName())
				.putExtra("registration_id", token));
		assertTrue(AppDriver.idleUntil(() -> ApiServer.calls().stream()
				.anyMatch(c -> c.startsWith("dev registerToken ") && c.contains("token=" + token))));

		AppDriver.startSplash();
		// Once an answer has arrived, the splash no longer asks for registration.
		assertNull(shadowOf(mApp).getNextStartedService());
	}

	/** A push message posts notification 1; opening it loads the push details and opens the page they name. */
	@Test
	public void notificationOpensThePushedPage() {
		ActivitySplash splash = AppDriver.startSplash();
		// The scan takes the splash on to the main activity, which the next line expects.
		AppDriver.scan(splash, AppDriver.QR);
		assertNotNull(AppDriver.nextStarted(splash, ActivityMain.class));

		mApp.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(mApp.getPackageName())
				.putExtra("p_id", "5").putExtra("title", "Sommerfest").putExtra("message", "Heute Feuerwerk"));
		NotificationManager manager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
		AppDriver.idleUntil(() -> shadowOf(manager).getNotification(1) != null);
		Notification notification = shadowOf(manager).getNotification(1);
		assertEquals("Heute Feuerwerk", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
		// `getSavedIntent` gives the intent wrapped in the notification's `PendingIntent`, which
		// opens the splash.
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(ActivitySplash.class.getName(), open.getComponent().getClassName());

		ActivityMain main = AppDriver.toMain(Robolectric.buildActivity(ActivitySplash.class, open).setup().get());
		// The push carried id 5 but page "2" is expected, so the page comes from the push details,
		// not from the push's extras.
		assertTrue(AppDriver.idleUntil(() -> AppDriver.pageShown(main) && "2".equals(main.getCurrentFragment().getPageId())));
		List<String> texts = AppDriver.texts(main.findViewById(R.id.fragmentContainer));
		assertTrue(texts.toString(), texts.contains("Bilder"));
		List<String> calls = ApiServer.calls();
		// The server's call log must include getPushDetails with the push's id, 5.
		assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.startsWith("dev getPushDetails ") && c.contains("pushId=5")));
	}
}
