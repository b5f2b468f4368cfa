/*
 * Stand-in for the API client library's request stack (de.zenletra.apiclient.ApiCallStack),
 * written from DownloadManager's calls: sends the stacked calls to the API server over HTTP.
 */
package de.zenletra.apiclient;

import de.zenletra.apiclient.enities.Method;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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
	 *            ask caches for a fresh answer
	 * @return the parsed answer; never null, {"error": reason} on any failure
	 */
	public JSONObject loadData(boolean isPost, boolean bypassVarnish) {
		HttpURLConnection conn = null;
		try {
			if (mCalls.isEmpty()) {
				return error("no calls");
			}
			JSONArray calls = new JSONArray();
			for (Method m : mCalls) {
				calls.put(m.toJSON());
			}
			String form = field("key", mApiKey) + "&" + field("token", mApiToken) + "&"
					+ field("version", mApiVersion) + "&" + field("calls", calls.toString());

			String url = mBaseUrl;
			if (!isPost) {
				url += (url.contains("?") ? "&" : "?") + form;
				if (bypassVarnish) {
					url += "&nocache=" + System.currentTimeMillis();
				}
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
			conn.setReadTimeout(READ_TIMEOUT_MS);
			conn.setUseCaches(false);
			if (bypassVarnish) {
				conn.setRequestProperty("Cache-Control", "no-cache");
				conn.setRequestProperty("Pragma", "no-cache");
			}
			if (isPost) {
				byte[] body = form.getBytes(StandardCharsets.UTF_8);
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				return error("HTTP " + code);
			}
			return new JSONObject(read(conn.getInputStream()));
		} catch (Exception e) {
			return error(e.getClass().getSimpleName() + ": " + e.getMessage());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String field(String name, String value) throws Exception {
		return name + "=" + URLEncoder.encode(value == null ? "" : value, "UTF-8");
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		int n;
		while ((n = in.read(chunk)) != -1) {
			buf.write(chunk, 0, n);
		}
		in.close();
		return new String(buf.toByteArray(), StandardCharsets.UTF_8);
	}

	private static JSONObject error(String reason) {
		JSONObject o = new JSONObject();
		try {
			o.put("error", reason);
		} catch (Exception ignored) {
			// put with a string key and value does not fail
		}
		return o;
	}
}
