/*
 * Holds one facility from QueryMapFacilityListRequest and also serves as a ClusterItem, so the map
 * clusterer can place it. Clustering reads two things from each item: getPosition builds the point
 * from the latitude and longitude fields, and getBitmapDescriptor takes the icon from the attached
 * MapTabEntity. The response fields arrive through the plain setters. The tab entity has to be
 * attached with setMapTabEntity before the clusterer asks for an icon.
 */
package com.zallato.town.pub.http.impl.map.pojo;

import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;
import com.zallato.town.module.map.bean.MapTabEntity;

import java.io.Serializable;

/**
 * @desc : 根据不同分类获取地图设施列表
 */
public class MapFacilityPoJo implements ClusterItem, Serializable {

    private float avgScore;
    private String closeTime;
    private String distance;
    private String facilityType;
    private String feature;
    private String id;
    /**
     * Primitive doubles default to 0.0, so an item whose coordinates were never set is positioned
     * at latitude 0, longitude 0.
     */
    private double latitude;
    private double longitude;
    private String openTime;
    private String shopLogo;
    private String shopName;
    private String shopHours;
    private String shopTag;
    private String status;
    /**
     * Not among the facility fields the other classes carry; it exists only to supply the marker
     * icon and stays null until setMapTabEntity is called.
     */
    private MapTabEntity mapTabEntity;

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

    public String getShopHours() {
        return shopHours;
    }

    public void setShopHours(String shopHours) {
        this.shopHours = shopHours;
    }

    public MapTabEntity getMapTabEntity() {
        return mapTabEntity;
    }

    public void setMapTabEntity(MapTabEntity mapTabEntity) {
        this.mapTabEntity = mapTabEntity;
    }

    /**
     * 返回ClusterItem显示图标
     */
    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        // Dereferences mapTabEntity directly, so calling this while the entity is still null
        // throws a NullPointerException.
        return mapTabEntity.getBitmapDescriptor();
    }

    /**
     * 地图聚合需要
     */
    @Override
    public LatLng getPosition() {
        // A fresh LatLng is built on every call with latitude first. Coordinate changes made
        // through the setters therefore show up on the next call; for example, latitude 30.5 and
        // longitude 120.1 give LatLng(30.5, 120.1).
        LatLng latLng = new LatLng(latitude, longitude);
        return latLng;
    }
}
