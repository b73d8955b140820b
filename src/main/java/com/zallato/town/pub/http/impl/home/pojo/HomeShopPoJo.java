/*
 * Describes one shop: opening and closing times, distance, average spend, member count with a list
 * of members, logo, name, tag, photos and a url. Fields are set one by one and read back
 * unchanged, except Member.getHeadImg, which passes the stored value through
 * BusinessUtil.toThumbnailUrl. As a MultiItemEntity it always reports view type 3, the same value
 * ShopPoJo uses. Unlike ShopPoJo it is not Serializable.
 */
package com.zallato.town.pub.http.impl.home.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;
import com.zallato.town.pub.util.BusinessUtil;

import java.util.List;

public class HomeShopPoJo implements MultiItemEntity {
    /**
     人均消费
     */
    private int avgConsume;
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
    private String url;

    public int getAvgConsume() {
        return avgConsume;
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
     * memberCnt is set separately from members, so nothing here ties this count to members.size(),
     * and members may be null while the count is nonzero.
     */
    public int getMemberCnt() {
        return memberCnt;
    }

    /**
     * Returns the stored list reference itself, or null if none was set, so changes made through
     * it change this object.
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

    public String getUrl() {
        return url;
    }

    public void setAvgConsume(int avgConsume) {
        this.avgConsume = avgConsume;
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

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Constant 3 matches ShopPoJo, so an adapter that maps type 3 to a layout draws both classes
     * with that one layout.
     */
    @Override
    public int getItemType() {
        return 3;
    }

    /**
     * One member of the shop, holding an id and an avatar reference; unlike ShopPoJo.Member it is
     * not Serializable.
     */
    public static class Member{
        private String headImg;
        private String id;

        /**
         * Returns BusinessUtil.toThumbnailUrl applied to the stored headImg, so the result need
         * not equal what setHeadImg received.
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
