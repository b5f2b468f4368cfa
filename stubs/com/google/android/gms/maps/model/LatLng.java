/*
 * Stand-in for the maps SDK's coordinate pair (com.google.android.gms.maps.model.LatLng), as
 * GeoCodingManager and its callback use it: a plain value class.
 */
package com.google.android.gms.maps.model;

/**
 * A latitude/longitude pair in degrees.
 */
public final class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		// Values are kept as given, while the maps SDK clamps latitude and wraps longitude.
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
