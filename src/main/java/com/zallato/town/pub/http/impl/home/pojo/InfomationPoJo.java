/*
 * Represents one information entry: author details such as avatar, nickname, member code, id,
 * level and mobile, plus content, title, time, images, labels, counts, shop details, theme and a
 * link. Both this class and its nested InfomationLabel are Serializable. Two getters transform
 * what they return: getHeadImg passes the avatar through BusinessUtil.toThumbnailUrl, and
 * getThemeId turns "0" into null. The view type comes from a settable itemType field, not from
 * infoType, so the two are set separately.
 */
package com.zallato.town.pub.http.impl.home.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;
import com.zallato.town.pub.util.BusinessUtil;

import java.io.Serializable;
import java.util.List;

public class InfomationPoJo implements Serializable,MultiItemEntity {
    /**
     * These TYPE_ constants are the values documented for infoType, but nothing in this class
     * checks infoType against them, so any int can be stored.
     */
    public static final  int TYPE_PUNCH = 1;
    public static final  int TYPE_EVALUATE = 2;
    public static final  int TYPE_URL = 3;
    public static final  int TYPE_SOFT = 4;
    public static final  int TYPE_TOPIC = 5;
    /**
     * 业务ID
     */
    private String busineseId;
    /**
     * 评论数量
     */
    private int commentCnt;
    /**
     * 图片文件
     */
    private List<FilePoJo> fileDTOList;
    private int floor;
    private String formatId;
    /**
     * 头像
     */
    private String headImg;
    private String id;
    /**
     * 内容
     */
    private String infoContent;
    /**
     * 时间
     */
    private String infoTime;
    /**
     * 标题
     */
    private String infoTitle;
    /**
     *  类型，见 TYPE_ 常量
     */
    private int infoType;
    /**
     * 标签
     */
    private List<InfomationLabel> infomationLabelList;

    private float score;
    /**
     * Backs getItemType and stays 0 until setItemType is called; it is independent of infoType, so
     * an entry with infoType TYPE_URL still reports view type 0 unless itemType is also set.
     */
    private int itemType;

    private String linkUrl;
    /**
     * 会员号
     */
    private String memberCode;
    /**
     * 会员编号
     */
    private String memberId;
    /**
     * 会员等级
     */
    private int memberLevel;

    private String mobile;
    /**
     *  昵称
     */
    private String nickName;
    private String parkId;
    /**
     * 赞赏数量
     */
    private int praiseCnt;
    private String productId;

    private String relatName;
    /**
     * 店铺ID
     */
    private String shopId;
    /**
     * 店铺Logo
     */
    private String shopLogo;
    /**
     * 店铺名称
     */
    private String shopName;

    /**
     * Kept as an int here, while PlayFacilityPoJo and ShopPoJo keep their status as a String.
     */
    private int status;
    /**
     * 赞支持状态
     */
    private String supportStatus;
    private String themeId;
    private String themeName;

    public String getBusineseId() {
        return busineseId;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    /**
     * Returns the stored list reference directly, or null if none was set.
     */
    public List<FilePoJo> getFileDTOList() {
        return fileDTOList;
    }

    public int getFloor() {
        return floor;
    }

    public String getFormatId() {
        return formatId;
    }

    /**
     * Returns BusinessUtil.toThumbnailUrl of the stored headImg rather than the field itself, so a
     * value stored with setHeadImg may come back in another form.
     */
    public String getHeadImg() {
        return BusinessUtil.toThumbnailUrl(headImg);
    }

    public String getId() {
        return id;
    }

    public String getInfoContent() {
        return infoContent;
    }

    public String getInfoTime() {
        return infoTime;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public int getInfoType() {
        return infoType;
    }

    public List<InfomationLabel> getInfomationLabelList() {
        return infomationLabelList;
    }

    /**
     * A multi-type adapter uses this value to choose the row layout; unlike the other classes here
     * it is not constant, so instances of this one class can render with different layouts.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getMemberId() {
        return memberId;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getParkId() {
        return parkId;
    }

    public int getPraiseCnt() {
        return praiseCnt;
    }

    public String getProductId() {
        return productId;
    }

    public String getRelatName() {
        return relatName;
    }

    public float getScore() {
        return score;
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

    public int getStatus() {
        return status;
    }

    public String getSupportStatus() {
        return supportStatus;
    }

    /**
     * Treats the string "0" as no theme: after setThemeId("0") the field still holds "0" but this
     * returns null, while any other value, null included, is returned unchanged, so callers only
     * need a null check.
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

    public void setBusineseId(String busineseId) {
        this.busineseId = busineseId;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    public void setFileDTOList(List<FilePoJo> fileDTOList) {
        this.fileDTOList = fileDTOList;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setFormatId(String formatId) {
        this.formatId = formatId;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfoContent(String infoContent) {
        this.infoContent = infoContent;
    }

    public void setInfoTime(String infoTime) {
        this.infoTime = infoTime;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public void setInfomationLabelList(List<InfomationLabel> infomationLabelList) {
        this.infomationLabelList = infomationLabelList;
    }

    /**
     * Sets the value getItemType returns; infoType is not consulted, so code that picks a layout
     * from infoType has to map it into this field itself.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public void setPraiseCnt(int praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRelatName(String relatName) {
        this.relatName = relatName;
    }

    public void setScore(float score) {
        this.score = score;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSupportStatus(String supportStatus) {
        this.supportStatus = supportStatus;
    }

    /**
     * Stores the raw value, so "0" is kept in the field and only hidden by getThemeId.
     */
    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    /**
     * One label attached to an entry; infoId is a separate field that nothing here checks against
     * the enclosing entry's id.
     */
    public static class InfomationLabel implements Serializable{
        private String id;
        private String infoId;
        private String labelName;

        public String getId() {
            return id;
        }

        public String getInfoId() {
            return infoId;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInfoId(String infoId) {
            this.infoId = infoId;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }
    }
}
