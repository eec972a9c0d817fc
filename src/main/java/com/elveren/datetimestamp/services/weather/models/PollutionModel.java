/*
 * Gson fills this nested model from an air pollution JSON reply: coordinates at the top, then a
 * list of entries, each with an index, a time value and per-pollutant figures. Gson reads and
 * writes the annotated fields directly, so the getters and setters are for callers only. A key
 * missing from the reply leaves its field at the Java default, so objects stay null and numbers
 * stay 0.
 */
package com.elveren.datetimestamp.services.weather.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PollutionModel {


    @SerializedName("coord")
    public CoordinatesData coord;

    /**
     * Null when the reply has no "list" key, so callers must check it before indexing.
     */
    @SerializedName("list")
    public ArrayList<ObjectData> list;

    public CoordinatesData getCoord() {
        return coord;
    }

    public ArrayList<ObjectData> getList() {
        return list;
    }

    public void setCoord(CoordinatesData coord) {
        this.coord = coord;
    }

    public void setList(ArrayList<ObjectData> list) {
        this.list = list;
    }
    /**
     * One element of the "list" array, and any of its three parts can be absent.
     */
    public static class ObjectData {
        @SerializedName("main")
        public MainData main;
        /**
         * Held as a long because the JSON number may be larger than an int can hold.
         */
        @SerializedName("dt")
        public long dt;
        @SerializedName("components")
        public ComponentData components;

        public ComponentData getComponents() {
            return components;
        }
public long getDt(){
    return  dt;
}
        public MainData getMain() {
            return main;
        }

        public void setComponents(ComponentData components) {
            this.components = components;
        }

        public void setDt(long dt) {
            this.dt = dt;
        }

        public void setMain(MainData main) {
            this.main = main;
        }


        /**
         * Wraps the single "aqi" value. It reads 0 if the key is absent, so 0 cannot be told apart
         * from a missing index.
         */
        public static class MainData {
            @SerializedName("aqi")
            public int aqi;

            public int getAqi() {
                return aqi;
            }

            public void setAqi(int aqi) {
                this.aqi = aqi;
            }
        }

        /**
         * All concentrations are floats that default to 0 when their key is missing. A real zero
         * reading and an absent one look the same here.
         */
        public static class ComponentData {
            @SerializedName("co")
            public float co;

            @SerializedName("no")
            public float no;

            @SerializedName("no2")
            public float no2;

            @SerializedName("o3")
            public float o3;

            @SerializedName("so2")
            public float so2;

            /**
             * The JSON key matches the field name, underscore included. The annotation keeps that
             * mapping if the field is renamed.
             */
            @SerializedName("pm2_5")
            public float pm2_5;

            @SerializedName("pm10")
            public float pm10;

            @SerializedName("nh3")
            public float nh3;

            public float getCo() {
                return co;
            }

            public float getNh3() {
                return nh3;
            }

            public float getNo() {
                return no;
            }

            public float getNo2() {
                return no2;
            }

            public float getO3() {
                return o3;
            }

            public float getPm10() {
                return pm10;
            }

            public float getPm2_5() {
                return pm2_5;
            }

            public float getSo2() {
                return so2;
            }

            public void setCo(float co) {
                this.co = co;
            }

            public void setNh3(float nh3) {
                this.nh3 = nh3;
            }

            public void setNo(float no) {
                this.no = no;
            }

            public void setNo2(float no2) {
                this.no2 = no2;
            }

            public void setO3(float o3) {
                this.o3 = o3;
            }

            public void setPm10(float pm10) {
                this.pm10 = pm10;
            }

            public void setPm2_5(float pm2_5) {
                this.pm2_5 = pm2_5;
            }

            public void setSo2(float so2) {
                this.so2 = so2;
            }
        }
    }
    /**
     * Floats hold the coordinates, so values with more digits than a float keeps are rounded when
     * parsed.
     */
    public static class CoordinatesData {
        @SerializedName("lon")
        public float lon;

        @SerializedName("lat")

        public float lat;

        public float getLat() {
            return lat;
        }

        public float getLon() {
            return lon;
        }

        public void setLat(float lat) {
            this.lat = lat;
        }

        public void setLon(float lon) {
            this.lon = lon;
        }
    }
}
