package de.zenletra.appframework;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import de.zenletra.appframework.dev.R;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): the host that runs the app under Robolectric. It starts the
 * stand-in server and the launcher activity, scans the QR code given as -Dqr, follows the app to
 * the main screen's first page, prints the texts on screen and writes -Dpng (default screen.png).
 * Not a test: surefire runs it only when asked for with -Dtest=AppHost.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

	@Test
	public void run() throws Exception {
		AppDriver.startServer();
		ActivitySplash splash = AppDriver.startSplash();
		// Defaults to the demo app's code when -Dqr is not given.
		String qr = System.getProperty("qr", AppDriver.QR);
		System.out.println("Scanning QR code: " + qr);
		AppDriver.scan(splash, qr);
		ActivityMain main = AppDriver.toMain(splash);
		System.out.println("Screen \"" + main.getTitle() + "\":");
		for (String text : AppDriver.texts(main.findViewById(R.id.fragmentContainer))) {
			System.out.println("  " + text);
		}
		String png = System.getProperty("png", "screen.png");
		screenshot(main, png);
		System.out.println("Screenshot: " + png);
	}

	/** Draws the activity's window at 480x800 into a PNG file. */
	private static void screenshot(Activity activity, String file) throws IOException {
		View root = activity.getWindow().getDecorView();
		// Measure and layout must come first, so the views have sizes when drawn.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
