/*
 * Reports whether location services are on, giving false when there is no context or no location
 * service; LocationManagerCompat does the check on every platform version.
 */
package com.ironwaterstudiolegacy.utils;

import android.content.Context;
import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;

public final class LocationHelper {

    private LocationHelper() {
    }

    /**
     * Whether location is switched on in the system settings.
     */
    public static boolean isLocationEnabled(Context context) {
        if (context == null) return false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }
}
