/*
 * Turns an address into coordinates or coordinates into a place name by calling a geocoding web
 * service. The constructor used fixes the mode: doInBackground builds the query from mAddress if
 * set, else from mLatLng, and reads the whole response as JSON. onPostExecute then runs on the UI
 * thread and checks mAddress again to pick how to answer. Address lookups report every result with
 * its coordinates through provideLatLngDataArray. Coordinate lookups report the first result's
 * city, state and country through provideLatLngDataSingle, and readAddressValues extracts those
 * names for both. requestGeoData is the entry point that chooses between a typed address and the
 * current GPS position.
 */
package de.zenletra.appframework.contenthandler;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import de.zenletra.appframework.ActivityMain;
import de.zenletra.appframework.callbacks.GeoCodingCallback;
import de.zenletra.appframework.entities.GeoCodingAddressResult;
import de.zenletra.appframework.helper.GPSLocationTracker;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class GeoCodingManager extends AsyncTask<Void, Void, JSONObject>{
	// Google Maps Geo Code Api
	public static final String GOOGLE_GEO_CODING_SUFFIX = "&sensor=true&language=de";
	/**
	 * Keys and type names read from the service's JSON response.
	 */
	public static final String GOOGLE_GEO_CODING_RESULTS = "results";
	public static final String GOOGLE_GEO_CODING_ADDRESS_COMPONENTS = "address_components";
	public static final String GOOGLE_GEO_CODING_TYPES = "types";
	public static final String GOOGLE_GEO_CODING_GEOMETRY = "geometry";
	public static final String GOOGLE_GEO_CODING_LOCATION = "location";
	public static final String GOOGLE_GEO_CODING_LONG_NAME = "long_name";
	public static final String GOOGLE_GEO_CODING_LAT = "lat";
	public static final String GOOGLE_GEO_CODING_LNG = "lng";
	public static final String GOOGLE_GEO_CODING_LOCALITY = "locality";
	public static final String GOOGLE_GEO_CODING_POLITICAL = "political";
	public static final String GOOGLE_GEO_CODING_ADMINISTRIVE_AREA_1 = "administrative_area_level_1";
	public static final String GOOGLE_GEO_CODING_COUNTRY = "country";
	public static final String GOOGLE_GEO_CODING_PREFIX_ADDRESS = "address=";
	public static final String GOOGLE_GEO_CODING_PREFIX_LATLNG = "latlng="; 

	private LatLng mLatLng = null;
	private String mAddress = null;
	/**
	 * The "geocoding.url" system property can replace the base URL; it must end so that query
	 * parameters can be appended directly, as with the trailing "?".
	 */
	private String mGeoUrl = System.getProperty("geocoding.url", "http://maps.google.com/maps/api/geocode/json?");
	private GeoCodingCallback mCallback;
	
	/**
	 * Constructor with given coordinates
	 * @param callback
	 * @param latLng
	 */
	public GeoCodingManager(GeoCodingCallback callback, LatLng latLng){
		mCallback = callback;
		mLatLng = latLng;
	}
	
	/**
	 * Constructor with given address
	 * @param callback
	 * @param address
	 */
	public GeoCodingManager(GeoCodingCallback callback, String address){
		mCallback = callback;
		mAddress = address;
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		try{
			String url = mGeoUrl;
			
			if(mAddress != null){
				// Spaces become "+", which Uri.encode leaves unencoded, so the server reads them
				// as spaces.
				mAddress = mAddress.replace(" ", "+");
				url += GOOGLE_GEO_CODING_PREFIX_ADDRESS + Uri.encode(mAddress, "+") + GOOGLE_GEO_CODING_SUFFIX;
			}
			else{
				// Coordinates are sent as "lat,lng" in decimal form.
				url += GOOGLE_GEO_CODING_PREFIX_LATLNG + mLatLng.latitude + "," + mLatLng.longitude + GOOGLE_GEO_CODING_SUFFIX;
			}
	
			HttpGet httpGet = new HttpGet(url);
			HttpClient client = new DefaultHttpClient();
			HttpResponse response;
			StringBuilder stringBuilder = new StringBuilder();
			
			try {
				response = client.execute(httpGet);
				HttpEntity entity = response.getEntity();
				InputStream stream = entity.getContent();
				// Each byte becomes one char, so a multi-byte UTF-8 character arrives as several
				// chars; readAddressValues turns names back into proper text.
				int b;
				
				while ((b = stream.read()) != -1) {
					stringBuilder.append((char) b);
				}
				stream.close();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				client.getConnectionManager().shutdown();
			}
			// If the request failed, the builder is empty, JSON parsing throws, and null is
			// returned.
			return new JSONObject(stringBuilder.toString());
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		HashMap<GeoCodingAddressResult, LatLng> addresses = new  HashMap<GeoCodingAddressResult, LatLng>();
		
		// A null or malformed response is reported as an empty map, as no result.
		if (result != null && result.optJSONArray(GOOGLE_GEO_CODING_RESULTS) != null) {
			try{
				JSONArray jsonArray = result.getJSONArray(GOOGLE_GEO_CODING_RESULTS);
				
				if(jsonArray.length() > 0){
					// if address is given, search for latitude and longitude
					if(mAddress != null){
						// Each result's address names become the key for its location; results
						// with equal keys keep only the last location.
						for(int i = 0; i<jsonArray.length();i++){
							JSONObject singleRes = jsonArray.getJSONObject(i);
							GeoCodingAddressResult addressRes = readAddressValues(singleRes);

							JSONObject geometry = singleRes.getJSONObject(GOOGLE_GEO_CODING_GEOMETRY);
							JSONObject location = geometry.getJSONObject(GOOGLE_GEO_CODING_LOCATION);
							LatLng latLng = new LatLng(location.getDouble(GOOGLE_GEO_CODING_LAT), location.getDouble(GOOGLE_GEO_CODING_LNG));
							
							addresses.put(addressRes, latLng);
						}
						mCallback.provideLatLngDataArray(addresses);
					}
					// if latitude and longitude are given, search for address
					else{
						// Only the first result is used, and the coordinates given by the caller
						// are returned, not the ones from the response.
						JSONObject singleRes = jsonArray.getJSONObject(0);
						GeoCodingAddressResult addressRes = readAddressValues(singleRes);
						
						mCallback.provideLatLngDataSingle(addressRes, mLatLng);
					}
				}
				else{
					mCallback.provideLatLngDataArray(addresses);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		else {
			mCallback.provideLatLngDataArray(addresses);
		}
	}
	
	/**
	 * Collects city, state and country from the address components, leaving "" for any not found;
	 * an exception, such as a component without "types", stops the scan and keeps what was found
	 * so far.
	 */
	private GeoCodingAddressResult readAddressValues(JSONObject singleRes){
		String city = "", state = "", country = "";
		
		try {
			JSONArray components = singleRes.getJSONArray(GOOGLE_GEO_CODING_ADDRESS_COMPONENTS);
			
			for(int j=0; j<components.length();j++){
				JSONObject component = components.getJSONObject(j);
				
				if(component.getJSONArray(GOOGLE_GEO_CODING_TYPES) != null){
					JSONArray types = component.getJSONArray(GOOGLE_GEO_CODING_TYPES);
					
					// A match needs exactly two types in this order: ["locality","political"] sets
					// the city, while ["political","locality"] matches nothing.
					if(types.length() == 2 && 
					   types.getString(0).equals(GOOGLE_GEO_CODING_LOCALITY) && 
					   types.getString(1).equals(GOOGLE_GEO_CODING_POLITICAL)){
						city = component.getString(GOOGLE_GEO_CODING_LONG_NAME);
						// Encoding as ISO-8859-1 restores the original bytes of the char-per-byte
						// text, and decoding them as UTF-8 rebuilds the characters, e.g.
						// "MÃ¼nchen" becomes "München".
						city = URLDecoder.decode(URLEncoder.encode(city, "ISO-8859-1"), "UTF-8");
					}
					else if(types.length() == 2 && 
							types.getString(0).equals(GOOGLE_GEO_CODING_ADMINISTRIVE_AREA_1) && 
							types.getString(1).equals(GOOGLE_GEO_CODING_POLITICAL)){
						state = component.getString(GOOGLE_GEO_CODING_LONG_NAME);
						state = URLDecoder.decode(URLEncoder.encode(state, "ISO-8859-1"), "UTF-8");
					}
					else if(types.length() == 2 && 
							types.getString(0).equals(GOOGLE_GEO_CODING_COUNTRY) && 
							types.getString(1).equals(GOOGLE_GEO_CODING_POLITICAL)){
						country = component.getString(GOOGLE_GEO_CODING_LONG_NAME);
						country = URLDecoder.decode(URLEncoder.encode(country, "ISO-8859-1"), "UTF-8");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return new GeoCodingAddressResult(city, state, country);
	}
	
	/**
	 * request geocoding data to convert a string to a geographic point location
	 * @param activity
	 */
	public static void requestGeoData(final ActivityMain activity, final String address, final GeoCodingCallback callback){
		// The loading dialog is shown first; if no GPS location is available it is dismissed here,
		// before the settings alert appears.
		activity.getCurrentFragment().showLoadingDialog();

		// if address is set
		if(!address.equals("")){
			Locale current = activity.getResources().getConfiguration().locale;
			// The locale's country code is appended to narrow the search, e.g. "Berlin" with
			// locale de_DE becomes "Berlin,DE".
			GeoCodingManager geoCoder = new GeoCodingManager(callback, address + "," + current.getCountry());
			geoCoder.execute();
		}
		// if location should be searched by GPS location
		else{
			GPSLocationTracker gpsLocationTracker = new GPSLocationTracker(activity);
			// check if GPS enabled
			if (gpsLocationTracker.canGetLocation()) {
				LatLng latLng = new LatLng(gpsLocationTracker.getLatitude(), gpsLocationTracker.getLongitude());
				GeoCodingManager geoCoder = new GeoCodingManager(callback, latLng);
				geoCoder.execute();
			}
			else{
				// can't get location
				// GPS or Network is not enabled
				// Ask user to enable GPS/network in settings
				activity.getCurrentFragment().dismissDialog();
				gpsLocationTracker.showSettingsAlert();
			}
		}
	}
}
