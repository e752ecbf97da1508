/*
 * Stand-in for the map SDK's point: latitude and longitude in millionths of a degree.
 */
package com.baidu.mapapi;

public class GeoPoint {
    private final int latitudeE6;
    private final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }
}
