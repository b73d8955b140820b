/*
 * Carries the full detail of one mark: its text, theme, author, location, linked shop and product,
 * photos, comments and counters. It implements Serializable and MultiItemEntity. For the adapter
 * it always reports item type 7, whatever the instance holds. Two getters do more than return the
 * field: getThemeId turns the string "0" into null, and getHeadImg passes the avatar through
 * BusinessUtil.toThumbnailUrl. The other accessors do no checks, so nulls and any numbers come
 * back exactly as stored.
 */
package com.zallato.town.pub.http.impl.punch.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;
import com.zallato.town.pub.http.impl.home.MarkProductPoJo;
import com.zallato.town.pub.http.impl.home.pojo.ShopPoJo;
import com.zallato.town.pub.util.BusinessUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Because the class is Serializable, every object reachable from its fields must also be
 * serializable when an instance is written out. A new field of a non-serializable type makes
 * writing a populated instance throw NotSerializableException.
 */
public class MarkDetailPoJo implements Serializable, MultiItemEntity {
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
    /**
     * Latitude and longitude are strings here, while MarkPoJo stores them as doubles. Moving a
     * location between the two classes needs a parse or format step, and a null or non-numeric
     * string here has no double form.
     */
    private String latitude;
    private String longitude;
    /**
     * commentCnt and praiseCnt sit beside commentAll and praiseAll, and each has its own getter
     * and setter. Nothing derives one from another, so updating one count leaves the rest
     * unchanged.
     */
    private int commentCnt;
    private int praiseCnt;
    private String parkId;
    private String shopId;
    private String shopName;
    private String productId;
    private String productName;
    /**
     * Declared as the concrete ArrayList, so setMarkPhotos accepts only an ArrayList and a caller
     * holding another List type must copy it first. The getter hands back this same list, not a
     * copy.
     */
    private ArrayList<FilePoJo> markPhotos;
    private List<String> headImgList;
    /**
     * The elements are MarkCommentPoJo, not CommetAndReplyPoJo, so the reply tree class above is
     * not what this field holds. It stays null until set.
     */
    private List<MarkCommentPoJo> markCommentList;//评论及回复的列表
    private String auditTime;
    private int isAnonymous;
    private String mobile;

    /**
     * shopInfo and product are separate objects from the flat shopId, shopName, productId and
     * productName fields. The class does not sync them, so a caller changing one source must
     * change the other where both are read.
     */
    private ShopPoJo shopInfo;

    private int praiseAll;

    private int commentAll;

    private String supportStatus;

    private String status;

    private String formatId;

    private MarkProductPoJo product;

    public String getAuditTime() {
        return auditTime;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public int getPraiseCnt() {
        return praiseCnt;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public int getPraiseAll() {
        return praiseAll;
    }

    public int getCommentAll() {
        return commentAll;
    }

    public String getSupportStatus() {
        return supportStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getMobile() {
        return mobile;
    }

    public void setPraiseCnt(int praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public void setPraiseAll(int praiseAll) {
        this.praiseAll = praiseAll;
    }

    public void setCommentAll(int commentAll) {
        this.commentAll = commentAll;
    }

    public void setSupportStatus(String supportStatus) {
        this.supportStatus = supportStatus;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<String> getHeadImgList() {
        return headImgList;
    }

    public void setHeadImgList(List<String> headImgList) {
        this.headImgList = headImgList;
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
     * Maps the string "0" to null so callers treat it like a missing theme. After setThemeId("0")
     * this returns null, after setThemeId("12") it returns "12", and a null field stays null. The
     * raw "0" cannot be read back through this getter.
     */
    public String getThemeId() {
        if ("0".equals(themeId))
            return null;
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

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getParkId() {
        return parkId;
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

    public ArrayList<FilePoJo> getMarkPhotos() {
        return markPhotos;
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

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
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

    public void setMarkPhotos(ArrayList<FilePoJo> markPhotos) {
        this.markPhotos = markPhotos;
    }

    /**
     * Returns the stored path after BusinessUtil.toThumbnailUrl, so the result need not equal what
     * setHeadImg stored.
     */
    public String getHeadImg() {
        return BusinessUtil.toThumbnailUrl(headImg);
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<MarkCommentPoJo> getMarkCommentList() {
        return markCommentList;
    }

    public void setMarkCommentList(List<MarkCommentPoJo> markCommentList) {
        this.markCommentList = markCommentList;
    }

    public String getFormatId() {
        return formatId;
    }

    public void setFormatId(String formatId) {
        this.formatId = formatId;
    }

    public ShopPoJo getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopPoJo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public MarkProductPoJo getProduct() {
        return product;
    }

    public void setProduct(MarkProductPoJo product) {
        this.product = product;
    }

    /**
     * Returns the constant 7, and there is no setter for it, so the row kind cannot vary per
     * instance. MarkPoJo returns 10, so an adapter mixing both classes receives a different item
     * type for each.
     */
    @Override
    public int getItemType() {
        return 7;
    }

}
