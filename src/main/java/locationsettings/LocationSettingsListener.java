package locationsettings;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.elveren.datetimestamp.ui.activities.EditTemplateFieldActivityData;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success of the editor's location settings check: requests location updates for the activity's
 * LastLocationCallback, which stores each location and fetches its details. Without a location
 * permission nothing is requested.
 */
public final class LocationSettingsListener implements OnSuccessListener<LocationSettingsResponse> {
    public final EditTemplateFieldActivityData activity;

    public LocationSettingsListener(EditTemplateFieldActivityData activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LocationSettingsResponse response) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        activity.fusedClient.requestLocationUpdates(activity.locationRequest, activity.locationCallback, Looper.getMainLooper());
    }
}
