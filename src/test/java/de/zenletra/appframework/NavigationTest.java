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
import de.zenletra.standin.ApiServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J4 and J5: the main screen's navigation (drawer or tabs) and the pages it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	private static List<String> page(ActivityMain main) {
		return AppDriver.texts(main.findViewById(R.id.fragmentContainer));
	}

	private static void select(ListView drawer, int position) {
		drawer.performItemClick(drawer.getChildAt(position), position, position);
	}

	@Test
	public void drawerOpensFirstItemSwitchesAndBackReturns() {
		ActivityMain main = AppDriver.startMain();
		ListView drawer = (ListView) main.findViewById(R.id.navigationList);
		assertEquals(5, drawer.getAdapter().getCount());
		assertEquals("Start", drawer.getAdapter().getItem(0));
		assertEquals("Sommerfest", main.getTitle());
		assertTrue(page(main).contains("Das Fest"));

		AppDriver.tap(main, "Neuigkeiten");
		AppDriver.idleUntil(() -> page(main).contains("Festplan erschienen"));
		assertEquals("Neuigkeiten", main.getTitle());
		main.onBackPressed();
		assertTrue(AppDriver.idleUntil(() -> page(main).contains("Das Fest")));

		select(drawer, 2);
		assertTrue(AppDriver.idleUntil(() -> page(main).contains("Jazz am Fluss")));
		assertEquals("Veranstaltungen", main.getTitle());
	}

	@Test
	public void navbarPositionOneGivesTabs() throws Exception {
		Path data = Files.createTempDirectory("api-data");
		Path from = new File("stubs/api-data").toPath();
		try (Stream<Path> files = Files.walk(from)) {
			for (Path f : (Iterable<Path>) files::iterator) {
				if (!Files.isDirectory(f)) {
					Files.createDirectories(data.resolve(from.relativize(f).toString()).getParent());
					Files.copy(f, data.resolve(from.relativize(f).toString()), StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		Path config = data.resolve("getConfig.json");
		Files.writeString(config, Files.readString(config).replace("\"navbarPosition\":0", "\"navbarPosition\":1"));
		ApiServer.stop();
		System.setProperty("standin.data", data.toString());
		try {
			ActivityMain main = AppDriver.startMain();
			ActionBar actionBar = main.getSupportActionBar();
			assertEquals(ActionBar.NAVIGATION_MODE_TABS, actionBar.getNavigationMode());
			assertEquals(5, actionBar.getTabCount());
			assertTrue(page(main).contains("Das Fest"));
			actionBar.getTabAt(2).select();
			assertTrue(AppDriver.idleUntil(() -> page(main).contains("Jazz am Fluss")));
			assertEquals("Veranstaltungen", main.getTitle());
		} finally {
			ApiServer.stop();
			System.clearProperty("standin.data");
			ApiServer.start();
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
		long later = System.currentTimeMillis() + 6000;
		AppDriver.idleUntil(() -> System.currentTimeMillis() > later);
		ListView drawer = (ListView) main.findViewById(R.id.navigationList);
		select(drawer, 2);
		AppDriver.idleUntil(() -> page(main).contains("Jazz am Fluss"));
		View row = AppDriver.findText(main.findViewById(R.id.fragmentContainer), "Jazz am Fluss");
		while (!(row instanceof StyledFrameLayout)) row = (View) row.getParent();
		ImageView image = (ImageView) row.findViewById(R.id.image);
		// photo3.png is 64 pixels wide, the launcher icon shown for failed images 48
		assertTrue(AppDriver.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64));

		// the "next page" row at the end of page 3 loads its pageIndex 2 below the shown groups
		select(drawer, 1);
		AppDriver.idleUntil(() -> page(main).contains("Party"));
		ScrollView scroll = (ScrollView) main.getCurrentFragment().getView();
		assertTrue(AppDriver.idleUntil(() -> {
			scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
			// Robolectric draws no frame for a scroll; a layout pass reports it
			scroll.requestLayout();
			return page(main).contains("Sonntag");
		}));
		assertTrue(page(main).indexOf("Party") < page(main).indexOf("Sonntag"));
	}
}
