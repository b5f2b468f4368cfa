/*
 * Tests the main screen's navigation and the pages it loads. Every test starts the main activity
 * and reads the current page through `page`, which collects the texts under the fragment
 * container. The tests cover: drawer entries, switching pages and going back; tabs when the served
 * config sets navbarPosition to 1; and a page's config colours, its row images, and a next page
 * merged below. Pages load asynchronously, so each check after a switch waits in `idleUntil` for a
 * known text.
 */
package de.zenletra.appframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.views.StyledFrameLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen's navigation (drawer or tabs) and the pages it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	/**
	 * The texts come back in list order, which the last test relies on when it compares `indexOf`
	 * results.
	 */
	private static List<String> page(ActivityMain main) {
		return AppDriver.texts(main.findViewById(R.id.fragmentContainer));
	}

	@Test
	public void drawerOpensFirstItemSwitchesAndBackReturns() {
		ActivityMain main = AppDriver.startMain();
		ListView drawer = (ListView) main.findViewById(R.id.navigationList);
		// There are five entries; the first is "Start", yet at launch the title reads "Sommerfest"
		// rather than the entry's label.
		assertEquals(5, drawer.getAdapter().getCount());
		assertEquals("Start", drawer.getAdapter().getItem(0));
		assertEquals("Sommerfest", main.getTitle());
		assertTrue(page(main).contains("Das Fest"));

		AppDriver.tap(main, "Neuigkeiten");
		AppDriver.idleUntil(() -> page(main).contains("Festplan erschienen"));
		assertEquals("Neuigkeiten", main.getTitle());
		// Going back after a drawer tap must bring back the first page's content.
		main.onBackPressed();
		assertTrue(AppDriver.idleUntil(() -> page(main).contains("Das Fest")));

		AppDriver.openNav(main, "Veranstaltungen");
		assertTrue(AppDriver.idleUntil(() -> page(main).contains("Jazz am Fluss")));
		assertEquals("Veranstaltungen", main.getTitle());
	}

	@Test
	public void navbarPositionOneGivesTabs() throws Exception {
		// The changed config must be in place before the main activity starts; the `finally`
		// restores the default so later tests get the drawer again.
		AppDriver.serveChanged("getConfig.json", "\"navbarPosition\":0", "\"navbarPosition\":1");
		try {
			ActivityMain main = AppDriver.startMain();
			ActionBar actionBar = main.getSupportActionBar();
			assertEquals(ActionBar.NAVIGATION_MODE_TABS, actionBar.getNavigationMode());
			assertEquals(5, actionBar.getTabCount());
			assertTrue(page(main).contains("Das Fest"));
			// Tab index 2 leads to "Veranstaltungen", matching the page that the drawer test opens
			// by name.
			actionBar.getTabAt(2).select();
			assertTrue(AppDriver.idleUntil(() -> page(main).contains("Jazz am Fluss")));
			assertEquals("Veranstaltungen", main.getTitle());
		} finally {
			AppDriver.serveDefault();
		}
	}

	@Test
	public void pageShowsConfigColoursAndImagesAndMergesNextPage() {
		ActivityMain main = AppDriver.startMain();
		// getConfig's tableCellTitleText and tableGroupTitleText
		assertEquals(Color.rgb(33, 33, 33), AppDriver.findText(main.findViewById(R.id.fragmentContainer), "Das Fest").getCurrentTextColor());
		assertEquals(Color.WHITE, AppDriver.findText(main.findViewById(R.id.fragmentContainer), "Willkommen").getCurrentTextColor());

		// images load on a page opened after the news page's slider has gone (its timer ticks on)
		AppDriver.tap(main, "Neuigkeiten");
		AppDriver.idleUntil(() -> page(main).contains("Festplan erschienen"));
		main.onBackPressed();
		// Six seconds of real time pass while the main thread idles, so the timer of the slider
		// left behind keeps firing with its view gone before the next page opens.
		long later = System.currentTimeMillis() + 6000;
		AppDriver.idleUntil(() -> System.currentTimeMillis() > later);
		AppDriver.openNav(main, "Veranstaltungen");
		AppDriver.idleUntil(() -> page(main).contains("Jazz am Fluss"));
		View row = AppDriver.findText(main.findViewById(R.id.fragmentContainer), "Jazz am Fluss");
		while (!(row instanceof StyledFrameLayout)) row = (View) row.getParent();
		ImageView image = (ImageView) row.findViewById(R.id.image);
		// photo3.png is 64 pixels wide, the launcher icon shown for failed images 48
		assertTrue(AppDriver.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64));

		// the "next page" row at the end of page 3 loads its pageIndex 2 below the shown groups
		AppDriver.openNav(main, "Programm");
		AppDriver.idleUntil(() -> page(main).contains("Party"));
		ScrollView scroll = (ScrollView) main.getCurrentFragment().getView();
		assertTrue(AppDriver.idleUntil(() -> {
			// Scrolling to the content's current height on every poll follows the content as it
			// grows while more rows are added.
			scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
			// Robolectric draws no frame for a scroll; a layout pass reports it
			scroll.requestLayout();
			return page(main).contains("Sonntag");
		}));
		// "Party" before "Sonntag" shows the loaded page was added below the existing groups, not
		// above them.
		assertTrue(page(main).indexOf("Party") < page(main).indexOf("Sonntag"));
	}
}
