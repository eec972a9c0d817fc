package com.elveren.datetimestamp.services.weather.models;

import java.util.ArrayList;

import p9.b_2;

/**
 * Model for the getPollution reply. Primitive fields start at 0 and object fields at null until
 * set, so a 0 cannot be told apart from a value that never arrived.
 */
public class PollutionModel {


    @p9.b_2("coord")
    public CoordinatesData coord;

    @p9.b_2("list")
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
    public static class ObjectData {
        @p9.b_2("main")
        public MainData main;
        @b_2("dt")
        public long dt;
        @b_2("components")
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
         * aqi stays 0 when never set.
         */
        public static class MainData {
            @p9.b_2("aqi")
            public int aqi;

            public int getAqi() {
                return aqi;
            }

            public void setAqi(int aqi) {
                this.aqi = aqi;
            }
        }

        /**
         * Each amount is a float, with about 7 significant digits. Larger values lose their low
         * digits.
         */
        public static class ComponentData {
            @b_2("co")
            public float co;

            @b_2("no")
            public float no;

            @b_2("no2")
            public float no2;

            @b_2("o3")
            public float o3;

            @b_2("so2")
            public float so2;

            @b_2("pm2_5")
            public float pm2_5;

            @b_2("pm10")
            public float pm10;

            @b_2("nh3")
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
     * Float coordinates keep about five decimal places at magnitudes of 64 to 128. For example, at
     * a longitude of 123 the float step is about 0.0000076.
     */
    public static class CoordinatesData {
        @p9.b_2("lon")
        public float lon;

        @p9.b_2("lat")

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
