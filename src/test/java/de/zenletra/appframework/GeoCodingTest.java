package de.zenletra.appframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Button;
import android.widget.EditText;

import de.zenletra.appframework.entities.Poi;
import de.zenletra.appframework.views.TableRadiusSearchFormItemView;
import de.zenletra.standin.ApiServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The radius search item geocodes a typed address or the GPS position through the
 * geocoding service.
 */
@RunWith(RobolectricTestRunner.class)
public class GeoCodingTest {

	@Test
	public void radiusSearchFindsAddressAndGpsPosition() throws Exception {
		ActivityMain main = AppDriver.startMain();
		AppDriver.openNav(main, "Formular");
		// The form page builds its items only after loading, so the item is looked up once it
		// exists.
		AppDriver.idleUntil(() -> AppDriver.find(main.getCurrentFragment().getView(), TableRadiusSearchFormItemView.class) != null);
		TableRadiusSearchFormItemView item = AppDriver.find(main.getCurrentFragment().getView(), TableRadiusSearchFormItemView.class);
		EditText address = AppDriver.find(item, EditText.class);
		Button locate = AppDriver.find(item, Button.class);

		address.setText("Regensburg");
		locate.performClick();
		// Geocoding finishes later. Form data stays null until a place is found.
		AppDriver.idleUntil(() -> item.getFormData() != null);
		JSONObject found = (JSONObject) item.getFormData();
		// The coordinates must match to within 1e-6 degrees.
		assertEquals(49.0134, found.getDouble("lat"), 1e-6);
		assertEquals(12.1016, found.getDouble("lng"), 1e-6);
		assertEquals(10, found.getInt("radius"));

		// a place the service does not know
		address.setText("Atlantis");
		locate.performClick();
		// idleUntil returns whether its condition came true, so its result is what gets asserted.
		assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(item).contains("Der Ort wurde nicht gefunden.")));
		// A failed lookup clears the form data left by the earlier successful one.
		assertNull(item.getFormData());

		// without an address the GPS position is looked up: with none known the user is asked to
		// turn location on, a known one gives its place's name
		address.setText("");
		locate.performClick();
		// With no provider enabled, the alert opens during the tap, before any idling.
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertNull(item.getFormData());
		LocationManager locationManager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(48.14);
		here.setLongitude(11.57);
		// The provider is enabled and a fix is simulated before the next tap, so the lookup has a
		// position.
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locationManager).simulateLocation(here);
		locate.performClick();
		AppDriver.idleUntil(() -> item.getFormData() != null);
		// The found place's name is written into the address field.
		assertEquals("München", address.getText().toString());
		assertEquals(48.14, ((JSONObject) item.getFormData()).getDouble("lat"), 1e-6);
		// The not-found message from the earlier failed lookup is gone.
		assertFalse(AppDriver.texts(item).contains("Der Ort wurde nicht gefunden."));

		// the service unreachable: the loading dialog goes and the place counts as not found
		address.setText("Berlin");
		// The server is stopped so the lookup fails. The finally block restarts it even if an
		// assertion fails, so later tests still find it.
		ApiServer.stop();
		try {
			locate.performClick();
			// The loading dialog is read at once, while the tap has just shown it.
			Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(loading.isShowing());
			assertTrue(AppDriver.idleUntil(() -> !loading.isShowing()));
		} finally {
			ApiServer.start();
		}
		assertTrue(AppDriver.texts(item).contains("Der Ort wurde nicht gefunden."));
	}

	/** A point's distance to the user's position, in metres: Regensburg to München. */
	@Test
	public void poiDistanceIsInMetres() {
		// Longitude comes first. München is 48.14 N, 11.57 E, and swapping the two would put the
		// point far from Regensburg.
		Poi.setUserPosition(11.57, 48.14);
		try {
			Poi regensburg = new Poi();
			regensburg.setLatitude("49.0134");
			regensburg.setLongitude("12.1016");
			// Regensburg to München is about 104.7 km, asserted to within 1 m.
			assertEquals(104696, regensburg.getUserDistance(), 1);
		} finally {
			// The user position is static, so it is cleared for the tests that follow.
			Poi.setUserPosition(null);
		}
	}
}
