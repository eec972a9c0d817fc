/*
 * Stand-in for the Play services location client (com.google.android.gms.location; not served by
 * the registry): it hands on to android.location.LocationManager, so a location set there reaches
 * the app through its own callbacks. Entry point for the clients.
 */
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
