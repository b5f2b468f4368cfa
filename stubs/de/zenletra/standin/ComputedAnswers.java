/*
 * Part of the stand-in API server (ApiServer): the answers computed from the input, i.e. the
 * API's form search and the geocoding web service's lookups.
 */
package de.zenletra.standin;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form search over the pages' searchable items, and geocoding over the data's places.
 */
class ComputedAnswers {

	private ComputedAnswers() {
	}

	/**
	 * Answers getPage with formData (a JSON array of {"groupIndex","itemIndex","value"}).
	 * <p>
	 * The pool: every page item in &lt;data&gt;/getPage/*.json that has a "category" key. The
	 * indexes name the form's item tableData[groupIndex].groupItems[itemIndex] in the page
	 * formPageId (else pageId). A text value of a search text field is a term: an item matches
	 * when it holds every term in its title or subTitle, case ignored. A checked list form box
	 * (true) selects its title as a category: when any is checked an item's category must be one
	 * of them. Other fields are ignored; nothing to match on returns the whole pool. The page is headed by page pageId's header when
	 * a distinct formPageId names the form (a filter reloading its list), else "Suchergebnis".
	 */
	static JSONObject search(Map<String, String> params) throws Exception {
		JSONArray form = new JSONArray(params.get("formData"));
		String pageId = params.get("pageId");
		String formPageId = params.getOrDefault("formPageId", pageId);
		JSONArray formGroups = page(formPageId).getJSONArray("tableData");

		List<String> terms = new ArrayList<String>();
		Set<String> categories = new HashSet<String>();
		for (int n = 0; n < form.length(); n++) {
			JSONObject entry = form.getJSONObject(n);
			JSONObject field = formGroups.getJSONObject(entry.getInt("groupIndex")).getJSONArray("groupItems")
					.getJSONObject(entry.getInt("itemIndex"));
			String value = String.valueOf(entry.opt("value")).trim();
			String type = field.getString("itemType");
			if (value.equals("true") && type.equals("table_list_form_item")) {
				categories.add(lower(field.getString("title")));
			} else if (!value.isEmpty() && type.equals("table_search_text_form_item")) {
				terms.add(value);
			}
		}

		JSONArray matches = new JSONArray();
		for (JSONObject item : pool()) {
			String text = lower(item.optString("title") + " " + item.optString("subTitle"));
			boolean ok = categories.isEmpty() || categories.contains(lower(item.optString("category")));
			for (String term : terms) {
				ok = ok && text.contains(lower(term));
			}
			if (ok) {
				matches.put(item);
			}
		}
		String groupName = matches.length() + " Treffer" + (terms.isEmpty() ? "" : " für \"" + String.join(" ", terms) + "\"");
		if (matches.length() == 0) {
			matches.put(new JSONObject().put("itemType", "table_text_item").put("text", "Keine Treffer. Bitte ändern Sie Ihre Suche."));
		}
		String header = formPageId.equals(pageId) ? "Suchergebnis" : page(pageId).getString("header");
		JSONObject data = new JSONObject().put("header", header).put("tableType", "grouped")
				.put("saveToLocalStorage", false).put("cacheImages", false)
				.put("tableData", new JSONArray().put(new JSONObject().put("groupName", groupName).put("groupItems", matches)));
		return new JSONObject().put("method", "getPage").put("data", data);
	}

	/**
	 * @return the data of page pageId
	 */
	private static JSONObject page(String pageId) throws Exception {
		return ApiServer.readJson(ApiServer.lookup("getPage", Map.of("pageId", pageId))).getJSONObject("data");
	}

	private static List<JSONObject> pool() throws Exception {
		List<JSONObject> pool = new ArrayList<JSONObject>();
		File[] files = new File(ApiServer.dataDir(), "getPage").listFiles();
		Arrays.sort(files);
		for (File f : files) {
			JSONArray groups = ApiServer.readJson(f).getJSONObject("data").getJSONArray("tableData");
			for (int g = 0; g < groups.length(); g++) {
				JSONArray items = groups.getJSONObject(g).getJSONArray("groupItems");
				for (int i = 0; i < items.length(); i++) {
					if (items.getJSONObject(i).has("category")) {
						pool.add(items.getJSONObject(i));
					}
				}
			}
		}
		return pool;
	}

	private static String lower(String s) {
		return s.toLowerCase(Locale.GERMAN);
	}

	/**
	 * Answers a geocoding request in the web service's JSON shape from &lt;data&gt;/places.json
	 * ({"places":[{"city","state","country","lat","lng"}]}). address: the places whose city is in
	 * the address (case ignored); else latlng "lat,lng": the nearest place within 150 km. No match
	 * gives ZERO_RESULTS with empty results.
	 */
	static JSONObject geocode(String address, String latlng) throws Exception {
		JSONArray places = ApiServer.readJson(new File(ApiServer.dataDir(), "places.json")).getJSONArray("places");
		JSONArray results = new JSONArray();
		if (address != null) {
			String a = lower(address.replace('+', ' '));
			for (int i = 0; i < places.length(); i++) {
				if (a.contains(lower(places.getJSONObject(i).getString("city")))) {
					results.put(result(places.getJSONObject(i)));
				}
			}
		} else {
			double lat = Double.parseDouble(latlng.split(",")[0].trim());
			double lng = Double.parseDouble(latlng.split(",")[1].trim());
			JSONObject nearest = null;
			double best = 150;
			for (int i = 0; i < places.length(); i++) {
				JSONObject p = places.getJSONObject(i);
				double d = distanceKm(lat, lng, p.getDouble("lat"), p.getDouble("lng"));
				if (d <= best) {
					best = d;
					nearest = p;
				}
			}
			// Reverse lookup gives at most the one nearest place within 150 km, unlike the Google
			// service, which returns several results for a latlng.
			if (nearest != null) {
				results.put(result(nearest));
			}
		}
		return new JSONObject().put("status", results.length() > 0 ? "OK" : "ZERO_RESULTS").put("results", results);
	}

	private static JSONObject result(JSONObject p) throws JSONException {
		JSONArray components = new JSONArray();
		for (String[] c : new String[][] {{"city", "locality"}, {"state", "administrative_area_level_1"}, {"country", "country"}}) {
			components.put(new JSONObject().put("long_name", p.getString(c[0])).put("types", new JSONArray().put(c[1]).put("political")));
		}
		JSONObject location = new JSONObject().put("lat", p.getDouble("lat")).put("lng", p.getDouble("lng"));
		// A result holds only address_components and geometry.location, unlike the Google service,
		// whose results also carry formatted_address, place_id and types.
		return new JSONObject().put("address_components", components).put("geometry", new JSONObject().put("location", location));
	}

	private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(h));
	}
}
