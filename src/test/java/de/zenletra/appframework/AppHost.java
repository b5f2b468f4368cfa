package de.zenletra.appframework;

import de.zenletra.appframework.dev.R;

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
		String qr = System.getProperty("qr", AppDriver.QR);
		System.out.println("Scanning QR code: " + qr);
		AppDriver.scan(splash, qr);
		ActivityMain main = AppDriver.toMain(splash);
		System.out.println("Screen \"" + main.getTitle() + "\":");
		for (String text : AppDriver.texts(main.findViewById(R.id.fragmentContainer))) {
			System.out.println("  " + text);
		}
		String png = System.getProperty("png", "screen.png");
		AppDriver.screenshot(main, png);
		System.out.println("Screenshot: " + png);
	}
}
