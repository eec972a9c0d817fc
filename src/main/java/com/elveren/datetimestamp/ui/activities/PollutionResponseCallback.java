package com.elveren.datetimestamp.ui.activities;

import android.content.Context;
import android.location.Location;

import com.elveren.datetimestamp.services.weather.models.PollutionModel;

public final class PollutionResponseCallback implements cd.d_2<PollutionModel> {

    public final EditTemplateFieldActivityData activityData;
    public final Context context;
    public final Location location;

    public PollutionResponseCallback(EditTemplateFieldActivityData activityData, Context context, Location location) {
        this.activityData = activityData;
        this.context = context;
        this.location = location;
    }

    /**
     * Nothing is done on failure, so fetchWeather is never reached from this path.
     */
    @Override
    public final void onFailure(cd.b_2<PollutionModel> call, Throwable throwable) {

    }

    @Override
    public final void onResponse(cd.b_2<PollutionModel> call, cd.c0_2<PollutionModel> response) {
        if (response.b != null) {
            activityData.pollution = response.b;
            // aqi is 1-based, so aqi 1 reads airQualityLabels[0]. Only the first list entry is
            // read, and it must exist.
            activityData.airQuality = activityData.airQualityLabels[activityData.pollution.getList().get(0).getMain().getAqi() - 1];
            activityData.pm25 = String.valueOf(activityData.pollution.getList().get(0).getComponents().getPm2_5());
        }
        // Weather is fetched after every response, even when b is null.
        activityData.fetchWeather(context, location);
    }

}
