package de.zenletra.appframework;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.zenletra.appframework.dev.R;
import de.zenletra.appframework.fragments.FragmentgetPage;
import de.zenletra.appframework.helper.UserManager;
import de.zenletra.standin.ApiServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Runs the app under Robolectric as a user does: the stand-in server, the splash, the scanner
 * app's answer, the activities the app starts, and the loads it waits for.
 */
public final class AppDriver {

	/** A QR code of the demo app on the dev server. */
	public static final String QR = "{\"app_id\":\"1\",\"is_dev_server\":true}";

	private AppDriver() {
	}

	/** Starts the stand-in server and points geocoding at it. */
	public static void startServer() {
		System.setProperty("geocoding.url", "http://127.0.0.1:8089/maps/api/geocode/json?");
		ApiServer.start();
	}

	/**
	 * Restarts the stand-in server on a temp copy of its data in which, for each triple of
	 * arguments, the file (relative path) has its text from replaced by to.
	 */
	public static void serveChanged(String... fileFromTo) throws IOException {
		Path source = Paths.get("stubs/api-data");
		Path data = Files.createTempDirectory("api-data");
		// Files.walk lists each directory before its contents, so copying a directory creates it
		// empty before its files arrive.
		try (Stream<Path> paths = Files.walk(source)) {
			for (Path path : (Iterable<Path>) paths::iterator) {
				// The first path is the source itself, which maps onto the existing temp
				// directory. REPLACE_EXISTING lets that copy pass.
				Files.copy(path, data.resolve(source.relativize(path).toString()), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		// Arguments come in triples. A length that is not a multiple of three throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < fileFromTo.length; i += 3) {
			Path file = data.resolve(fileFromTo[i]);
			String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
			// Fails loudly when the from text is absent, so an edit never silently does nothing.
			if (!text.contains(fileFromTo[i + 1])) throw new IllegalArgumentException(fileFromTo[i + 1]);
			// replace changes every occurrence, and later triples see earlier edits to the same
			// file.
			Files.write(file, text.replace(fileFromTo[i + 1], fileFromTo[i + 2]).getBytes(StandardCharsets.UTF_8));
		}
		ApiServer.stop();
		// Set between stop and start, so the restarted server sees it.
		System.setProperty("standin.data", data.toString());
		ApiServer.start();
	}

	/** Restarts the stand-in server on its own data. */
	public static void serveDefault() {
		ApiServer.stop();
		System.clearProperty("standin.data");
		ApiServer.start();
	}

	/**
	 * Drops the single UserManager, which keeps the login database of the app (test) it was first
	 * asked by, as a new app process would.
	 */
	public static void resetUserManager() throws ReflectiveOperationException {
		Field instance = UserManager.class.getDeclaredField("sInstance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** Runs the main looper, while background tasks go on, until the condition holds. */
	public static boolean idleUntil(BooleanSupplier condition) {
		// 20 s limit. Each round runs the main looper, checks the condition, then sleeps 20 ms so
		// background threads can progress.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return true;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return false;
	}

	/** Starts the launcher activity. */
	public static ActivitySplash startSplash() {
		// each test is a new app process: the splash sets up the image loader again for this one
		if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
		// setup() takes the activity through create, start and resume to visible.
		return Robolectric.buildActivity(ActivitySplash.class).setup().get();
	}

	/** Taps "QR-Code scannen" and answers as the scanner app does; null contents cancel the scan. */
	public static void scan(ActivitySplash splash, String contents) {
		ResolveInfo scanner = new ResolveInfo();
		scanner.activityInfo = new ActivityInfo();
		scanner.activityInfo.packageName = "com.google.zxing.client.android";
		scanner.activityInfo.name = "CaptureActivity";
		// The action and category must match the app's SCAN intent for the package manager to
		// resolve it to this scanner.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent("com.google.zxing.client.android.SCAN").addCategory(Intent.CATEGORY_DEFAULT), scanner);
		splash.findViewById(R.id.start_qr_code_scanner).performClick();
		// The click must start the scanner for a result; otherwise request is null and the next
		// line throws.
		ShadowActivity.IntentForResult request = shadowOf(splash).getNextStartedActivityForResult();
		Intent result = contents == null ? null : new Intent().putExtra("SCAN_RESULT", contents);
		// Answers the same intent the splash started. Null contents send RESULT_CANCELED with no
		// data.
		shadowOf(splash).receiveResult(request.intent, contents == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
	}

	/** Waits until the activity starts one of the given class and returns that intent, or null. */
	public static Intent nextStarted(Activity activity, Class<? extends Activity> started) {
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes each intent it returns, so intents of other classes are
		// dropped while waiting. On timeout, the last one taken is returned, which may be of
		// another class or null.
		idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
				&& next[0].getComponent() != null && next[0].getComponent().getClassName().equals(started.getName()));
		return next[0];
	}

	/** Follows the splash to the main screen and waits for its first page. */
	public static ActivityMain toMain(ActivitySplash splash) {
		// Built with the splash's intent, so its extras reach ActivityMain.
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class, nextStarted(splash, ActivityMain.class)).setup().get();
		idleUntil(() -> pageShown(main));
		return main;
	}

	/** Taps the drawer's navigation item of the given title. */
	public static void openNav(ActivityMain main, String title) {
		ListView list = main.findViewById(R.id.navigationList);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Items are compared with equals against the title, and every match is clicked.
			if (title.equals(list.getAdapter().getItem(i))) {
				list.performItemClick(null, i, i);
			}
		}
	}

	/** The first view of the class under the view, or null. */
	public static <T extends View> T find(View view, Class<T> type) {
		// Checks the view itself before its children, depth first.
		if (type.isInstance(view)) return type.cast(view);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) return found;
		}
		return null;
	}

	/** True when the current page is loaded and shows its items. */
	public static boolean pageShown(ActivityMain main) {
		FragmentgetPage page = main.getCurrentFragment();
		if (page == null || page.getView() == null) return false;
		View content = page.getView().findViewById(R.id.pageContent);
		// A page counts as loaded once pageContent has at least one child.
		return content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0;
	}

	/** The texts of the visible text views under the view, in order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		// A hidden group hides its whole subtree. Empty texts are left out.
		if (view.getVisibility() != View.VISIBLE) return texts;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	/** Starts the server and the app, scans the demo app's code and waits for the main screen's first page. */
	public static ActivityMain startMain() {
		startServer();
		ActivitySplash splash = startSplash();
		scan(splash, QR);
		return toMain(splash);
	}

	/** The text view showing the text under the view, or null. */
	public static TextView findText(View view, String text) {
		// Matches the whole text exactly and, unlike texts, also finds hidden views.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = findText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}

	/** Waits for the text on the current page and taps the row that shows it. */
	public static void tap(ActivityMain main, String text) {
		idleUntil(() -> findText(main.findViewById(R.id.fragmentContainer), text) != null);
		// If the text never appears, view is null and the loop below throws.
		View view = findText(main.findViewById(R.id.fragmentContainer), text);
		while (!view.hasOnClickListeners()) view = (View) view.getParent();
		view.performClick();
	}
}
