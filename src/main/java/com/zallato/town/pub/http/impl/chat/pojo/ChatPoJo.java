/*
 * Holds one chat message with the sender's and receiver's id, mobile, nickname, head image and VIP
 * flag, and serves as a row for a multi-type list adapter from the BaseRecyclerViewAdapterHelper
 * library. The sendMember flag decides which side each derived value comes from. The getOpposite
 * methods use it to pick the other party's fields, and getItemType combines it with chatType to
 * choose one of six row kinds. showGmtCreate is a display flag kept alongside the message data,
 * and nothing in this class derives it from gmtCreate.
 */
package com.zallato.town.pub.http.impl.chat.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ChatPoJo implements MultiItemEntity, Serializable {

    /**
     * Message kinds compared against chatType by string equality in getItemType. Only TYPE_TEXT
     * and TYPE_IMG are tested directly, so TYPE_FACE falls into the final branch together with any
     * other value or null.
     */
    public static final String TYPE_TEXT = "1";
    public static final String TYPE_IMG = "2";
    public static final String TYPE_FACE = "3";

    private Long id;

    private String chatId;
    private String parkId;
    private String fromMemberId;
    private String fromMemberMobile;
    private String fromMemberNickName;
    private String fromMemberHeadImg;
    private String toMemberId;
    private String toMemberMobile;
    private String toMemberNickName;
    private String toMemberHeadImg;
    private String chatContext;
    private String chatType;
    private String gmtCreate;
    private String chatStatus;

    /**
     * Selects which side of the message counts as the opposite party. When true, the getOpposite
     * methods return the to fields and getItemType returns the odd code of each pair.
     */
    private boolean sendMember;
    private boolean fromVip;
    private boolean toVip;

    private boolean showGmtCreate;


    public Long getId() {
        return id;
    }

    public String getChatId() {
        return chatId;
    }

    public String getParkId() {
        return parkId;
    }

    public String getFromMemberId() {
        return fromMemberId;
    }

    public String getFromMemberMobile() {
        return fromMemberMobile;
    }

    public String getFromMemberNickName() {
        return fromMemberNickName;
    }

    public String getFromMemberHeadImg() {
        return fromMemberHeadImg;
    }

    public String getToMemberId() {
        return toMemberId;
    }

    public String getToMemberMobile() {
        return toMemberMobile;
    }

    public String getToMemberNickName() {
        return toMemberNickName;
    }

    public String getToMemberHeadImg() {
        return toMemberHeadImg;
    }

    public String getChatContext() {
        return chatContext;
    }

    public String getChatType() {
        return chatType;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getChatStatus() {
        return chatStatus;
    }

    public boolean isSendMember() {
        return sendMember;
    }

    public boolean isFromVip() {
        return fromVip;
    }

    public boolean isToVip() {
        return toVip;
    }

    public boolean isShowGmtCreate() {
        return showGmtCreate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public void setFromMemberId(String fromMemberId) {
        this.fromMemberId = fromMemberId;
    }

    public void setFromMemberMobile(String fromMemberMobile) {
        this.fromMemberMobile = fromMemberMobile;
    }

    public void setFromMemberNickName(String fromMemberNickName) {
        this.fromMemberNickName = fromMemberNickName;
    }

    public void setFromMemberHeadImg(String fromMemberHeadImg) {
        this.fromMemberHeadImg = fromMemberHeadImg;
    }

    public void setToMemberId(String toMemberId) {
        this.toMemberId = toMemberId;
    }

    public void setToMemberMobile(String toMemberMobile) {
        this.toMemberMobile = toMemberMobile;
    }

    public void setToMemberNickName(String toMemberNickName) {
        this.toMemberNickName = toMemberNickName;
    }

    public void setToMemberHeadImg(String toMemberHeadImg) {
        this.toMemberHeadImg = toMemberHeadImg;
    }

    public void setChatContext(String chatContext) {
        this.chatContext = chatContext;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setChatStatus(String chatStatus) {
        this.chatStatus = chatStatus;
    }

    public void setSendMember(boolean sendMember) {
        this.sendMember = sendMember;
    }

    public void setFromVip(boolean fromVip) {
        this.fromVip = fromVip;
    }

    public void setToVip(boolean toVip) {
        this.toVip = toVip;
    }

    public void setShowGmtCreate(boolean showGmtCreate) {
        this.showGmtCreate = showGmtCreate;
    }

    /**
     * Returns toMemberId when sendMember is true and fromMemberId otherwise. The three methods
     * below apply the same rule to nickname, head image and VIP flag, so all four always read the
     * same side.
     */
    public String getOppositeMemberId() {
        if (isSendMember()) {
            return toMemberId;
        } else {
            return fromMemberId;
        }
    }

    public String getOppositeMemberNickName() {
        if (isSendMember()) {
            return toMemberNickName;
        } else {
            return fromMemberNickName;
        }
    }

    public String getOppositeMemberHeadImg() {
        if (isSendMember()) {
            return toMemberHeadImg;
        } else {
            return fromMemberHeadImg;
        }
    }

    public boolean getOppositeVip() {
        if (isSendMember()) {
            return toVip;
        } else {
            return fromVip;
        }
    }

    /**
     * Maps chatType and sendMember to an adapter view type: text gives 0 or 1, image gives 2 or 3,
     * and anything else gives 4 or 5, with the higher value when sendMember is true. For example,
     * chatType "2" with sendMember false returns 2, and a null chatType with sendMember true
     * returns 5. Calling equals on the constant keeps a null chatType from throwing.
     */
    @Override
    public int getItemType() {
        if (TYPE_TEXT.equals(chatType)) {
            if (sendMember) {
                return 1;
            } else {
                return 0;
            }
        } else if (TYPE_IMG.equals(chatType)) {
            if (sendMember) {
                return 3;
            } else {
                return 2;
            }
        } else {
            if (sendMember) {
                return 5;
            } else {
                return 4;
            }
        }
    }
}
