/*
 * Holds one member-level record: its begin and end times, exchange code and that code's id,
 * creation time, member, level, source, order and park. Every field is a string except the level.
 * Through MultiItemEntity it can be used as an item in a BaseRecyclerViewAdapterHelper multi-type
 * list adapter.
 */
package com.zallato.town.pub.http.impl.mine.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MemberLevelRecordPoJo implements MultiItemEntity {

    /**
     * beginTime and endTime are kept as raw strings, not parsed dates, so any comparison or
     * formatting happens in the caller.
     */
    private String beginTime;

    private String endTime;

    private String exchangeCode;

    private String exchangeCodeId;

    private String gmtCreate;

    private String memberId;

    /**
     * memberLevel is a boxed Integer, so it stays null when never set, and unboxing it to int
     * would then throw NullPointerException.
     */
    private Integer memberLevel;

    private String memberSource;

    private String orderId;

    private String parkId;

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public String getExchangeCodeId() {
        return exchangeCodeId;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getMemberId() {
        return memberId;
    }

    public Integer getMemberLevel() {
        return memberLevel;
    }

    public String getMemberSource() {
        return memberSource;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getParkId() {
        return parkId;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public void setExchangeCodeId(String exchangeCodeId) {
        this.exchangeCodeId = exchangeCodeId;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberLevel(Integer memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMemberSource(String memberSource) {
        this.memberSource = memberSource;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    /**
     * Always returns 0, so every record maps to the same view type and the adapter cannot tell
     * records apart by type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
