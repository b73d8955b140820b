/*
 * Holds one row of the track list as plain fields that are read and written through getters and
 * setters. QueryTracksRequest is typed to return a List of these. Its fields match
 * TrackDetailPoJo's main fields but leave out the arrear order and balances. It is not
 * Serializable, so it cannot go through Java serialization as TrackDetailPoJo can. Unlike the
 * topic and detail classes, it stores its own item type.
 */
package com.zallato.town.pub.http.impl.track.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.pub.util.BusinessUtil;

/**
 * 跟踪列表数据结构
 */
public class TrackPoJo implements MultiItemEntity {

    private int amount;
    private String cardId;
    private String checkinTime;
    private String checkinType;
    private String checkoutTime;
    private String headImg;
    private String id;
    /**
     * Defaults to 0 until setItemType is called, so any rows never given a type share view type 0.
     */
    private int itemType;
    private String memberCode;
    private String memberId;
    private String mobile;
    private String nickName;
    private String parkId;
    private int payAmount;
    private int shouldPayAmount;
    private String status;

    public int getAmount() {
        return amount;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCheckinTime() {
        return checkinTime;
    }

    public String getCheckinType() {
        return checkinType;
    }

    public String getCheckoutTime() {
        return checkoutTime;
    }

    /**
     * Returns the stored value passed through BusinessUtil.toThumbnailUrl, so this getter does not
     * hand back exactly what setHeadImg stored.
     */
    public String getHeadImg() {
        return BusinessUtil.toThumbnailUrl(headImg);
    }

    public String getId() {
        return id;
    }

    /**
     * Returns whatever setItemType last stored, which lets a multi-item adapter pick a layout per
     * row. For example, rows set to 1 can use one layout while rows left at 0 use another.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getMemberId() {
        return memberId;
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

    public int getPayAmount() {
        return payAmount;
    }

    public int getShouldPayAmount() {
        return shouldPayAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCheckinTime(String checkinTime) {
        this.checkinTime = checkinTime;
    }

    public void setCheckinType(String checkinType) {
        this.checkinType = checkinType;
    }

    public void setCheckoutTime(String checkoutTime) {
        this.checkoutTime = checkoutTime;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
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

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public void setShouldPayAmount(int shouldPayAmount) {
        this.shouldPayAmount = shouldPayAmount;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
