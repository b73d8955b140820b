/*
 * Holds one track's details as returned for QueryTrackByRecordIdRequest. It has the same member,
 * time and amount fields as TrackPoJo, plus balanceFalse, balanceTrue and a nested ArrearOrder.
 * Values go in and out through plain getters and setters, except that getHeadImg passes the stored
 * image value through BusinessUtil.toThumbnailUrl. The class and its nested ArrearOrder are both
 * Serializable, so a detail object can be passed whole, and the item type is fixed at 0.
 */
package com.zallato.town.pub.http.impl.track.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.pub.util.BusinessUtil;

import java.io.Serializable;

/**
 * 跟踪详情数据结构
 */
public class TrackDetailPoJo implements MultiItemEntity, Serializable {

    /**
     * This is compared against the String status, so a check must use equals, as in
     * STATUS_IN.equals(getStatus()). That form gives false, not an error, when status is null.
     */
    public static final String STATUS_IN = "1"; // 状态：进场中

    private int amount;
    /**
     * Stays null when no arrear order is set, so getArrearOrder can return null and callers must
     * check before reading from it.
     */
    private ArrearOrder arrearOrder;
    private int balanceFalse;
    private int balanceTrue;
    private String cardId;
    private String checkinTime;
    private String checkinType;
    private String checkoutTime;
    private String headImg;
    private String id;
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

    public ArrearOrder getArrearOrder() {
        return arrearOrder;
    }

    public int getBalanceFalse() {
        return balanceFalse;
    }

    public int getBalanceTrue() {
        return balanceTrue;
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
     * Returns the converted value, not the stored one: setHeadImg("x") followed by getHeadImg()
     * gives toThumbnailUrl("x"). Java serialization still writes the raw headImg field.
     */
    public String getHeadImg() {
        return BusinessUtil.toThumbnailUrl(headImg);
    }

    public String getId() {
        return id;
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

    public void setArrearOrder(ArrearOrder arrearOrder) {
        this.arrearOrder = arrearOrder;
    }

    public void setBalanceFalse(int balanceFalse) {
        this.balanceFalse = balanceFalse;
    }

    public void setBalanceTrue(int balanceTrue) {
        this.balanceTrue = balanceTrue;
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

    @Override
    public int getItemType() {
        // Always 0, so every detail object maps to one view type in a multi-item adapter.
        return 0;
    }

    /**
     * Nested record for an arrear order. It must implement Serializable itself, because
     * serializing a TrackDetailPoJo whose arrearOrder is set would otherwise throw
     * NotSerializableException.
     */
    public static class ArrearOrder implements Serializable {
        public int arrearAmount;
        public String id;
        public String memberId;
        public int orderAmount;
        /**
         * This is the only private field, so it is the only one that must go through getPayAmount
         * and setPayAmount. The public fields can also be read and written directly, bypassing
         * their accessors.
         */
        private int payAmount;
        public int payMomey;
        public String prakRecordId;
        public String status;

        public int getArrearAmount() {
            return arrearAmount;
        }

        public String getId() {
            return id;
        }

        public String getMemberId() {
            return memberId;
        }

        public int getOrderAmount() {
            return orderAmount;
        }

        public int getPayAmount() {
            return payAmount;
        }

        public int getPayMomey() {
            return payMomey;
        }

        public String getPrakRecordId() {
            return prakRecordId;
        }

        public String getStatus() {
            return status;
        }

        public void setArrearAmount(int arrearAmount) {
            this.arrearAmount = arrearAmount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setOrderAmount(int orderAmount) {
            this.orderAmount = orderAmount;
        }

        public void setPayAmount(int payAmount) {
            this.payAmount = payAmount;
        }

        public void setPayMomey(int payMomey) {
            this.payMomey = payMomey;
        }

        public void setPrakRecordId(String prakRecordId) {
            this.prakRecordId = prakRecordId;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
