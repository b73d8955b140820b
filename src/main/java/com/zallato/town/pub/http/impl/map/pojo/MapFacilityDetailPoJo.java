/*
 * Holds the detail of one map facility as a mutable Serializable bean with a getter and setter per
 * field. QueryMapFacilityDetailRequest declares it as its response type. It carries the same
 * fields as MapFacilityPoJo except shopHours and the tab entity, and it is not a cluster item.
 */
package com.zallato.town.pub.http.impl.map.pojo;

import java.io.Serializable;

/**
 * @desc : 地图设施详情
 */
public class MapFacilityDetailPoJo implements Serializable {

    /**
     * A primitive float, so an unset score reads as 0.0 instead of null.
     */
    private float avgScore;
    private String closeTime;
    /**
     * Distance is kept as a String, so callers get it as given and must parse it themselves if
     * they need a number.
     */
    private String distance;
    private String facilityType;
    private String feature;
    private String id;
    /**
     * Latitude and longitude are primitive doubles, so a facility with no coordinates set reads as
     * 0.0, 0.0 instead of null.
     */
    private double latitude;
    private double longitude;
    private String openTime;
    private String shopLogo;
    private String shopName;
    private String shopTag;
    private String status;

    public float getAvgScore() {
        return avgScore;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getDistance() {
        return distance;
    }

    public String getFacilityType() {
        return facilityType;
    }

    public String getFeature() {
        return feature;
    }

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopTag() {
        return shopTag;
    }

    public String getStatus() {
        return status;
    }

    public void setAvgScore(float avgScore) {
        this.avgScore = avgScore;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFacilityType(String facilityType) {
        this.facilityType = facilityType;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopTag(String shopTag) {
        this.shopTag = shopTag;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
