/*
 * Declares three GET endpoints that Retrofit turns into Call objects, each resolved against the
 * client's single base URL and parsed into its model class by the registered converter. Every
 * argument becomes a query parameter under the given key, and a null argument is left out of the
 * URL.
 */
package com.elveren.datetimestamp.services.weather.interfaces;

import retrofit2.Call;

import com.elveren.datetimestamp.services.weather.models.ElevationModel;
import com.elveren.datetimestamp.services.weather.models.PollutionModel;
import com.elveren.datetimestamp.services.weather.models.WeatherModel;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface APIService {

    @GET("air_pollution")
    Call<PollutionModel> getPollution(
            @Query("lat") String lat,
            @Query("lon") String lon,
            @Query("appid") String apiKey

    );

    @GET("weather")
    Call<WeatherModel> getWeather(
            @Query("lat") String lat,
            @Query("lon") String lon,
            @Query("appid") String apiKey,
            @Query("units") String units

    );

    /**
     * The relative path has no leading slash, so Retrofit appends it to the base URL's path
     * instead of replacing that path.
     */
    @GET("api/v1/lookup")
    Call<ElevationModel> getElevation(
            @Query("locations") String locations

    );

}
