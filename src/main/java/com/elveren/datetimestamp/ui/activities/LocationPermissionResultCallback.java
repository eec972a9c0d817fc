/*
 * Handles an activity result for location access on the camera screen. A cancel goes back to
 * checkLocationSettings, and other non-OK codes do nothing. On RESULT_OK the location service is
 * started and bound when it is not bound yet; otherwise a location-request broadcast is sent.
 */
package com.elveren.datetimestamp.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.elveren.datetimestamp.services.LocationHelperService;

public final class LocationPermissionResultCallback implements ActivityResultCallback {
    public final CameraActivity activity;

    public LocationPermissionResultCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object resultObject) {

        ActivityResult result = (ActivityResult) resultObject;
        if (result.getResultCode() != Activity.RESULT_OK) {
            if (result.getResultCode() == Activity.RESULT_CANCELED) {
                activity.checkLocationSettings();
            }
        } else {
            try {
                if (!activity.locationBound) {
                    // Calling startService before bindService lets the service keep running after
                    // the activity unbinds, and BIND_AUTO_CREATE creates it if it is not running.
                    Intent serviceIntent = new Intent(activity, LocationHelperService.class);
                    activity.startService(serviceIntent);
                    activity.bindService(serviceIntent, activity.serviceConnection, (Context.BIND_AUTO_CREATE));
                } else {
                    activity.sendBroadcast(new Intent("com.elveren.datetimestamp.services.ACTION_LOCATION_REQUEST_RECEIVED"));
                }
            } catch (Exception e) {
                // Failures while starting, binding or broadcasting are printed and otherwise
                // ignored.
                e.printStackTrace();
            }
        }
    }
}
