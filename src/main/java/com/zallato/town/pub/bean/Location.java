package com.zallato.town.pub.bean;

import java.io.Serializable;

/**
 * A position as latitude and longitude (the app keeps the last one in GlobalData and sends it in
 * the request headers).
 */
public class Location implements Serializable {
    private double latitude;
    private double longitude;

    public Location() {
    }

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
