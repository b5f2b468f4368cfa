package de.zenletra.appframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.dialogs.UpdateDialog;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Update notice: the stand-in serves a copy of its data whose config carries a version status.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateNoticeTest {
	/**
	 * The changelog is expected after the status message, separated by two newlines.
	 */
	private static final String CHANGELOG = "\n\nVersion 1.1\n- Neue Galerie mit Fotos vom Fest.\n"
			+ "- Suche nach Veranstaltungen im Formular.\n\nVersion 1.0\n- Erste Ausgabe der Sommerfest-App.";

	@After
	public void tearDown() {
		// The default data are served again after each test, so a version status never leaks into
		// the next one.
		AppDriver.serveDefault();
	}

	/** Status 1: shown once per date with the changelog; close goes on to the main screen. */
	@Test
	public void optionalUpdateShowsOncePerDate() throws IOException {
		serve(1, "2024-06-01 00:00:00");
		ActivitySplash splash = AppDriver.startSplash();
		AppDriver.scan(splash, AppDriver.QR);
		AlertDialog dialog = updateDialog(splash);
		assertEquals(splash.getString(R.string.update_optional) + CHANGELOG,
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// The negative button is "close": the start goes on to the main screen.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertNotNull(AppDriver.nextStarted(splash, ActivityMain.class));

		// A start with the same date shows no dialog.
		splash = AppDriver.startSplash();
		assertNotNull(AppDriver.nextStarted(splash, ActivityMain.class));
		assertNull(splash.getSupportFragmentManager().findFragmentByTag("fragment_update_dialog"));

		// A new date shows the optional notice again.
		serve(1, "2024-07-01 00:00:00");
		assertNotNull(updateDialog(AppDriver.startSplash()));
	}

	/** Status 2: shown on every start; store opens the store's page, close closes the app. */
	@Test
	public void forcedUpdateShowsOnEveryStart() throws IOException {
		serve(2, "2024-06-01 00:00:00");
		ActivitySplash splash = AppDriver.startSplash();
		AppDriver.scan(splash, AppDriver.QR);
		AlertDialog dialog = updateDialog(splash);
		assertEquals(splash.getString(R.string.update_force) + CHANGELOG,
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// Cleared so that the next started activity is the one opened by the store button.
		shadowOf(splash).clearNextStartedActivities();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent[] store = new Intent[1];
		ActivitySplash first = splash;
		// The lambda needs an effectively final copy, because splash is reassigned below.
		AppDriver.idleUntil(() -> (store[0] = shadowOf(first).getNextStartedActivity()) != null);
		// The store's page for this package, as a market URI.
		assertEquals("market://details?id=" + splash.getPackageName(), store[0].getDataString());

		splash = AppDriver.startSplash();
		// With a forced update, close ends the app.
		updateDialog(splash).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertTrue(AppDriver.idleUntil(splash::isFinishing));
	}

	/**
	 * Serves a config with the version status and date; the last change names the date as the
	 * config's time stamp, so a new date is loaded.
	 */
	private static void serve(int status, String date) throws IOException {
		// Each triple is a file, the text to replace and its new text. serve(2, date), for
		// example, serves "versionStatus":2 and sets both config stamps to date, so the start
		// reloads the config.
		AppDriver.serveChanged("getConfig.json", "\"versionStatus\":0", "\"versionStatus\":" + status,
				"getConfig.json", "2024-05-01 00:00:00", date,
				"getLastChange.json", "\"config\":\"2024-05-01 10:00:00\"", "\"config\":\"" + date + "\"");
	}

	/** Waits for the splash's update dialog. */
	private static AlertDialog updateDialog(ActivitySplash splash) {
		// A one-element array, because the lambda may only capture effectively final locals.
		Fragment[] dialog = new Fragment[1];
		AppDriver.idleUntil(() -> (dialog[0] = splash.getSupportFragmentManager()
				.findFragmentByTag("fragment_update_dialog")) != null);
		assertTrue(String.valueOf(dialog[0]), dialog[0] instanceof UpdateDialog);
		return (AlertDialog) ((UpdateDialog) dialog[0]).getDialog();
	}
}
