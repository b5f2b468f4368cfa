/*
 * Tests the signature form item and the stored page images by driving the app through AppDriver
 * under Robolectric. The first test follows one signature from the form to the signature screen,
 * where it is drawn, discarded, drawn again and saved to a file; it then checks that the item
 * shows it and that the search sends it inside the form data. The second test checks which stored
 * files a changed page removes on the next start. Activities are handed over by hand: the intent
 * one screen started builds the next, and the main controller is paused and resumed around the
 * signature screen.
 */
package de.zenletra.appframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.views.SignatureView;
import de.zenletra.appframework.views.TablePasswordFormItemView;
import de.zenletra.appframework.views.TableSignatureFormItemView;

import java.io.File;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A signature drawn on the signature screen is stored, shown by its form item and sent
 * with the form; discarding clears the drawing.
 */
@RunWith(RobolectricTestRunner.class)
public class SignatureTest {

	@Test
	public void drawnSignatureIsStoredShownAndSentWithTheForm() throws Exception {
		AppDriver.startServer();
		ActivitySplash splash = AppDriver.startSplash();
		AppDriver.scan(splash, AppDriver.QR);
		// The intent the splash started builds the main screen, so the main screen gets the same
		// extras.
		ActivityController<ActivityMain> mainController = Robolectric.buildActivity(ActivityMain.class,
				AppDriver.nextStarted(splash, ActivityMain.class)).setup();
		ActivityMain main = mainController.get();
		AppDriver.idleUntil(() -> AppDriver.pageShown(main));
		AppDriver.openNav(main, "Formular");
		AppDriver.idleUntil(() -> AppDriver.find(main.getCurrentFragment().getView(), TableSignatureFormItemView.class) != null);
		TableSignatureFormItemView item = AppDriver.find(main.getCurrentFragment().getView(), TableSignatureFormItemView.class);
		ImageView shown = AppDriver.find(item.findViewById(R.id.editTextRegex), ImageView.class);
		// Before anything is signed, the item's image stays hidden.
		assertEquals(View.GONE, shown.getVisibility());

		item.findViewById(R.id.border).performClick();
		Intent intent = AppDriver.nextStarted(main, ActivitySignature.class);
		// Pausing here and resuming after the save acts like leaving the screen and coming back.
		// After that, the item is expected to show the stored file.
		mainController.pause();
		ActivitySignature signature = Robolectric.buildActivity(ActivitySignature.class, intent).setup().get();
		View decor = signature.getWindow().getDecorView();
		assertTrue(AppDriver.texts(decor).contains("Unterschrift"));
		// The save button shows only once something is drawn, so it is absent here and present
		// after the first stroke.
		assertFalse(AppDriver.texts(decor).contains("Speichern"));

		SignatureView pad = signature.findViewById(R.id.signature);
		draw(pad);
		assertTrue(AppDriver.texts(decor).contains("Speichern"));
		tap(decor, "Verwerfen");
		assertFalse(AppDriver.texts(decor).contains("Speichern"));
		assertTrue(blank(pad));
		draw(pad);
		tap(decor, "Speichern");
		assertTrue(signature.isFinishing());
		// The saved signature is expected under this name in the main screen's files directory.
		File stored = new File(main.getFilesDir(), "4_0Formular4");
		assertTrue(stored.exists());

		mainController.resume().windowFocusChanged(true);
		assertEquals(View.VISIBLE, shown.getVisibility());
		Bitmap bitmap = BitmapFactory.decodeFile(stored.getPath());
		// The two bitmaps are separate objects, so the test compares their sizes rather than the
		// objects.
		assertEquals(bitmap.getWidth(), ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

		// the form needs a valid password, then "Suchen" sends it
		EditText password = AppDriver.find(AppDriver.find(main.getCurrentFragment().getView(), TablePasswordFormItemView.class), EditText.class);
		password.setText("geheim1");
		tap(main.getCurrentFragment().getView(), "Suchen");
		@SuppressWarnings("unchecked")
		HashMap<String, String> params = (HashMap<String, String>) main.getIntent().getSerializableExtra("params");
		JSONArray form = new JSONArray(params.get("formData"));
		String sent = null;
		for (int i = 0; i < form.length(); i++) {
			JSONObject field = form.getJSONObject(i);
			// The signature field is group 4, item 0. If several fields match, the loop keeps the
			// last one.
			if (field.getInt("groupIndex") == 4 && field.getInt("itemIndex") == 0) {
				sent = field.getString("value");
			}
		}
		assertNotNull(sent);
		// The value is base64 of an image. Decoding it and matching its size against the file
		// shows that the saved signature is the one sent.
		byte[] png = Base64.decode(sent, Base64.DEFAULT);
		Bitmap decoded = BitmapFactory.decodeByteArray(png, 0, png.length);
		assertEquals(bitmap.getWidth(), decoded.getWidth());
		assertEquals(bitmap.getHeight(), decoded.getHeight());
	}

	/**
	 * The images stored for a page are dropped when the page's last change differs from the one of
	 * the previous start; other pages' images and the signatures stay.
	 */
	@Test
	public void changedPageDropsItsStoredImages() throws Exception {
		AppDriver.startServer();
		ActivitySplash splash = AppDriver.startSplash();
		AppDriver.scan(splash, AppDriver.QR);
		AppDriver.toMain(splash);
		File files = splash.getFilesDir();
		// The files are created empty because only their existence is checked.
		for (String name : new String[] {"photo.png_pageId4", "photo.png_pageId5", "40Formular4"}) {
			new File(files, name).createNewFile();
		}
		try {
			// Page 4's last change is served with a new date, so it differs from the one seen on
			// the previous start.
			AppDriver.serveChanged("getLastChange.json", "{\"pageId\":4,\"lastChange\":\"2024-05-01 10:00:00\"}",
					"{\"pageId\":4,\"lastChange\":\"2024-06-01 10:00:00\"}");
			assertNotNull(AppDriver.nextStarted(AppDriver.startSplash(), ActivityMain.class));
		} finally {
			AppDriver.serveDefault();
		}
		assertFalse(new File(files, "photo.png_pageId4").exists());
		assertTrue(new File(files, "photo.png_pageId5").exists());
		assertTrue(new File(files, "40Formular4").exists());
	}

	/** A stroke with a finger: down, move, up. */
	private static void draw(View pad) {
		// All three events share the down time t, which makes them one gesture. Their event times
		// are 10 ms apart.
		long t = SystemClock.uptimeMillis();
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 30, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 90, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 140, 50, 0));
	}

	/** Taps the visible view showing the text. */
	private static void tap(View view, String text) {
		View target = AppDriver.findText(view, text);
		assertNotNull(text, target);
		target.performClick();
		AppDriver.idleUntil(() -> true);
	}

	/** True when the pad draws nothing but its white background. */
	private static boolean blank(View pad) {
		// Only a 200 by 200 area is checked. The stroke's points, x from 20 to 140 and y from 30
		// to 90, fall inside it, so a drawn stroke leaves a non-white pixel there.
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		pad.draw(new Canvas(bitmap));
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 200; y++) {
				if (bitmap.getPixel(x, y) != Color.WHITE) return false;
			}
		}
		return true;
	}
}
