package com.elveren.datetimestamp.ui.activities;

import com.google.android.gms.location.LocationResult;

import a7.b_2;

/**
 * Stores the newest entry of u as the activity's location, then asks for location details again.
 */
public final class LastLocationCallback extends b_2 {

    public final EditTemplateFieldActivityData activityData;

    public LastLocationCallback(EditTemplateFieldActivityData activityData) {
        this.activityData = activityData;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        // Uses the last element of u, or null when u is empty; fetchLocationDetails still runs
        // after a null.
        activityData.location = locationResult.u.size() == 0 ? null : locationResult.u.get(locationResult.u.size() - 1);
        activityData.fetchLocationDetails();
    }

}
