/*
 * Holds one coupon's detail as fields with getters and setters and no logic: validity dates, name,
 * status, type, rules, face value, ids, park, shops, a cost-sharing flag and a spend threshold.
 * Most values are kept as Strings, including the codes and the face value; only platformShare and
 * threshold are ints.
 */
package com.zallato.town.pub.http.impl.ticket.pojo;

public class CouponDetailPoJO {
    private String beginDate ;        //":"开始有效期",
    private String couponName ;       //":"优惠券名称",
    private String couponStatus ;     //":"状态",
    /**
     * Kept as a String, so the coded types in the note must be compared as text, such as "1", not
     * as numbers.
     */
    private String couponType ;       //":"类型（1,直接打折；2,售票活动优惠券）",
    private String detailedRules ;    //":"规则明细",
    private String endDate ;          //":"失效时间",
    /**
     * A String, so sums or comparisons against threshold need parsing first.
     */
    private String faceValue ;        //":"面值",
    private String id ;               //":"优惠分券id",
    private String parkId ;           //":"所属园区",
    /**
     * An int that stays 0 when never set, which is the merchant case in the note.
     */
    private int platformShare ;  //":"平台承担分摊（1,平台承担；0,商家承担）",
    /**
     * Also a String code, so the four rule values in the note are compared as text.
     */
    private String rule ;             //":"使用规则（1,不限次数；2,限制张数；3,限制金额;4店铺折扣)",
    /**
     * Ids and names are each one String, held apart, with nothing here pairing them.
     */
    private String shopIds ;          //":"关联店铺id",
    private String shopNames ;        //":"关联店铺名称",
    /**
     * An int that defaults to 0 when never set.
     */
    private int threshold;                  //购物满金额



    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getDetailedRules() {
        return detailedRules;
    }

    public void setDetailedRules(String detailedRules) {
        this.detailedRules = detailedRules;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public int getPlatformShare() {
        return platformShare;
    }

    public void setPlatformShare(int platformShare) {
        this.platformShare = platformShare;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getShopIds() {
        return shopIds;
    }

    public void setShopIds(String shopIds) {
        this.shopIds = shopIds;
    }

    public String getShopNames() {
        return shopNames;
    }

    public void setShopNames(String shopNames) {
        this.shopNames = shopNames;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }
}
