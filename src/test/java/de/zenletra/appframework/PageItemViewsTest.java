package de.zenletra.appframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.facebook.Session;

import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.entities.CustomEntity;
import de.zenletra.appframework.entities.TempEntity;
import de.zenletra.appframework.helper.CircularHorizontalScrollView;
import de.zenletra.appframework.helper.DisplaySizeHelper;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The page item views on the stand-in data's pages 2 and 3, and the event item's
 * participation.
 */
@RunWith(RobolectricTestRunner.class)
public class PageItemViewsTest {

	private ActivityMain mMain;

	@Before
	public void setUp() {
		// Every test starts on page 1.
		mMain = AppDriver.startMain();
	}

	/** Page 1's "Neuigkeiten" opens page 2, whose "Programm" tile opens page 3: each item shows its texts. */
	@Test
	public void pagesShowEveryItemType() {
		tap("Neuigkeiten");
		assertShows("Impressionen", "Vom Eröffnungsabend", "Neue Bühne am Markt", "Erstmals mit Sitzplätzen",
				"Programm", "Termine", "Suche", "Anzeige: /demo/sommerfest/banner",
				"Diese Demo-App speichert keine persönlichen Daten. Anzeigen sind Platzhalter.");
		tap("Programm");
		assertShows("18:00", "Eröffnung", "Marktplatz", "20:00", "Eröffnungskonzert", "Hauptbühne",
				"21:00", "Feuerwerk", "Donauufer", "22:00", "Nachtmarkt", "Neupfarrplatz",
				"14:00", "Kinderprogramm um 14 Uhr im Stadtpark", "Jazz am Fluss um 20 Uhr am Donauufer",
				"Karte", "Sommerfest-Party", "Tippen zum Zusagen");
	}

	/**
	 * Page 3's event item: without a session a tap fails with the error crouton and changes nothing;
	 * with the session the test opens, a tap attends (title changes, faces replace the placeholder),
	 * the reopened page asks and shows attending, and a tap declines (title and placeholder back).
	 */
	@Test
	public void eventItemAttendsAndDeclines() {
		tap("Programm");
		tap("Sommerfest-Party");
		// Without a session, the error crouton shows and the title and placeholder stay unchanged.
		assertShows(mMain.getString(R.string.fb_error), "Sommerfest-Party", "Noch keine Zusagen");
		// The finally block opens with null so later tests start without a session.
		Session.openForTest("4711");
		try {
			// Going back and reopening the page builds it again with the session.
			mMain.onBackPressed();
			tap("Programm");
			tap("Sommerfest-Party");
			assertShows("Du bist dabei!");
			assertTrue(AppDriver.idleUntil(() -> !AppDriver.texts(page()).contains("Noch keine Zusagen")));
			mMain.onBackPressed();
			tap("Programm");
			// After attending, the item's title reads "Du bist dabei!", so that text is what gets
			// tapped.
			tap("Du bist dabei!");
			assertShows("Sommerfest-Party", "Noch keine Zusagen");
		} finally {
			Session.openForTest(null);
		}
	}

	/** Items are equal only when their data are: a key of another name or a longer list makes them differ. */
	@Test
	public void itemsWithOtherDataDiffer() throws Exception {
		// The same value under a different key makes the items unequal.
		assertFalse(item("{\"title\":\"A\",\"text\":\"B\"}").equals(item("{\"title\":\"A\",\"subtitle\":\"B\"}")));
		// A list that is a prefix of another is not equal to it.
		assertFalse(item("{\"rows\":[1]}").equals(item("{\"rows\":[1,2]}")));
		assertTrue(item("{\"rows\":[1,2]}").equals(item("{\"rows\":[1,2]}")));
	}

	private static CustomEntity item(String data) throws Exception {
		CustomEntity item = new TempEntity();
		// The item keeps its values under "data", as a page's items do.
		item.setJsonObject(new JSONObject("{\"data\":" + data + "}"));
		return item;
	}

	/**
	 * Event participation without a faces item in the group: a tap attends, the reopened page shows attending, a
	 * tap declines; without "changeTitle" a tap still attends (faces replace the placeholder).
	 */
	@Test
	public void eventItemWithoutFacesItemOrChangeTitle() throws IOException {
		// Removes the faces item entry, including its trailing comma, from page 3.
		AppDriver.serveChanged("getPage/pageId=3.json", "{\"itemType\":\"table_slider_small_facebook_event_faces_images_square_item\",\"eid\":\"1001\",\"placeholderImage\":\"http://127.0.0.1:8089/img/placeholder.png\",\"placeholderText\":\"Noch keine Zusagen\"},", "");
		Session.openForTest("4712");
		try {
			tap("Programm");
			tap("Sommerfest-Party");
			assertShows("Du bist dabei!");
			mMain.onBackPressed();
			tap("Programm");
			tap("Du bist dabei!");
			assertShows("Sommerfest-Party");

			// Without "changeTitle" the title does not change, so attending shows only as the
			// placeholder going away.
			AppDriver.serveChanged("getPage/pageId=3.json", ",\"changeTitle\":\"Du bist dabei!\"", "");
			Session.openForTest("4713");
			mMain.onBackPressed();
			tap("Programm");
			tap("Sommerfest-Party");
			assertTrue(AppDriver.idleUntil(() -> !AppDriver.texts(page()).contains("Noch keine Zusagen")));
		} finally {
			Session.openForTest(null);
			AppDriver.serveDefault();
		}
	}

	/** Waits until the current page shows all the texts. */
	private void assertShows(String... texts) {
		// containsAll does not check order.
		List<String> expected = Arrays.asList(texts);
		// On failure the message lists the texts shown.
		assertTrue("shown: " + AppDriver.texts(page()),
				AppDriver.idleUntil(() -> AppDriver.texts(page()).containsAll(expected)));
	}

	private void tap(String text) {
		AppDriver.tap(mMain, text);
	}

	private View page() {
		return mMain.findViewById(R.id.fragmentContainer);
	}

	/**
	 * The page container keeps the background image; page 2's first slider (three images, the
	 * second has two) slides twice to its third image and stays there once the scroll settles.
	 */
	@Test
	public void backgroundShowsAndSliderReachesItsLastImage() {
		// The background image loads later, so the test waits for it.
		assertTrue(AppDriver.idleUntil(() -> page().getBackground() != null));
		tap("Neuigkeiten");
		assertShows("Impressionen");
		CircularHorizontalScrollView slider = AppDriver.find(page(), CircularHorizontalScrollView.class);
		slider.slideForwards(true);
		slider.slideForwards(true);
		// Advances the main looper's clock by 200 ms so the posted scrolls run and settle before
		// the position is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// Two slides end at three display widths. With a display 480 wide, that is 1440.
		assertEquals(3 * DisplaySizeHelper.getDisplayWidth(mMain), slider.getScrollX());
	}
}
