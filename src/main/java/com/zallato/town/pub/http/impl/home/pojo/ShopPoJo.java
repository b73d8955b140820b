/*
 * Describes one shop with the same fields as HomeShopPoJo plus a business format code and name, a
 * status and a support count. Getters return the fields unchanged, except Member.getHeadImg, which
 * goes through BusinessUtil.toThumbnailUrl. Both the class and its nested Member are Serializable,
 * so a shop and its member list can go through Java serialization together, which HomeShopPoJo
 * cannot.
 */
package com.zallato.town.pub.http.impl.home.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;
import com.zallato.town.pub.util.BusinessUtil;

import java.io.Serializable;
import java.util.List;

public class ShopPoJo implements MultiItemEntity, Serializable {
    /**
     人均消费
     */
    private int avgConsume;

    /**
     业态
     */
    private String bussFmt;
    /**
     业态名称
     */
    private String bussFmtName;
    /**
     关门时间
     */
    private String closeTime;
    /**
     距离
     */
    private String distance;
    private String id;
    /**
     会员人数
     */
    private int memberCnt;
    /**
     会员信息
     */
    private List<Member> members;
    /**
     开门时间
     */
    private String openTime;
    /**
     店铺logo
     */
    private String shopLogo;
    /**
     店铺名称
     */
    private String shopName;
    /**
     店铺相册
     */
    private List<FilePoJo> shopPhotos;
    /**
     店铺标签
     */
    private String shopTag;
    /**
     * A String with no constants defined in this class, unlike PlayFacilityPoJo, which names its
     * status values.
     */
    private String status;
    /**
     支持人数
     */
    private int supportCnt;
    private String url;

    public int getAvgConsume() {
        return avgConsume;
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

    public String getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    /**
     * Set separately from members, so this need not equal getMembers().size(), and members may be
     * null.
     */
    public int getMemberCnt() {
        return memberCnt;
    }

    /**
     * Returns the stored list reference, not a copy, so edits made through it change this shop.
     */
    public List<Member> getMembers() {
        return members;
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

    public String getUrl() {
        return url;
    }

    public void setAvgConsume(int avgConsume) {
        this.avgConsume = avgConsume;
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

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberCnt(int memberCnt) {
        this.memberCnt = memberCnt;
    }

    public void setMembers(List<Member> members) {
        this.members = members;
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

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Constant 3 matches HomeShopPoJo, so both classes are drawn by whatever layout the adapter
     * registers for 3.
     */
    @Override
    public int getItemType() {
        return 3;
    }

    /**
     * Serializable so it can travel inside a serialized ShopPoJo; its id and avatar are stored
     * through setters with no checks.
     */
    public static class Member implements Serializable {
        private String headImg;
        private String id;

        /**
         * Returns BusinessUtil.toThumbnailUrl applied to the stored headImg, so the result can
         * differ from what setHeadImg received; Java serialization writes the raw field, not this
         * result.
         */
        public String getHeadImg() {
            return BusinessUtil.toThumbnailUrl(headImg);
        }

        public String getId() {
            return id;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
