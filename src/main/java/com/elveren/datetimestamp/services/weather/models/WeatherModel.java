/*
 * Gson model for the getWeather reply, filled from its main, wind and weather JSON keys. Each
 * nested class maps one of those objects, and the getters return the fields exactly as read. When
 * a key is absent, Gson leaves an object field null and a number at 0.
 */
package com.elveren.datetimestamp.services.weather.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Model for the getWeather reply: the temperature, the wind speed and the conditions with their
 * icon.
 */
public class WeatherModel {
    @SerializedName("main")
    public MainData main;
    @SerializedName("wind")
    public WindData wind;
    /**
     * This is a JSON array, and Gson sets it to null rather than an empty list when the key is
     * missing.
     */
    @SerializedName("weather")
    public ArrayList<WeatherData> weather;

    public MainData getMain() {
        return main;
    }

    public WindData getWind() {
        return wind;
    }

    public ArrayList<WeatherData> getWeather() {
        return weather;
    }

    public static class MainData {
        @SerializedName("temp")
        public double temp;

        public double getTemp() {
            return temp;
        }
    }

    public static class WindData {
        @SerializedName("speed")
        public double speed;

        public double getSpeed() {
            return speed;
        }
    }

    /**
     * Only the icon code of each condition entry is read; Gson ignores the entry's other keys.
     */
    public static class WeatherData {
        @SerializedName("icon")
        public String icon;

        public String getIcon() {
            return icon;
        }
    }
}
