/*
 * Walks from the main screen's "Galerie" entry into the gallery and checks what it shows. The
 * first test taps the second of three grid tiles and builds the gallery from the intent the main
 * activity started. It then checks the pager's position and page titles, and that the toolbar's
 * first menu item starts a chooser sharing the image shown. The second test starts the gallery
 * with empty image arrays and only requires that setup, pause and stop throw nothing.
 */
package de.zenletra.appframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.GridView;

import de.zenletra.appframework.dev.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The album's grid opens the gallery at the tapped image; paging changes the title indicator,
 * and the share menu shares the image shown.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	@Test
	public void albumGridOpensGalleryAtTappedImageAndPages() throws Exception {
		ActivityMain main = AppDriver.startMain();
		AppDriver.openNav(main, "Galerie");
		GridView grid = main.findViewById(R.id.mainGrid);
		// The tiles appear only after the album has loaded, so the test waits for all three before
		// `getChildAt(1)` is read.
		AppDriver.idleUntil(() -> grid.getChildCount() == 3);
		assertEquals("Galerie", main.getTitle().toString());
		// Index 1 is the second of three tiles, which is why the pager must start at item 1 with
		// the title "2 von 3".
		grid.getChildAt(1).performClick();

		// Robolectric does not launch a started activity by itself, so the gallery is built from
		// the intent the click queued and receives that intent's extras.
		ActivityGallery gallery = Robolectric.buildActivity(ActivityGallery.class,
				AppDriver.nextStarted(main, ActivityGallery.class)).setup().get();
		ViewPager pager = gallery.findViewById(R.id.pager_container);
		assertEquals(1, pager.getCurrentItem());
		assertEquals("2 von 3", pager.getAdapter().getPageTitle(1).toString());
		pager.setCurrentItem(2);
		// The condition holds at once, so this call only lets work queued by `setCurrentItem` run
		// before the titles are read.
		AppDriver.idleUntil(() -> true);
		assertEquals("3 von 3", pager.getAdapter().getPageTitle(2).toString());
		// With item 2 current, position 1 is titled "Vorheriges" rather than "2 von 3", so the
		// titles depend on the current item.
		assertEquals("Vorheriges", pager.getAdapter().getPageTitle(1).toString());

		Menu menu = AppDriver.find(gallery.getWindow().getDecorView(), Toolbar.class).getMenu();
		assertNotNull(menu.findItem(1));
		assertEquals("Link teilen", menu.findItem(1).getTitle().toString());
		assertEquals("Foto teilen", menu.findItem(0).getTitle().toString());
		menu.performIdentifierAction(0, 0);
		// The one-element array lets the lambda store the intent it polls, because a lambda may
		// capture only effectively final locals.
		Intent[] chooser = new Intent[1];
		// `getNextStartedActivity` takes the intent off the queue, so it is kept at once rather
		// than read a second time.
		AppDriver.idleUntil(() -> (chooser[0] = shadowOf(gallery).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
		Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
		// The third image is the one shown after paging to item 2; the message argument prints the
		// actual text if the check fails.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/img/photo3.png"));
	}

	/** A gallery opened with no images stops without a crash. */
	@Test
	public void galleryWithoutImagesStops() {
		ActivityMain main = AppDriver.startMain();
		AppDriver.openNav(main, "Galerie");
		AppDriver.idleUntil(() -> ((GridView) main.findViewById(R.id.mainGrid)).getChildCount() == 3);
		String[] none = {};
		Intent intent = new Intent(main, ActivityGallery.class).putExtra("apiPoint", "GalleryHolder").putExtra("title", "Galerie")
				.putExtra("imageUrls", none).putExtra("imageThumbUrls", none).putExtra("imageIds", none);
		// The test asserts nothing, so it fails only if one of these lifecycle steps throws.
		Robolectric.buildActivity(ActivityGallery.class, intent).setup().pause().stop();
	}
}
