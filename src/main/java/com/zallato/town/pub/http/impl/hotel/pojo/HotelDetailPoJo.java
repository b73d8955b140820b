/*
 * Holds one hotel's detail fields, with a plain getter and setter for each and no other logic. It
 * is the result type of QueryHotelDetailRequest and is also nested as hotelDTO inside
 * HouseDetailPoJo. It implements Serializable, which lets a HouseDetailPoJo that carries it be
 * serialized as well.
 */
package com.zallato.town.pub.http.impl.hotel.pojo;

import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;

import java.io.Serializable;
import java.util.List;

public class HotelDetailPoJo implements Serializable {

    /**
     * The primitive fields latitude, longitude, price and score read 0 until a setter gives them a
     * value, so a zero can mean either an unset value or a real zero.
     */
    private double latitude; // 纬度
    private double longitude; // 经度
    private String telephone; // 电话
    /**
     * Stays null until setFileDTOList is called; the getter returns the stored list itself, not a
     * copy, so changes made through it show in this object.
     */
    private List<FilePoJo> fileDTOList;
    private String id;
    private String formatId;
    private String abbName; // 简称
    private String hotelName; // 酒店名称
    private String shopLogo; // 店铺logo
    private int price;
    private float score; // 酒店评分

    public String getAbbName() {
        return abbName;
    }

    public List<FilePoJo> getFileDTOList() {
        return fileDTOList;
    }

    public String getFormatId() {
        return formatId;
    }

    public String getHotelName() {
        return hotelName;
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

    public int getPrice() {
        return price;
    }

    public float getScore() {
        return score;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setAbbName(String abbName) {
        this.abbName = abbName;
    }

    public void setFileDTOList(List<FilePoJo> fileDTOList) {
        this.fileDTOList = fileDTOList;
    }

    public void setFormatId(String formatId) {
        this.formatId = formatId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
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

    public void setPrice(int price) {
        this.price = price;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
