/*
 * Stand-in for the Play services location client (com.google.android.gms.location; not served by
 * the registry): it hands on to android.location.LocationManager, so a location set there reaches
 * the app through its own callbacks. The answer of a settings check that the settings satisfy.
 */
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
