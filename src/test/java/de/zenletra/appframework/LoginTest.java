/*
 * Checks that saved login data are stored encrypted and sent to the server as loginData. `setUp`
 * tees `System.err` into `mServerLog` so `received` can cut loginData out of the server's log
 * lines, and `tearDown` restores the stream and the default served files. The test saves a login
 * and decrypts it with the private static `mCipher` read by reflection. It then restarts with
 * authentification enabled and compares what getConfig and getPage received with the stored entry.
 * Finally it logs out and expects an empty object on the navigation reload and no access.
 */
package de.zenletra.appframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.zenletra.appframework.helper.UserManager;

import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Stored login data are encrypted, sent with every call as loginData and decide access when
 * the config enables authentification; logout clears them and reloads the navigation. Nothing in
 * the app stores login data, so the test calls UserManager as a login form's action would.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	/**
	 * A `StringBuffer` is used because it is synchronized, and log output may be written from
	 * threads other than the test's.
	 */
	private final StringBuffer mServerLog = new StringBuffer();
	private PrintStream mErr;

	@Before
	public void setUp() throws Exception {
		// Resetting first means state left by another test cannot decide the access checks below.
		AppDriver.resetUserManager();
		mErr = System.err;
		// Every byte still reaches the original stream, and the autoflush flag is set on the
		// wrapping `PrintStream`.
		System.setErr(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				mErr.write(b);
				mServerLog.append((char) b);
			}
		}, true));
	}

	@After
	public void tearDown() {
		// Without this, later tests' error output would keep feeding this instance's buffer.
		System.setErr(mErr);
		AppDriver.serveDefault();
	}

	@Test
	public void storedLoginIsSentAndLogoutReloadsNavigation() throws Exception {
		ActivityMain main = AppDriver.startMain();
		UserManager users = UserManager.getInstance(main);
		// Authentification is disabled in the default config, so access is granted before any
		// login is saved.
		assertTrue(users.userHasAccess());

		users.saveAuthentication("anna", "geheim");
		JSONObject stored = new JSONArray(users.getAuthentificationData()).getJSONObject(0);
		Field cipher = UserManager.class.getDeclaredField("mCipher");
		cipher.setAccessible(true);
		// `get(null)` works only because `mCipher` is static; its string serves as the decryption
		// password.
		char[] password = ((String) cipher.get(null)).toCharArray();
		assertEquals("anna", decrypt(stored.getString("username"), password));
		assertEquals("geheim", decrypt(stored.getString("password"), password));

		// the next start loads a config that enables authentification
		AppDriver.serveChanged("getConfig.json", "\"authentificationEnabled\":false", "\"authentificationEnabled\":true",
				"getLastChange.json", "\"config\":\"2024-05-01 10:00:00\"", "\"config\":\"2024-06-01 10:00:00\"");
		// Only a fresh start through the splash loads the changed config; the second file's newer
		// config stamp is served alongside it.
		main = AppDriver.toMain(AppDriver.startSplash());
		// The server must have received exactly the stored JSON entry, not a re-encrypted or plain
		// form of it.
		assertEquals(stored.toString(), received("getConfig").toString());
		users = UserManager.getInstance(main);
		assertTrue(users.userHasAccess());
		AppDriver.openNav(main, "Programm");
		ActivityMain programme = main;
		AppDriver.idleUntil(() -> AppDriver.pageShown(programme) && "Programm".contentEquals(programme.getTitle()));
		assertEquals(stored.toString(), received("getPage").toString());

		// Clearing the log means a getNavigation line found later can only come from the logout's
		// reload.
		mServerLog.setLength(0);
		users.logout(true);
		AppDriver.idleUntil(() -> mServerLog.indexOf("getNavigation") >= 0 && "Sommerfest".contentEquals(programme.getTitle()));
		// After logout the loginData array's first entry is an empty object rather than being
		// absent.
		assertEquals("{}", received("getNavigation").toString());
		assertEquals("Sommerfest", main.getTitle().toString());
		// Authentification is now enabled and no login data are stored, so access is refused.
		assertFalse(users.userHasAccess());
	}

	/** The login data of the server's last call of the method. */
	private JSONObject received(String method) throws Exception {
		String log = new String(mServerLog.toString().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
		// `lastIndexOf` picks the method's latest call; if the method was never logged it returns
		// -1 and `substring` throws.
		String line = log.substring(log.lastIndexOf("[standin] dev " + method + " "));
		line = line.substring(line.indexOf("loginData=") + "loginData=".length());
		// The text is cut at the first "]", so the stored strings must contain no "]" for the
		// array to parse.
		return new JSONArray(line.substring(0, line.indexOf("]") + 1)).getJSONObject(0);
	}

	private static String decrypt(String base64, char[] password) throws Exception {
		AES256JNCryptor cryptor = new AES256JNCryptor();
		// The key derivation must use the same iteration count as the encryption did, or
		// decryption fails.
		cryptor.setPBKDFIterations(1000);
		return new String(cryptor.decryptData(android.util.Base64.decode(base64, android.util.Base64.DEFAULT), password),
				StandardCharsets.UTF_8);
	}
}
