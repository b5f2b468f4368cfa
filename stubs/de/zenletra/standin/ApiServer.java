/*
 * Stand-in for the app's content API server (the apiBaseUrl / test mode server settings) and for
 * the geocoding web service GeoCodingManager asks. It listens on 127.0.0.1 only and answers from
 * the JSON files in its data folder.
 *
 * It listens on port 8089, the port the data's URLs name. System property standin.data: the
 * data folder (default stubs/api-data, relative to the working directory).
 *
 * Endpoints:
 *   GET|POST /api and /live/api   the dev and live API: same data, the log names which
 *   GET /img/<name>.png           images from <data>/img/
 *   GET /maps/api/geocode/json    ?address=.. or ?latlng=lat,lng (ComputedAnswers.geocode)
 *
 * API request: fields key, token, version, calls (JSON array of {"method","params"}) from the
 * query string or a form body. Answer, always HTTP 200: one call gives the bare
 * {"method","data","hash"}; several give {"array":[..]} in call order, each element with its
 * "method" (a failed one is {"method":m,"error":msg}); a single failed call or a bad request
 * gives {"error":msg} without "method". hash = MD5 hex of the data text.
 *
 * Call to file (a file holds the whole answer {"method","data"}; names and values must match
 * [A-Za-z0-9_.-]+):
 *   key = the first of pageId, albumId in the params; with a key try
 *   <data>/<method>/<key>=<value>&pageIndex=<n>.json when pageIndex is given, then
 *   <data>/<method>/<key>=<value>.json; then <data>/<method>.json; else an error (so an
 *   unknown pageId is an error, there being no getPage.json).
 * Computed: getPage with formData is a search (ComputedAnswers.search).
 * calls() gives the calls answered as logged ("dev getConfig {params} -> source").
 */
package de.zenletra.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Small HTTP server playing the app's API server, image host and geocoding service.
 */
public class ApiServer {
	private static final int PORT = 8089;
	private static final String[] KEY_PARAMS = {"pageId", "albumId"};
	private static final Pattern SAFE = Pattern.compile("[A-Za-z0-9_.-]+");

	private static HttpServer sServer;
	private static ExecutorService sExecutor;
	private static File sDataDir;
	private static final List<String> sCalls = new ArrayList<String>();

