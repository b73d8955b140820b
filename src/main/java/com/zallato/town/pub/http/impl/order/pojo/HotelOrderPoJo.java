/*
 * Holds the fields of a hotel order as plain properties, each with a getter and a setter and no
 * logic between them. It shares amount, realAmount, num, formatId, parkId and the three shop
 * fields with SaveHotelOrderRequest and adds description, memberId and prakRecordId. Unlike
 * OffLinePaymentDetailPoJo, it is not Serializable.
 */
package com.zallato.town.pub.http.impl.order.pojo;

/**
 * Description: 酒店下单
 */
public class HotelOrderPoJo {

    /**
     * The amounts and num are primitive ints, so an unset value reads as 0 rather than null.
     */
    private int amount;
    private String description;
    private String formatId;
    private String memberId;
    private int num;
    private String parkId;        //入园ID
    /**
     * The name is kept exactly as spelled here; getPrakRecordId and setPrakRecordId match it, so
     * renaming the field means renaming both accessors.
     */
    private String prakRecordId;
    private int realAmount;
    private String shopId;
    private String shopLogo;
    private String shopName;

    /**
     * Getters return the stored fields unchanged, unlike OffLinePaymentDetailPoJo, whose amount
     * getters compute their results.
     */
    public int getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getFormatId() {
        return formatId;
    }

    public String getMemberId() {
        return memberId;
    }

    public int getNum() {
        return num;
    }

    public String getParkId() {
        return parkId;
    }

    public String getPrakRecordId() {
        return prakRecordId;
    }

    public int getRealAmount() {
        return realAmount;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFormatId(String formatId) {
        this.formatId = formatId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public void setPrakRecordId(String prakRecordId) {
        this.prakRecordId = prakRecordId;
    }

    public void setRealAmount(int realAmount) {
        this.realAmount = realAmount;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
