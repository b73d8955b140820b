/*
 * Holds one entry of the hotel list returned by QueryHotelListRequest, with a getter and setter
 * for each field. It implements the adapter library's MultiItemEntity so that a multi-type list
 * adapter can pick a layout from getItemType. It also implements Serializable so that it can go
 * through Java serialization.
 */
package com.zallato.town.pub.http.impl.hotel.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class HotelPoJo implements MultiItemEntity, Serializable {

    private String formatId;
    private String abbName; // 简称
    private String hotelName; // 酒店名称
    private String hotelNo; // 酒店编号
    private String id;
    private String shopLogo; // 店铺logo
    private int price;
    private float score; // 评分

    public String getAbbName() {
        return abbName;
    }

    public String getFormatId() {
        return formatId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getHotelNo() {
        return hotelNo;
    }

    public String getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    public float getScore() {
        return score;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setAbbName(String abbName) {
        this.abbName = abbName;
    }

    public void setFormatId(String formatId) {
        this.formatId = formatId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setHotelNo(String hotelNo) {
        this.hotelNo = hotelNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    /**
     * Returns the fixed value 4 for every instance, unlike the other item classes in this package,
     * which return 0; changing it changes which view type the adapter maps hotels to.
     */
    @Override
    public int getItemType() {
        return 4;
    }
}
