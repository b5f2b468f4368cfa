package de.zenletra.appframework.callbacks;

import com.google.android.gms.maps.model.LatLng;

import de.zenletra.appframework.entities.GeoCodingAddressResult;

import java.util.HashMap;

/**
 * Receives the results of GeoCodingManager.
 */
public interface GeoCodingCallback {

	/**
	 * The addresses found for a searched address, with their coordinates (empty if none).
	 */
	public void provideLatLngDataArray(HashMap<GeoCodingAddressResult, LatLng> addresses);

	/**
	 * The address found for the given coordinates.
	 */
	public void provideLatLngDataSingle(GeoCodingAddressResult address, LatLng latLng);
}
