/*
 * Drives the search form and the events filter through AppDriver, as a user would. Each test
 * starts the app, opens a navigation item, types into cells and taps rows. It then checks the
 * visible texts, the cell visibility, the title or the submit dialog.
 */
package de.zenletra.appframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.fragments.FragmentgetPage;
import de.zenletra.appframework.views.StyledFrameLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The search form (navigation item "Formular") and the events' filter page.
 */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {

	/**
	 * Only visible texts count, so hidden error lines and hidden cells drop out.
	 */
	private static List<String> page(ActivityMain main) {
		return AppDriver.texts(main.findViewById(R.id.fragmentContainer));
	}

	/** Starts the app and opens the navigation item, waiting for the text. */
	private static ActivityMain open(String item, String text) {
		ActivityMain main = AppDriver.startMain();
		AppDriver.openNav(main, item);
		AppDriver.idleUntil(() -> page(main).contains(text));
		return main;
	}

	/** The form cell showing the title. */
	private static StyledFrameLayout cell(ActivityMain main, String title) {
		// The title must be on screen; the climb stops at the first StyledFrameLayout, the cell
		// itself, so that its visibility can be checked.
		View view = AppDriver.findText(main.findViewById(R.id.fragmentContainer), title);
		while (!(view instanceof StyledFrameLayout)) view = (View) view.getParent();
		return (StyledFrameLayout) view;
	}

	private static void type(ActivityMain main, String title, String text) {
		EditText field = (EditText) cell(main, title).findViewById(1337);
		// Focusing first moves focus off the field typed before, so its focus-change listener runs
		// as it would for a user; setText then drives the live validation.
		field.requestFocus();
		field.setText(text);
	}

	private static boolean checked(ActivityMain main, String title) {
		return ((CheckBox) cell(main, title).findViewById(R.id.checkBox)).isChecked();
	}

	/** The message of the error dialog the tap on "Suchen" shows, null if none. */
	private static String submitError(ActivityMain main) {
		AppDriver.tap(main, "Suchen");
		// Lets the work posted by the tap run, so that the dialog, if any, exists before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// An earlier dialog stays the latest until a new one appears. Dismissing it below makes a
		// later call with no new dialog return null.
		if (dialog == null || !dialog.isShowing()) return null;
		dialog.dismiss();
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void searchShowsMatchingItems() {
		ActivityMain main = open("Formular", "Suchbegriff");
		type(main, "Suchbegriff", "Jazz");
		type(main, "Passwort", "geheim1");
		// The form fragment is kept so that the wait can tell when a new page has replaced it and
		// loaded.
		FragmentgetPage form = main.getCurrentFragment();
		AppDriver.tap(main, "Suchen");
		assertTrue(AppDriver.idleUntil(() -> main.getCurrentFragment() != form && AppDriver.pageShown(main)));
		assertEquals("Suchergebnis", main.getTitle());
		// "Musik" is checked by default
		assertEquals("[1 Treffer für \"Jazz\", Jazz am Fluss, Sa 20:00 · Donauufer]", page(main).toString());
	}

	@Test
	public void submitIsRefusedOfflineAndOnInvalidInput() {
		ActivityMain main = open("Formular", "Suchbegriff");
		FragmentgetPage form = main.getCurrentFragment();
		type(main, "Passwort", "geheim1");
		ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// Dropping the active network takes the device offline; it is restored after the check so
		// that later submits can pass.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals(main.getString(R.string.form_submit_no_connection), submitError(main));
		shadowOf(connectivity).setActiveNetworkInfo(network);

		// the required password (at least 6 characters) left empty
		type(main, "Passwort", "");
		assertEquals(main.getString(R.string.form_submit_input_error), submitError(main));
		type(main, "Passwort", "geheim1");

		type(main, "E-Mail", "abc");
		assertTrue(AppDriver.texts(cell(main, "E-Mail")).contains("Bitte eine gültige E-Mail-Adresse eingeben."));
		assertEquals(main.getString(R.string.form_submit_input_error), submitError(main));
		type(main, "E-Mail", "a@b.de");
		// With a valid address the error line is hidden again, so only the title and the value
		// remain.
		assertEquals("[E-Mail, a@b.de]", AppDriver.texts(cell(main, "E-Mail")).toString());

		// 201 characters, one over the 200 allowed, shows the length error; the field is then
		// cleared so it does not block the later submits.
		type(main, "Nachricht", "x".repeat(201));
		assertTrue(AppDriver.texts(cell(main, "Nachricht")).contains("Höchstens 200 Zeichen."));
		type(main, "Nachricht", "");

		// categories: at most two, at least one
		AppDriver.tap(main, "Markt");
		AppDriver.tap(main, "Familie");
		// Musik is already checked by default, so Markt makes two, and the tap on Familie leaves
		// Familie unchecked.
		assertTrue(checked(main, "Musik") && checked(main, "Markt"));
		assertFalse(checked(main, "Familie"));
		AppDriver.tap(main, "Musik");
		AppDriver.tap(main, "Markt");
		// Unchecking both leaves no category, so the submit is refused and the form stays the
		// current fragment.
		assertEquals(main.getString(R.string.form_submit_input_error), submitError(main));
		assertSame(form, main.getCurrentFragment());
	}

	@Test
	public void dependentItemsShowAndHide() {
		ActivityMain main = open("Formular", "Suchbegriff");
		assertEquals(View.GONE, cell(main, "Telefon").getVisibility());
		// Clicks the found text view itself rather than using tap, which would climb to the first
		// parent with a click listener.
		AppDriver.findText(main.findViewById(R.id.fragmentContainer), "Rückruf gewünscht").performClick();
		assertEquals(View.VISIBLE, cell(main, "Telefon").getVisibility());
		AppDriver.findText(main.findViewById(R.id.fragmentContainer), "Rückruf gewünscht").performClick();
		assertEquals(View.GONE, cell(main, "Telefon").getVisibility());

		assertEquals(View.VISIBLE, cell(main, "Nachricht").getVisibility());
		AppDriver.tap(main, "Nachricht ein-/ausblenden");
		assertEquals(View.GONE, cell(main, "Nachricht").getVisibility());
		AppDriver.tap(main, "Nachricht ein-/ausblenden");
		assertEquals(View.VISIBLE, cell(main, "Nachricht").getVisibility());
	}

	@Test
	public void filterReloadsEventsAndGoesBack() {
		ActivityMain main = open("Veranstaltungen", "Jazz am Fluss");
		AppDriver.tap(main, "Nach Kategorie filtern");
		assertTrue(AppDriver.idleUntil(() -> page(main).contains("Filter anwenden")));
		AppDriver.tap(main, "Markt");
		AppDriver.tap(main, "Filter anwenden");
		assertTrue(AppDriver.idleUntil(() -> !page(main).contains("Filter anwenden") && AppDriver.pageShown(main)));
		assertEquals("Veranstaltungen", main.getTitle());
		// An empty back stack shows the filter page was not left behind to go back to.
		assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
		assertEquals("[2 Treffer, Kunsthandwerkermarkt, Sa 10:00 · Neupfarrplatz, Bauernmarkt, So 08:00 · Domplatz]",
				page(main).toString());
	}
}
