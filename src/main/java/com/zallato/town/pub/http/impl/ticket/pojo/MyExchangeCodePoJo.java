/*
 * Holds one exchange code from a member's list, for a multi-item adapter. It covers validity
 * dates, the code and its id, the name, exchange time and type, the recharging member id, a status
 * with its display name, and a validity length in days. It has plain accessors and no logic.
 */
package com.zallato.town.pub.http.impl.ticket.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyExchangeCodePoJo implements MultiItemEntity {

    private String effectiveBeginDate;
    private String effectiveEndDate;
    private String exchangeCode;
    private String exchangeId;
    private String exchangeName;
    private String exchangeTime;
    /**
     * A String here, while WriteOffCodesRequest sends the type as an int such as TYPE_VIP 1, so
     * passing it on needs conversion.
     */
    private String exchangeType;
    private String rechargeMemberId;
    /**
     * status and statusName are set separately; nothing here keeps the name in step with the
     * status value.
     */
    private String status;
    private String statusName;
    /**
     * The only int field, so it reads 0 when never set, while the String fields read null.
     */
    private int validityDay;

    @Override
    public int getItemType() {
        // Always 0, so all entries share one view type.
        return 0;
    }

    public String getEffectiveBeginDate() {
        return effectiveBeginDate;
    }

    public String getEffectiveEndDate() {
        return effectiveEndDate;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public String getRechargeMemberId() {
        return rechargeMemberId;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getValidityDay() {
        return validityDay;
    }

    public void setEffectiveBeginDate(String effectiveBeginDate) {
        this.effectiveBeginDate = effectiveBeginDate;
    }

    public void setEffectiveEndDate(String effectiveEndDate) {
        this.effectiveEndDate = effectiveEndDate;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public void setRechargeMemberId(String rechargeMemberId) {
        this.rechargeMemberId = rechargeMemberId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setValidityDay(int validityDay) {
        this.validityDay = validityDay;
    }
}
