package de.zenletra.appframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import de.zenletra.appframework.dev.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The actions of the news page: its automatic ad overlay, the items' and the menu's sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionsTest {

	/** Waits for the share chooser the activity starts and returns the intent it offers. */
	private static Intent shared(ActivityMain main) {
		// A one-element array, since the lambda can only capture effectively final locals.
		Intent[] chooser = new Intent[1];
		assertTrue(AppDriver.idleUntil(() -> (chooser[0] = shadowOf(main).getNextStartedActivity()) != null));
		assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
		// The chooser carries the actual send intent in EXTRA_INTENT.
		Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	/** Each test is a new app process: the file provider finds its roots in this one's files. */
	@Before
	public void setUp() throws ReflectiveOperationException {
		// sCache is private and static, so it outlives each test and is reached by reflection.
		Field cache = FileProvider.class.getDeclaredField("sCache");
		cache.setAccessible(true);
		((Map<?, ?>) cache.get(null)).clear();
	}

	/** The bytes of the sent intent's stream, read as the receiving app reads them. */
	private static byte[] stream(ActivityMain main, Intent send) throws IOException {
		// Read through the content resolver, so a file provider URI is served by the provider.
		try (InputStream in = main.getContentResolver().openInputStream((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM))) {
			return in.readAllBytes();
		}
	}

	@Test
	public void newsPageShowsAdOverlayAndShares() throws IOException {
		ActivityMain main = AppDriver.startMain();
		AppDriver.tap(main, "Neuigkeiten");
		// The page loads in the background; "Foto teilen" appearing means its items are shown.
		assertTrue(AppDriver.idleUntil(() -> AppDriver.findText(main.findViewById(R.id.fragmentContainer), "Foto teilen") != null));

		// The ad overlay opens by itself once the page is shown, without a tap.
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		assertNotNull(AppDriver.findText(ad.getWindow().getDecorView(), "Anzeige: /demo/sommerfest/interstitial"));

		AppDriver.tap(main, "Festplan erschienen");
		assertEquals("Der Festplan zum Sommerfest ist da!", shared(main).getStringExtra(Intent.EXTRA_TEXT));

		// shareContent attaches the loaded image
		AppDriver.tap(main, "Foto teilen");
		Intent send = shared(main);
		assertEquals("Grüße vom Sommerfest!\nhttp://127.0.0.1:8089/img/photo1.png", send.getStringExtra(Intent.EXTRA_TEXT));
		// A non-empty stream shows the photo was loaded and attached.
		assertTrue(stream(main, send).length > 0);

		// the page's menu entry, titled by its action
		ArrayList<View> entries = new ArrayList<>();
		// The menu entry is found by its content description, not by a visible title.
		main.getWindow().getDecorView().findViewsWithText(entries, "shareAndroid", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		entries.get(0).performClick();
		assertEquals("Alle Neuigkeiten vom Sommerfest", shared(main).getStringExtra(Intent.EXTRA_TEXT));
	}

	/** A loaded attachment goes along as a file; a missing image shares the text alone and leaves no loading dialog. */
	@Test
	public void sharesAttachmentOrTextWhenItsImageIsMissing() throws IOException {
		String page = "getPage/pageId=2.json";
		// Three edits of one file, each applied to the result of the one before. The menu's share
		// gets a present attachment, "Festplan erschienen" a missing one, and the photo item a
		// missing image.
		AppDriver.serveChanged(page, "vom Sommerfest\"}", "vom Sommerfest\",\"attachment\":\"http://127.0.0.1:8089/img/news.png\"}",
				page, "ist da!\"}", "ist da!\",\"attachment\":\"http://127.0.0.1:8089/img/fehlt.png\"}",
				page, "\"image\":\"http://127.0.0.1:8089/img/photo1.png\"", "\"image\":\"http://127.0.0.1:8089/img/fehlt.png\"");
		try {
			ActivityMain main = AppDriver.startMain();
			AppDriver.tap(main, "Neuigkeiten");
			AppDriver.tap(main, "Festplan erschienen");
			// A missing attachment is shared as its URL after the text.
			assertEquals("Der Festplan zum Sommerfest ist da!\nhttp://127.0.0.1:8089/img/fehlt.png", shared(main).getStringExtra(Intent.EXTRA_TEXT));

			AppDriver.tap(main, "Foto teilen");
			assertEquals("text/plain", shared(main).getType());
			assertFalse(ShadowDialog.getLatestDialog().isShowing());

			ArrayList<View> entries = new ArrayList<>();
			main.getWindow().getDecorView().findViewsWithText(entries, "shareAndroid", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
			entries.get(0).performClick();
			Intent send = shared(main);
			assertEquals(main.getPackageName() + ".fileprovider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
			assertTrue(stream(main, send).length > 0);
		} finally {
			// In finally, so later tests get the default data even when an assertion fails.
			AppDriver.serveDefault();
		}
	}
}
