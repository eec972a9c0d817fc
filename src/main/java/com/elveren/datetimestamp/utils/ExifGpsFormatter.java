/*
 * Formats a coordinate as the degrees, minutes and seconds rational triple used in EXIF GPS
 * fields, with seconds in thousandths.
 */
package com.elveren.datetimestamp.utils;

public final class ExifGpsFormatter {
    public static StringBuilder buffer = new StringBuilder(20);

    /**
     * The sign is dropped. Example: 0.2578125 gives 0 degrees, 15 minutes and 28.125 seconds, so
     * "0/1,15/1,28125/1000". Synchronized because every call shares the static buffer.
     */
    public final static synchronized String formatCoordinate(double coordinate) {
        double roundedCoordinate = Math.abs(coordinate);
        int degrees = (int)roundedCoordinate;
        roundedCoordinate = roundedCoordinate * 60.0D - (double)degrees * 60.0D;
        int minutes = (int)roundedCoordinate;
        int seconds = (int)((roundedCoordinate * 60.0D - (double)minutes * 60.0D) * 1000.0D);
        buffer.setLength(0);
        return buffer.append(degrees).append("/1,").append(minutes).append("/1,").append(seconds).append("/1000").toString();
    }
}
