/*
 * Retrofit callback for an air pollution request that stores the result on the activity data and
 * then chains to the weather fetch for the same context and location. onFailure does nothing, so
 * the weather fetch runs only after a response arrives.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.Context;
import android.location.Location;

import com.elveren.datetimestamp.services.weather.models.PollutionModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PollutionResponseCallback implements Callback<PollutionModel> {

    public final EditTemplateFieldActivityData activityData;
    public final Context context;
    public final Location location;

    public PollutionResponseCallback(EditTemplateFieldActivityData activityData, Context context, Location location) {
        this.activityData = activityData;
        this.context = context;
        this.location = location;
    }

    @Override
    public final void onFailure(Call<PollutionModel> call, Throwable throwable) {

    }

    @Override
    public final void onResponse(Call<PollutionModel> call, Response<PollutionModel> response) {
        if (response.body() != null) {
            activityData.pollution = response.body();
            // The AQI is 1-based and maps to a 0-based label index, so an aqi of 3 picks
            // airQualityLabels[2]; only the first list entry is read.
            activityData.airQuality = activityData.airQualityLabels[activityData.pollution.getList().get(0).getMain().getAqi() - 1];
            activityData.pm25 = String.valueOf(activityData.pollution.getList().get(0).getComponents().getPm2_5());
        }
        // Weather is fetched after every response, even when the body is null.
        activityData.fetchWeather(context, location);
    }

}
