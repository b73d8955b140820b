package com.zallato.town.pub.bean;

import java.io.Serializable;

/**
 * A map destination handed over by a web page (JsBridge.jumpToMap): its name and coordinates, as
 * the navigation apps' URLs take them.
 */
public class MapDataBean implements Serializable {
    private String name;
    private String latitude;
    private String longitude;

    public String getName() {
        return name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
