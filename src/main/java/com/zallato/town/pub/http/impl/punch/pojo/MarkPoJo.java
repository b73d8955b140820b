/*
 * Holds one mark as a compact record: text, theme, author, shop and product references, counts,
 * coordinates and photos. It has no comment list and no nested shop or product objects, unlike
 * MarkDetailPoJo. It implements MultiItemEntity and always reports item type 10. getThemeId maps
 * "0" to null and getHeadImg runs the avatar through BusinessUtil.toThumbnailUrl. Every other
 * accessor returns or stores its field unchanged.
 */
package com.zallato.town.pub.http.impl.punch.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;
import com.zallato.town.pub.util.BusinessUtil;

import java.util.List;

/**
 * Unlike MarkDetailPoJo, this class does not implement Serializable, so instances cannot be
 * written with Java serialization as it stands.
 */
public class MarkPoJo implements MultiItemEntity{
    private String id;
    private String markTitle;
    private String markContent;
    private String headImg;
    private String themeId;
    private String themeName;
    private String memberId;
    private String memberCode;
    private String nickName;
    private String markTime;
    private String shopId;
    private String shopName;
    private String productId;
    private String productName;
    /**
     * commentCnt and praiseCnt are strings here but ints in MarkDetailPoJo. Converting between
     * them needs Integer.parseInt or String.valueOf, and parseInt throws NumberFormatException on
     * null or non-numeric text.
     */
    private String commentCnt;
    private String praiseCnt;
    /**
     * Coordinates are primitive doubles, so a record never given a location reads as 0.0, 0.0
     * rather than null. A caller cannot tell a missing location from one at that point.
     */
    private double longitude;
    private double latitude;
    private List<FilePoJo> markPhotos;
    private String mobile;

    /**
     * commentAll and praiseAll are ints kept apart from the string counts above. They read 0 until
     * set, and no code here converts or compares the two forms.
     */
    private int commentAll;

    private int praiseAll;

    private String supportStatus;

    private int isAnonymous;

    public int getCommentAll() {
        return commentAll;
    }

    public int getPraiseAll() {
        return praiseAll;
    }

    public String getSupportStatus() {
        return supportStatus;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }


    public String getId() {
        return id;
    }

    public String getMarkTitle() {
        return markTitle;
    }

    public String getMarkContent() {
        return markContent;
    }

    /**
     * Returns null when the stored value is the string "0" and the stored value otherwise. For
     * example, "0" yields null, "5" yields "5" and null stays null.
     */
    public String getThemeId() {
        if("0".equals(themeId)){
            return null;
        }
        return themeId;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMarkTime() {
        return markTime;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }


    /**
     * Passes the stored path through BusinessUtil.toThumbnailUrl, so the getter and setHeadImg do
     * not round-trip the same string.
     */
    public String getHeadImg() {
        return BusinessUtil.toThumbnailUrl(headImg);
    }

    public String getCommentCnt() {
        return commentCnt;
    }

    public String getPraiseCnt() {
        return praiseCnt;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * Hands back the stored list itself, so edits by the caller change this record's photos, and
     * it is null until setMarkPhotos runs.
     */
    public List<FilePoJo> getMarkPhotos() {
        return markPhotos;
    }

    public String getMobile() {
        return mobile;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMarkTitle(String markTitle) {
        this.markTitle = markTitle;
    }

    public void setMarkContent(String markContent) {
        this.markContent = markContent;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setMarkTime(String markTime) {
        this.markTime = markTime;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }


    public void setCommentAll(int commentAll) {
        this.commentAll = commentAll;
    }

    public void setPraiseAll(int praiseAll) {
        this.praiseAll = praiseAll;
    }

    public void setSupportStatus(String supportStatus) {
        this.supportStatus = supportStatus;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setCommentCnt(String commentCnt) {
        this.commentCnt = commentCnt;
    }

    public void setPraiseCnt(String praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setMarkPhotos(List<FilePoJo> markPhotos) {
        this.markPhotos = markPhotos;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


    /**
     * Returns the fixed value 10 with no setter, so every instance reports the same row kind,
     * different from the 7 that MarkDetailPoJo returns.
     */
    @Override
    public int getItemType() {
        return 10;
    }
}
