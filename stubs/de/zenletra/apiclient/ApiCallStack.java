/*
 * Stand-in for the API client library's request stack (de.zenletra.apiclient.ApiCallStack),
 * written from DownloadManager's calls: sends the stacked calls to the API server over HTTP.
 */
package de.zenletra.apiclient;

import de.zenletra.apiclient.enities.Method;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Collects API calls and sends them in one request: form fields key, token, version and
 * calls (a JSON array of {"method","params"} in stack order), by GET or POST.
 */
public class ApiCallStack {
	private static final int CONNECT_TIMEOUT_MS = 15000;
	private static final int READ_TIMEOUT_MS = 30000;

	private final String mApiKey;
	private final String mApiToken;
	private final String mApiVersion;
	private final String mBaseUrl;
	private final List<Method> mCalls = new ArrayList<Method>();

	public ApiCallStack(String apiKey, String apiToken, String apiVersion, String baseUrl) {
		mApiKey = apiKey;
		mApiToken = apiToken;
		mApiVersion = apiVersion;
		mBaseUrl = baseUrl;
	}

	/**
	 * Adds a call; calls are sent in the order they were added.
	 */
	public void addCallToStackWithMethod(Method method) {
		mCalls.add(method);
	}

	/**
	 * Sends the stacked calls and blocks until the answer is read.
	 *
	 * @param isPost
	 *            POST the fields as a form body, else GET with a query string
	 * @param bypassVarnish
	 *            ignored: nothing caches between the app and the stand-in server
	 * @return the parsed answer; never null, {"error": reason} on any failure
	 */
	public JSONObject loadData(boolean isPost, boolean bypassVarnish) {
		HttpURLConnection conn = null;
		try {
			JSONArray calls = new JSONArray();
			for (Method m : mCalls) {
				calls.put(m.toJSON());
			}
			String form = field("key", mApiKey) + "&" + field("token", mApiToken) + "&"
					+ field("version", mApiVersion) + "&" + field("calls", calls.toString());

			conn = (HttpURLConnection) new URL(isPost ? mBaseUrl : mBaseUrl + "?" + form).openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
			conn.setReadTimeout(READ_TIMEOUT_MS);
			if (isPost) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(form.getBytes(StandardCharsets.UTF_8));
				out.close();
			}
			return new JSONObject(new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		} catch (Exception e) {
			return new JSONObject(Collections.singletonMap("error", e.getClass().getSimpleName() + ": " + e.getMessage()));
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String field(String name, String value) throws Exception {
		return name + "=" + URLEncoder.encode(value, "UTF-8");
	}
}
