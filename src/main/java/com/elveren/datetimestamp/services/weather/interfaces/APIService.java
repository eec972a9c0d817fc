package com.elveren.datetimestamp.services.weather.interfaces;

import cd.b_2;

import com.elveren.datetimestamp.services.weather.models.ElevationModel;
import com.elveren.datetimestamp.services.weather.models.PollutionModel;
import com.elveren.datetimestamp.services.weather.models.WeatherModel;

import ed.f_2;
import ed.t_2;

/**
 * The paths have no leading slash, so they resolve under the base URL's last segment. That is why
 * the base URL must end in a slash.
 */
public interface APIService {

    @f_2("air_pollution")
    b_2<PollutionModel> getPollution(
            @t_2("lat") String lat,
            @t_2("lon") String lon,
            @t_2("appid") String apiKey

    );

    @f_2("weather")
    b_2<WeatherModel> getWeather(
            @t_2("lat") String lat,
            @t_2("lon") String lon,
            @t_2("appid") String apiKey,
            @t_2("units") String units

    );

    @f_2("api/v1/lookup")
    b_2<ElevationModel> getElevation(
            @t_2("locations") String locations

    );

}
