/*
 * Describes one play facility: open and close times, duration, distance, three int prices, average
 * spend, the source shop's name and logo, a fee type name, a support count and a string status.
 * All fields are plain storage with no conversion or checks, and getters return exactly what the
 * setters stored. As a MultiItemEntity it always reports view type 6.
 */
package com.zallato.town.pub.http.impl.home.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PlayFacilityPoJo implements MultiItemEntity {
    /**
     * Status values are strings, so compare them with equals, for example
     * STATUS_STOP.equals(getStatus()), since == can fail for a string built at run time. Only "1"
     * and "3" have constants here; any other string, or null when unset, matches neither.
     */
    public static final String STATUS_NORMAL= "1";
    public static final String STATUS_STOP= "3";
    /**
     人均消费
     */
    private int avgConsume;
    private String bussFmt;
    /**
     关门时间
     */
    private String closeTime;
    /**
     与当前位置距离
     */
    private String distance;
    /**
     * 持续时间
     */
    private String duration;
    private String feeTypeName;
    /**
     id
     */
    private String id;
    /**
     离线价
     */
    private int offlinePrice;
    /**
     开门时间
     */
    private String openTime;
    /**
     价格
     */
    private int price;
    /**
     来源店铺Logo地址
     */
    private String shopLogo;
    /**
     来源店铺名称
     */
    private String shopName;
    /**
     * A third int price kept beside price and offlinePrice; the class stores all three
     * independently and chooses none of them.
     */
    private int ssMemberPrice;
    /**
     *  状态，见 STATUS_ 常量
     */
    private String status;
    /**
     支持人数
     */
    private int supportCnt;

    public int getAvgConsume() {
        return avgConsume;
    }

    public String getBussFmt() {
        return bussFmt;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getDistance() {
        return distance;
    }

    public String getDuration() {
        return duration;
    }

    public String getFeeTypeName() {
        return feeTypeName;
    }

    public String getId() {
        return id;
    }

    public int getOfflinePrice() {
        return offlinePrice;
    }

    public String getOpenTime() {
        return openTime;
    }

    public int getPrice() {
        return price;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public int getSsMemberPrice() {
        return ssMemberPrice;
    }

    public String getStatus() {
        return status;
    }

    public int getSupportCnt() {
        return supportCnt;
    }

    public void setAvgConsume(int avgConsume) {
        this.avgConsume = avgConsume;
    }

    public void setBussFmt(String bussFmt) {
        this.bussFmt = bussFmt;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFeeTypeName(String feeTypeName) {
        this.feeTypeName = feeTypeName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOfflinePrice(int offlinePrice) {
        this.offlinePrice = offlinePrice;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSsMemberPrice(int ssMemberPrice) {
        this.ssMemberPrice = ssMemberPrice;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSupportCnt(int supportCnt) {
        this.supportCnt = supportCnt;
    }

    /**
     * Constant 6 differs from the fixed types 0 and 3 used elsewhere in this package, so an
     * adapter can give facilities their own layout; InfomationPoJo's settable itemType could still
     * take this same value.
     */
    @Override
    public int getItemType() {
        return 6;
    }
}
