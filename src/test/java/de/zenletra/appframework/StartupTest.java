package de.zenletra.appframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.View;

import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.dialogs.NoDataDialog;
import de.zenletra.standin.ApiServer;

import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Start-up and test mode: the splash, the scanner's answers and the loads against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

	@Before
	public void setUp() {
		AppDriver.startServer();
	}

	/** The first start shows page 1; later ones load only the last change, and run from the cache with the server down. */
	@Test
	public void startsLoadOnceAndThenRunFromTheCache() {
		ActivityMain main = AppDriver.startMain();
		List<String> texts = AppDriver.texts(main.findViewById(R.id.fragmentContainer));
		assertTrue(texts.toString(), texts.contains("Das Fest") && texts.contains("Neuigkeiten"));

		// This is the second start; its data are already cached.
		assertNotNull(AppDriver.nextStarted(AppDriver.startSplash(), ActivityMain.class));
		List<String> calls = ApiServer.calls();
		// After the first load, a start asks the dev server only for the last change.
		assertTrue(calls.toString(), calls.get(calls.size() - 1).startsWith("dev getLastChange "));

		ApiServer.stop();
		try {
			// With the server down, the cached data still reach the main screen.
			assertNotNull(AppDriver.nextStarted(AppDriver.startSplash(), ActivityMain.class));
		} finally {
			// The server is started again even on failure, so later tests find it up.
			ApiServer.start();
		}
	}

	/** Server down on a fresh install gives the no-data dialog, whose button closes the app. */
	@Test
	public void serverDownOnFirstStartShowsNoDataDialog() {
		ApiServer.stop();
		try {
			ActivitySplash splash = AppDriver.startSplash();
			AppDriver.scan(splash, AppDriver.QR);
			// A one-element array, because the lambda may only capture effectively final locals.
			Fragment[] dialog = new Fragment[1];
			AppDriver.idleUntil(() -> (dialog[0] = splash.getSupportFragmentManager()
					.findFragmentByTag("fragment_no_loading_dialog")) != null);
			assertTrue(String.valueOf(dialog[0]), dialog[0] instanceof NoDataDialog);
			((AlertDialog) ((NoDataDialog) dialog[0]).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			assertTrue(AppDriver.idleUntil(splash::isFinishing));
		} finally {
			ApiServer.start();
		}
	}

	/** A cancelled scan changes nothing, a bad code shows the error and the intro again, a live code loads from the live server. */
	@Test
	public void scannedCodeChoosesTheServer() {
		ActivitySplash splash = AppDriver.startSplash();
		View intro = splash.findViewById(R.id.demo_app_intro);
		// A null result is a cancelled scan; it shows no toast and keeps the intro visible.
		AppDriver.scan(splash, null);
		assertNull(ShadowToast.getLatestToast());
		assertEquals(View.VISIBLE, intro.getVisibility());

		// A URL that is not app JSON counts as a bad code.
		AppDriver.scan(splash, "https://example.org/kein-app-code");
		AppDriver.idleUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Es ist ein Fehler aufgetreten, bitte versuchen Sie es erneut.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, intro.getVisibility());
		assertEquals(View.GONE, splash.findViewById(R.id.demo_app_calculating).getVisibility());

		// With is_dev_server false, the calls go to the live server.
		AppDriver.scan(splash, "{\"app_id\":\"7\",\"is_dev_server\":false}");
		assertNotNull(AppDriver.nextStarted(splash, ActivityMain.class));
		List<String> calls = ApiServer.calls();
		// This needs at least three recorded calls, or subList throws.
		for (String call : calls.subList(calls.size() - 3, calls.size())) {
			assertTrue(call, call.startsWith("live ") && call.contains("appId=7"));
		}
	}

	/** Start-up on a device set to Turkish: the data reach their setters named with a capital I (the form's hidden field). */
	@Test
	public void startsInTurkish() {
		Locale locale = Locale.getDefault();
		// Under tr-TR, String.toUpperCase() turns "i" into dotted "İ". The test checks that names
		// with an i still reach their setters.
		Locale.setDefault(new Locale("tr", "TR"));
		try {
			ActivityMain main = AppDriver.startMain();
			View page = main.findViewById(R.id.fragmentContainer);
			assertTrue(AppDriver.texts(page).toString(), AppDriver.texts(page).contains("Das Fest"));
			AppDriver.openNav(main, "Formular");
			assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(page).contains("Suchbegriff")));
			// "Telefon" must stay hidden.
			assertFalse(AppDriver.texts(page).contains("Telefon"));
		} finally {
			Locale.setDefault(locale);
		}
	}

	/** After the no-data dialog, the splash shown again with the server up loads and opens the main screen. */
	@Test
	public void splashShownAgainAfterFailedLoadOpensMain() {
		ApiServer.stop();
		// A controller is built so that the same splash can later go through stop and restart.
		ActivityController<ActivitySplash> controller = Robolectric.buildActivity(ActivitySplash.class).setup();
		ActivitySplash splash = controller.get();
		try {
			AppDriver.scan(splash, AppDriver.QR);
			assertTrue(AppDriver.idleUntil(() -> splash.getSupportFragmentManager().findFragmentByTag("fragment_no_loading_dialog") != null));
		} finally {
			ApiServer.start();
		}
		// These steps model coming back to the splash after the no-data dialog.
		controller.pause().stop().restart().resume();
		assertNotNull(AppDriver.nextStarted(splash, ActivityMain.class));
	}
}
