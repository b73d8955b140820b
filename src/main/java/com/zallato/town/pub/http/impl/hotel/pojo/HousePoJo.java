/*
 * Holds one room entry of the list returned by QueryHouseListRequest, with a getter and setter for
 * each field. It implements MultiItemEntity so that a multi-type adapter can read getItemType.
 * Unlike the other data classes in this package, it does not implement Serializable.
 */
package com.zallato.town.pub.http.impl.hotel.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HousePoJo implements MultiItemEntity {

    /**
     * Primitive int fields read 0 when no setter has run, so an absent value and a real zero look
     * alike.
     */
    private int toVipCommonPrice;
    private int commonPrice;
    private String bedType; // 床型编码
    private String houseArea; // 房屋面积
    private String houseName; // 房源名称
    private int isWindow; // 是否有窗
    private String id; // 房源id
    /**
     * A plain stored value; unlike HouseDetailPoJo.getLeftAmt, nothing here derives it from
     * per-day entries.
     */
    private int leftAmt; // 剩余房间数
    private String housePhoto; // 房源房间图片
    private int price;

    public String getBedType() {
        return bedType;
    }

    public int getCommonPrice() {
        return commonPrice;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHousePhoto() {
        return housePhoto;
    }

    public String getId() {
        return id;
    }

    public int getIsWindow() {
        return isWindow;
    }

    public int getLeftAmt() {
        return leftAmt;
    }

    public int getPrice() {
        return price;
    }

    public int getToVipCommonPrice() {
        return toVipCommonPrice;
    }

    public void setBedType(String bedType) {
        this.bedType = bedType;
    }

    public void setCommonPrice(int commonPrice) {
        this.commonPrice = commonPrice;
    }

    public void setHouseArea(String houseArea) {
        this.houseArea = houseArea;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setHousePhoto(String housePhoto) {
        this.housePhoto = housePhoto;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsWindow(int isWindow) {
        this.isWindow = isWindow;
    }

    public void setLeftAmt(int leftAmt) {
        this.leftAmt = leftAmt;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setToVipCommonPrice(int toVipCommonPrice) {
        this.toVipCommonPrice = toVipCommonPrice;
    }

    /**
     * Returns the fixed value 0 for every instance, the same as the nested classes of
     * HouseDetailPoJo and different from HotelPoJo's 4.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
