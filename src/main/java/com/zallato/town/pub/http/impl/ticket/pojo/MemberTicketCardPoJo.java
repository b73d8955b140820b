/*
 * Holds one ticket or card entry owned by a member, for display in a multi-item list: ids, status,
 * image, name, source, title, ticket type and validity range, with plain getters and setters. It
 * is also Serializable, so Java serialization can write the whole object.
 */
package com.zallato.town.pub.http.impl.ticket.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MemberTicketCardPoJo implements MultiItemEntity, Serializable {

    @Override
    public int getItemType() {
        // Always 0, so every card uses one view type.
        return 0;
    }
    /**
     * Spelled busineseId; renaming the field changes the name that Java serialization and any
     * mapping by field name see.
     */
    private String busineseId;
    private String id;
    /**
     * Stays 0 when never set, which the note lists as expired.
     */
    private int status;                 //":（状态（0:过期 1有效 2转赠 3 转赠被使用（已转赠、送走、车子）-- 未超过24小时 未使用 能撤回）",
    private String ticketImg;           //": "图片",
    private String ticketName;          //": "名称",
    private String ticketSource;        //": "来源：获取方式，选项（获得） -- 高版本 待定",
    private String ticketTitle;         //":"票类标题",
    /**
     * Stays 0 when never set, a value outside the 1 to 3 range in the note.
     */
    private int ticketType;             //": "票类（1亲城卡 2门票 3app会员卡）",
    /**
     * Validity bounds are raw Strings; no parsing or date check happens here.
     */
    private String validBegin;
    private String validEnd;

    public String getBusineseId() {
        return busineseId;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getTicketImg() {
        return ticketImg;
    }

    public String getTicketName() {
        return ticketName;
    }

    public String getTicketSource() {
        return ticketSource;
    }

    public String getTicketTitle() {
        return ticketTitle;
    }

    public int getTicketType() {
        return ticketType;
    }

    public String getValidBegin() {
        return validBegin;
    }

    public String getValidEnd() {
        return validEnd;
    }

    public void setBusineseId(String busineseId) {
        this.busineseId = busineseId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTicketImg(String ticketImg) {
        this.ticketImg = ticketImg;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public void setTicketSource(String ticketSource) {
        this.ticketSource = ticketSource;
    }

    public void setTicketTitle(String ticketTitle) {
        this.ticketTitle = ticketTitle;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public void setValidBegin(String validBegin) {
        this.validBegin = validBegin;
    }

    public void setValidEnd(String validEnd) {
        this.validEnd = validEnd;
    }
}
