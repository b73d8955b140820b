/*
 * Holds the facility detail that GetPlayFacilityByIdRequest declares as its result type. It is a
 * plain bean: each private field has a matching getter and setter that read or write it directly,
 * with no validation, derived values or shared state. Times, coordinates, status and business
 * format are all Strings, so any parsing or comparison is left to the caller.
 */
package com.zallato.town.pub.http.impl.product.pojo;

import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;

import java.util.List;

/**
 * @Desc   获取游玩设施详情返回值
 */
public class PlayFacilityDetailPoJo {
    private String address;//地址
    /**
     * A primitive float, so it reads as 0.0 when never set.
     */
    private float avgScore;//平均分数
    private String bussFmt;//商铺业态
    private String bussFmtName;//商铺业态名称
    /**
     * Opening and closing times are plain Strings, and no format is enforced in this class.
     */
    private String closeTime;//闭馆时间
    private String duration;//游览时间
    private String facilityNo;//游玩设施编号
    private String feeTypeName;//费用类型名称
    /**
     * Has no default and stays null until set.
     */
    private String id;
    private String introduction;//商家介绍
    private String notices;//购买须知
    /**
     * The three prices are primitive ints with no unit stated here; an unset price reads as 0,
     * which cannot be told apart from a real price of zero.
     */
    private int offlinePrice;//日常价格
    private String openTime;//开馆时间
    private String parkId;//乐园id
    /**
     * Both coordinates are Strings and must be parsed before any numeric use; a null or
     * non-numeric value makes such parsing fail.
     */
    private String postX;//经度
    private String postY;//纬度
    private int price;//会员价
    private String shopName;//符合要求的游乐设施名称
    /**
     * The getter returns this same list reference, so changes a caller makes to it show up in this
     * object; it is null if never set.
     */
    private List<FilePoJo> shopPhotos;//滚动图片描述
    private String shopTag;// 标签
    private int ssMemberPrice;//超级会员价格
    /**
     * Free text; no allowed values are checked in this class.
     */
    private String status;//状态
    private String suitCrowds;//适合人群
    private String textContent;//商铺放射广告文字 轮播

    public String getAddress() {
        return address;
    }

    public float getAvgScore() {
        return avgScore;
    }

    public String getBussFmt() {
        return bussFmt;
    }

    public String getBussFmtName() {
        return bussFmtName;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getFacilityNo() {
        return facilityNo;
    }

    public String getFeeTypeName() {
        return feeTypeName;
    }

    public String getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getNotices() {
        return notices;
    }

    public int getOfflinePrice() {
        return offlinePrice;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getParkId() {
        return parkId;
    }

    public String getPostX() {
        return postX;
    }

    public String getPostY() {
        return postY;
    }

    public int getPrice() {
        return price;
    }

    public String getShopName() {
        return shopName;
    }

    public List<FilePoJo> getShopPhotos() {
        return shopPhotos;
    }

    public String getShopTag() {
        return shopTag;
    }

    public int getSsMemberPrice() {
        return ssMemberPrice;
    }

    public String getStatus() {
        return status;
    }

    public String getSuitCrowds() {
        return suitCrowds;
    }

    public String getTextContent() {
        return textContent;
    }

    /**
     * Setters store the value as given, including null, so a later getter returns exactly what was
     * last set.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvgScore(float avgScore) {
        this.avgScore = avgScore;
    }

    public void setBussFmt(String bussFmt) {
        this.bussFmt = bussFmt;
    }

    public void setBussFmtName(String bussFmtName) {
        this.bussFmtName = bussFmtName;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFacilityNo(String facilityNo) {
        this.facilityNo = facilityNo;
    }

    public void setFeeTypeName(String feeTypeName) {
        this.feeTypeName = feeTypeName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setNotices(String notices) {
        this.notices = notices;
    }

    public void setOfflinePrice(int offlinePrice) {
        this.offlinePrice = offlinePrice;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public void setPostX(String postX) {
        this.postX = postX;
    }

    public void setPostY(String postY) {
        this.postY = postY;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Stores the caller's list reference rather than a copy.
     */
    public void setShopPhotos(List<FilePoJo> shopPhotos) {
        this.shopPhotos = shopPhotos;
    }

    public void setShopTag(String shopTag) {
        this.shopTag = shopTag;
    }

    public void setSsMemberPrice(int ssMemberPrice) {
        this.ssMemberPrice = ssMemberPrice;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuitCrowds(String suitCrowds) {
        this.suitCrowds = suitCrowds;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }
}
