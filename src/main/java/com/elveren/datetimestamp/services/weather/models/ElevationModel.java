package com.elveren.datetimestamp.services.weather.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Model for the getElevation reply: one result, with its elevation, per looked-up location.
 */
public class ElevationModel {
    @SerializedName("results")
    public ArrayList<ResultData> results;

    public static class ResultData {
        @SerializedName("latitude")
        public double latitude;
        @SerializedName("longitude")
        public double longitude;
        @SerializedName("elevation")
        public double elevation;
    }
}