	/**
	 * Starts the server; does nothing when it already runs.
	 */
	public static synchronized void start() {
		if (sServer != null) {
			return;
		}
		sDataDir = new File(System.getProperty("standin.data", "stubs/api-data")).getAbsoluteFile();
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
			server.createContext("/api", ex -> handleApi(ex, "dev"));
			server.createContext("/live/api", ex -> handleApi(ex, "live"));
			server.createContext("/img/", ApiServer::handleImage);
			server.createContext("/maps/api/geocode/json", ApiServer::handleGeocode);
			sExecutor = Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "standin-api");
				t.setDaemon(true);
				return t;
			});
			server.setExecutor(sExecutor);
			server.start();
			sServer = server;
			log("listening on http://127.0.0.1:" + PORT + "/ with data " + sDataDir);
		} catch (IOException e) {
			throw new IllegalStateException("cannot bind 127.0.0.1:" + PORT, e);
		}
	}

	public static synchronized void stop() {
		if (sServer != null) {
			sServer.stop(0);
			sExecutor.shutdownNow();
			sServer = null;
			log("stopped");
		}
	}

	/**
	 * @return the calls answered, as logged, oldest first (the last 100)
	 */
	public static List<String> calls() {
		synchronized (sCalls) {
			return new ArrayList<String>(sCalls);
		}
	}

	static File dataDir() {
		return sDataDir;
	}

	private static void handleApi(HttpExchange ex, String server) throws IOException {
		String answer;
		try {
			Map<String, String> fields = parseQuery(ex.getRequestURI().getRawQuery());
			if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
				fields.putAll(parseQuery(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			}
			JSONArray calls = new JSONArray(fields.get("calls"));
			if (calls.length() == 1) {
				answer = answerCall(calls.getJSONObject(0), server, false).toString();
			} else {
				JSONArray results = new JSONArray();
				for (int i = 0; i < calls.length(); i++) {
					results.put(answerCall(calls.getJSONObject(i), server, true));
				}
				answer = new JSONObject().put("array", results).toString();
			}
		} catch (Exception e) {
			log(server + " bad request: " + e);
			answer = "{\"error\":\"Ungültige Anfrage\"}";
		}
		send(ex, 200, "application/json; charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Answers one call; an error names the method only inside a batch.
	 */
	private static JSONObject answerCall(JSONObject call, String server, boolean inBatch) throws JSONException {
		String method = call.optString("method");
		Map<String, String> params = new LinkedHashMap<String, String>();
		JSONObject p = call.getJSONObject("params");
		for (Iterator<String> it = p.keys(); it.hasNext();) {
			String k = it.next();
			params.put(k, p.optString(k));
		}
		String source = "no data";
		JSONObject answer = null;
		try {
			if (method.equals("getPage") && params.containsKey("formData")) {
				answer = ComputedAnswers.search(params);
				source = "search";
			} else {
				File file = SAFE.matcher(method).matches() ? lookup(method, params) : null;
				if (file != null) {
					answer = readJson(file);
					source = sDataDir.toPath().relativize(file.toPath()).toString();
				}
			}
			if (answer != null) {
				answer.put("hash", md5(String.valueOf(answer.opt("data"))));
			}
		} catch (Exception e) {
			source = "failed: " + e;
			answer = null;
		}
		String line = server + " " + method + " " + params + " -> " + source;
		synchronized (sCalls) {
			sCalls.add(line);
			if (sCalls.size() > 100) {
				sCalls.remove(0);
			}
		}
		log(line);
		return answer != null ? answer : new JSONObject().putOpt("method", inBatch ? method : null).put("error", "Keine Daten für " + method);
	}

	/**
	 * Finds the data file of a call by the rules in the header comment, or null.
	 */
	static File lookup(String method, Map<String, String> params) {
		for (String key : KEY_PARAMS) {
			String value = params.get(key);
			if (value == null) {
				continue;
			}
			if (!SAFE.matcher(value).matches()) {
				return null;
			}
			String base = method + "/" + key + "=" + value;
			String index = params.get("pageIndex");
			File f = new File(sDataDir, base + "&pageIndex=" + index + ".json");
			if (index != null && SAFE.matcher(index).matches() && f.isFile()) {
				return f;
			}
			f = new File(sDataDir, base + ".json");
			if (f.isFile()) {
				return f;
			}
			break;
		}
		File f = new File(sDataDir, method + ".json");
		return f.isFile() ? f : null;
	}

	private static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	static JSONObject readJson(File file) throws IOException, JSONException {
		return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	private static void handleImage(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/img/".length());
		File f = new File(sDataDir, "img/" + name);
		if (SAFE.matcher(name).matches() && name.endsWith(".png") && f.isFile()) {
			send(ex, 200, "image/png", Files.readAllBytes(f.toPath()));
		} else {
			log("image not found: " + name);
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void handleGeocode(HttpExchange ex) throws IOException {
		String answer;
		try {
			Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
			// The key parameter is never read here; the Google Geocoding API refuses a request
			// without a valid key with status REQUEST_DENIED.
			JSONObject json = ComputedAnswers.geocode(q.get("address"), q.get("latlng"));
			log("geocode " + q + " -> " + json.optString("status"));
			answer = json.toString();
		} catch (Exception e) {
			log("geocode failed: " + e);
			// Every failure gives UNKNOWN_ERROR in this stub, including a request with neither
			// address nor latlng; the Google service answers a missing address or latlng with
			// INVALID_REQUEST.
			answer = "{\"status\":\"UNKNOWN_ERROR\",\"results\":[]}";
		}
		send(ex, 200, "application/json; charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Parses "a=1&b=2" (URL-encoded UTF-8); null gives an empty map.
	 */
	private static Map<String, String> parseQuery(String raw) throws IOException {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (!pair.isEmpty()) {
				map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return map;
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	static void log(String line) {
		System.err.println("[standin] " + line);
	}
}
