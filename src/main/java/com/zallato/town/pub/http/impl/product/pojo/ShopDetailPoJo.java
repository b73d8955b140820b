/*
 * Holds a shop's detail record, the result type of QueryShopDetailByIdRequest, as a bean with one
 * directly backed getter and setter per field. It also implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, so a multi-type list adapter can ask it for a view type, which is
 * fixed at 0. No field is validated or derived from another.
 */
package com.zallato.town.pub.http.impl.product.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;

import java.util.List;

/**
 * @Desc 获取商铺详情
 */
public class ShopDetailPoJo implements MultiItemEntity {
    private String abbName;
    private String address;//地址
    /**
     * A primitive int, so a missing average spend reads as 0.
     */
    private int avgConsume;//人均消费
    private float avgScore;//平均分
    private String bussFmt;//商铺业态
    private String id;//  商铺id
    private String introduction;
    /**
     * Latitude and longitude are kept as Strings, so numeric use needs parsing and a null value
     * must be handled first.
     */
    private String latitude;
    private String longitude;
    private String parkId;
    private String shopLogo;
    private String shopName;//商铺名字
    private String shopNo;
    /**
     * Returned and stored as the same list reference with no copy, and null until set.
     */
    private List<FilePoJo> shopPhotos;//商铺图片集合
    private String shopTag;
    /**
     * shopTag and shopTagName are set independently; nothing here keeps them consistent.
     */
    private String shopTagName;//商铺标签
    private String status;// 商铺状态
    /**
     * A primitive int counter that reads 0 when never set.
     */
    private int supportCnt;// 点赞数量
    /**
     * Free text with no format check.
     */
    private String telephone;
    private String textContent;//轮播文字

    public String getAbbName() {
        return abbName;
    }

    public String getAddress() {
        return address;
    }

    public int getAvgConsume() {
        return avgConsume;
    }

    public float getAvgScore() {
        return avgScore;
    }

    public String getBussFmt() {
        return bussFmt;
    }

    public String getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getParkId() {
        return parkId;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopNo() {
        return shopNo;
    }

    public List<FilePoJo> getShopPhotos() {
        return shopPhotos;
    }

    public String getShopTag() {
        return shopTag;
    }

    public String getStatus() {
        return status;
    }

    public int getSupportCnt() {
        return supportCnt;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTextContent() {
        return textContent;
    }

    /**
     * Setters accept null and store it unchanged.
     */
    public void setAbbName(String abbName) {
        this.abbName = abbName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvgConsume(int avgConsume) {
        this.avgConsume = avgConsume;
    }

    public void setAvgScore(float avgScore) {
        this.avgScore = avgScore;
    }

    public void setBussFmt(String bussFmt) {
        this.bussFmt = bussFmt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public void setShopPhotos(List<FilePoJo> shopPhotos) {
        this.shopPhotos = shopPhotos;
    }

    public void setShopTag(String shopTag) {
        this.shopTag = shopTag;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSupportCnt(int supportCnt) {
        this.supportCnt = supportCnt;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    /**
     * Returns 0 for every instance, so all shops share one view type; TicketPricePojo returns 1,
     * which keeps the two distinct if both appear in one adapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
