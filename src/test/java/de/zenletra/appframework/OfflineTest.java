/*
 * Tests offline mode, which each test switches on by replacing text in the served getConfig.json.
 * Each test then waits until `synced` sees a nonzero lastSync preference. From there, one test
 * stops the server and restarts from the splash to get pages from the cache. Another adds an album
 * call to the offline calls and checks that its image is cached only after wifi is on and a logout
 * starts the sync again. A third inserts an unknown method and expects the sync to finish anyway.
 * `tearDown` restores the default files.
 */
package de.zenletra.appframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import de.zenletra.appframework.helper.SharedPreferenceHelper;
import de.zenletra.appframework.helper.UserManager;
import de.zenletra.standin.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * With offline functionality on, the sync caches the offline calls' answers, which
 * serve a start with the server down; after the sync the queued images load on wifi.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {
	/**
	 * These strings are swapped as written, so they must match the served JSON's text exactly.
	 */
	private static final String OFFLINE_OFF = "\"offlineFunctionalityEnabled\":false";
	private static final String OFFLINE_ON = "\"offlineFunctionalityEnabled\":true";

	@After
	public void tearDown() {
		AppDriver.serveDefault();
	}

	@Test
	public void syncedPagesServeStartWithServerDown() throws Exception {
		AppDriver.serveChanged("getConfig.json", OFFLINE_OFF, OFFLINE_ON);
		ActivityMain main = AppDriver.startMain();
		assertTrue(AppDriver.idleUntil(() -> synced(main)));

		ApiServer.stop();
		ActivityMain offline = AppDriver.toMain(AppDriver.startSplash());
		// The server is down, so this title can only come from data cached by the sync.
		assertEquals("Sommerfest", offline.getTitle().toString());
		// page 2 was never opened, only preloaded
		AppDriver.tap(offline, "Neuigkeiten");
		assertTrue(AppDriver.idleUntil(() -> AppDriver.pageShown(offline) && "Neuigkeiten".contentEquals(offline.getTitle())));
	}

	@Test
	public void albumImagesPreloadOnWifiAfterSync() throws Exception {
		String album = "http://127.0.0.1:8089/img/photo2.png";
		AppDriver.serveChanged("getConfig.json", OFFLINE_OFF, OFFLINE_ON, "getOfflineCalls.json",
				"\"methods\":[", "\"methods\":[{\"method\":\"getFacebookAlbum\",\"params\":{\"albumId\":\"1\"}}],\"none\":[");
		ActivityMain main = AppDriver.startMain();
		assertTrue(AppDriver.idleUntil(() -> synced(main)));
		long later = System.currentTimeMillis() + 1000;
		AppDriver.idleUntil(() -> System.currentTimeMillis() > later);
		// A second after the sync the image is still not on disk, because no wifi network is
		// active yet.
		assertNull(DiskCacheUtils.findInCache(album, ImageLoader.getInstance().getDiskCache()));

		// on wifi, the sync a logout starts again loads them
		ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Robolectric's connectivity shadow now reports a connected wifi network as the active
		// one.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// The reset makes `getInstance` return a new manager, so state from the earlier start does
		// not affect the logout.
		AppDriver.resetUserManager();
		UserManager.getInstance(main).logout(true);
		assertTrue(AppDriver.idleUntil(() -> DiskCacheUtils.findInCache(album, ImageLoader.getInstance().getDiskCache()) != null));
	}

	/** A call whose answer builds no entity (a method this app has no class for) ends neither its batch nor the sync. */
	@Test
	public void syncGoesOnPastAnUnknownMethod() throws Exception {
		AppDriver.serveChanged("getConfig.json", OFFLINE_OFF, OFFLINE_ON, "getOfflineCalls.json",
				"\"methods\":[", "\"methods\":[{\"method\":\"getWeather\",\"params\":{}},");
		ActivityMain main = AppDriver.startMain();
		assertTrue(AppDriver.idleUntil(() -> synced(main)));
	}

	private static boolean synced(Context context) {
		// The default of 0 stands for "never synced", so any stored time counts as done.
		return SharedPreferenceHelper.getInstance(context).getLong("lastSync", 0L) != 0L;
	}
}
