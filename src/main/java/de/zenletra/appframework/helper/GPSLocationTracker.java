/*
 * Takes a single snapshot of the device's last known position when the tracker is built. The
 * network provider is tried first, and GPS only if that gives nothing. The stored position never
 * updates afterwards, so a fresh position needs a new tracker. Callers must check canGetLocation
 * before reading latitude or longitude, because both read the stored Location directly.
 * showSettingsAlert offers a dialog that opens the system location settings.
 */
package de.zenletra.appframework.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * The device's last known position, from the network or else the GPS provider.
 */
public class GPSLocationTracker {
	private Context mContext;
	private Location mLocation = null;

	public GPSLocationTracker(Context context) {
		mContext = context;
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			mLocation = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		// Reached with a null position when the network provider is disabled or has no cached fix;
		// if GPS is also off or empty, the position stays null.
		if (mLocation == null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			mLocation = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		}
	}

	/**
	 * @return true if an enabled provider knows a position
	 */
	public boolean canGetLocation() {
		return mLocation != null;
	}

	public double getLatitude() {
		// Throws a NullPointerException when canGetLocation() is false, since no Location was
		// stored.
		return mLocation.getLatitude();
	}

	public double getLongitude() {
		return mLocation.getLongitude();
	}

	/**
	 * Asks the user to turn on location in the settings.
	 */
	public void showSettingsAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("Standort");
		builder.setMessage("Die Standortbestimmung ist nicht aktiviert. Möchten Sie sie in den Einstellungen aktivieren?");
		builder.setPositiveButton("Einstellungen", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Uses the context the tracker was built with; a position switched on here is not
				// seen by this tracker.
				mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
		});
		builder.setNegativeButton("Abbrechen", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		builder.show();
	}
}
