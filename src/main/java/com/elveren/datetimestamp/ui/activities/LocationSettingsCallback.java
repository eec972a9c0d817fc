/*
 * Serves two flows. As a consent-update failure listener on the splash screen, it logs the error
 * and still goes on to navigation. As the completion listener for a location-settings check on the
 * camera screen, it either launches the settings resolution or starts location updates. Each
 * method casts the stored activity to its own type, so the activity given must match the callback
 * it is used for.
 */
package com.elveren.datetimestamp.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.elveren.datetimestamp.services.LocationHelperService;

public final class LocationSettingsCallback implements OnCompleteListener<LocationSettingsResponse>, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final Activity activity;

    public LocationSettingsCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        SplashActivity splashActivity = (SplashActivity) this.activity;
        Log.w("TAG_Concent", String.format("%s: %s", Integer.valueOf(formError.getErrorCode()), formError.getMessage()));
        splashActivity.scheduleNavigation();
    }

    @Override
    public void onComplete(Task<LocationSettingsResponse> task) {
        CameraActivity cameraActivity = (CameraActivity) this.activity;
        try {
            // getResult throws ApiException when the settings check failed; on success, control
            // moves on to the service block below.
            task.getResult(ApiException.class);
        } catch (ApiException exception) {
            // 6: the settings can be fixed by the user through a resolution dialog
            if (exception.getStatusCode() == 6) {
                try {
                    ResolvableApiException resolvable = (ResolvableApiException) exception;
                    IntentSender intentSender = resolvable.getResolution().getIntentSender();
                    // The resolution intent is launched through permissionLauncher2. A cast or
                    // launch error is swallowed and nothing else is tried.
                    cameraActivity.permissionLauncher2.launch(new IntentSenderRequest.Builder(intentSender).setFlags(0, 0).build());
                } catch (Exception ignored) {
                }
            }
            // Every failed check returns here, so the service is neither started nor signalled.
            return;
        }
        try {
            // When locationBound is set, the broadcast is sent instead of starting the service
            // again. Otherwise the service is started and bound; flag 1 is
            // Context.BIND_AUTO_CREATE, and serviceConnection receives the binding.
            if (cameraActivity.locationBound) {
                cameraActivity.sendBroadcast(new Intent("com.elveren.datetimestamp.services.ACTION_LOCATION_REQUEST_RECEIVED"));
            } else {
                Intent intent = new Intent(cameraActivity, LocationHelperService.class);
                cameraActivity.startService(intent);
                cameraActivity.bindService(intent, cameraActivity.serviceConnection, 1);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
