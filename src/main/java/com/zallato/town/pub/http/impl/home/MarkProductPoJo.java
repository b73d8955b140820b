/*
 * Carries one product record for a list: shop identity and tag, name, price, average consumption,
 * distance, start and end times, fee type, recommendation count and referee names. It implements
 * MultiItemEntity so a multi-type list adapter can hold it, and Serializable so a whole instance
 * can be written into an Intent or Bundle extra. Values are filled and read only through its
 * getters and setters, and no method checks or converts any of them.
 */
package com.zallato.town.pub.http.impl.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class MarkProductPoJo implements MultiItemEntity, Serializable {
    /**
     * avgConsume and price are whole ints, while distance and the two times are kept as strings;
     * no parsing happens in this class.
     */
    private int avgConsume;
    private String distance;
    private String endTime;
    private String feeTypeName;
    private String formatId;
    private String id;
    private String name;
    private int price;
    private int recommendedCount;
    private List<String> referees;
    private String shopId;
    private String shopName;
    private String shopTag;
    private String startTime;
    private String url;

    public int getAvgConsume() {
        return avgConsume;
    }

    public String getDistance() {
        return distance;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFeeTypeName() {
        return feeTypeName;
    }

    public String getFormatId() {
        return formatId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getRecommendedCount() {
        return recommendedCount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it are seen by
     * this object.
     */
    public List<String> getReferees() {
        return referees;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopTag() {
        return shopTag;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUrl() {
        return url;
    }

    public void setAvgConsume(int avgConsume) {
        this.avgConsume = avgConsume;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFeeTypeName(String feeTypeName) {
        this.feeTypeName = feeTypeName;
    }

    public void setFormatId(String formatId) {
        this.formatId = formatId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRecommendedCount(int recommendedCount) {
        this.recommendedCount = recommendedCount;
    }

    /**
     * Keeps the caller's reference. Serializing this object succeeds only if the list passed in is
     * itself serializable, as ArrayList is.
     */
    public void setReferees(List<String> referees) {
        this.referees = referees;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopTag(String shopTag) {
        this.shopTag = shopTag;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Always 0, so every product shares one item type in the adapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
