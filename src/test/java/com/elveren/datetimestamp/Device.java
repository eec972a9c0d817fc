package com.elveren.datetimestamp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.elveren.datetimestamp.services.LocationHelperService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * What a phone gives the app and Robolectric does not by itself: the user allows the permissions,
 * a GPS fix, and a bound LocationHelperService (Robolectric records bindService without making
 * the service).
 */
public final class Device {
    public static final double LATITUDE = 48.8584;
    public static final double LONGITUDE = 2.2945;

    private Device() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantAll() throws PackageManager.NameNotFoundException {
        Application app = app();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
    }

    public static Location fix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LATITUDE);
        fix.setLongitude(LONGITUDE);
        fix.setAltitude(35);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    public static LocationManager locationManager() {
        return (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
    }

    /** GPS on, with a last known position. */
    public static void gpsOn() {
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix());
    }

    /** A new position reaches whoever listens for updates. */
    public static void moveTo(Location location) {
        shadowOf(locationManager()).simulateLocation(location);
    }

    /** bindService(LocationHelperService) answers with the binder of a service the device made. */
    public static LocationHelperService bindableLocationService() {
        Application app = app();
        LocationHelperService service = Robolectric.buildService(LocationHelperService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LocationHelperService.class), service.onBind(new Intent(app, LocationHelperService.class)));
        return service;
    }

    /** Lets time pass on the main looper, giving background threads a moment to post back. */
    public static void wait(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
