package com.elveren.datetimestamp.ui.activities;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/**
 * Stores the newest of the result's locations as the activity's location, then asks for location details again.
 */
public final class LastLocationCallback extends LocationCallback {

    public final EditTemplateFieldActivityData activityData;

    public LastLocationCallback(EditTemplateFieldActivityData activityData) {
        this.activityData = activityData;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        // Uses the last location, or null when there is none; fetchLocationDetails still runs
        // after a null.
        activityData.location = locationResult.getLocations().size() == 0 ? null : locationResult.getLocations().get(locationResult.getLocations().size() - 1);
        activityData.fetchLocationDetails();
    }

}
