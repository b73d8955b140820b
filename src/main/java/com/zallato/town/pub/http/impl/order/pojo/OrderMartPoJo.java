/*
 * Holds one order as a flat serializable record. It also implements the adapter library's
 * MultiItemEntity with a fixed item type of 0, so a multi-type list adapter renders every instance
 * with one layout. Most accessors return exactly what was set. The exceptions are getBeginDate,
 * getEndDate and getUseDate, which pass the stored string through BusinessUtil.appendMidnightTime
 * on every read. Unset int fields read 0 and unset Strings read null.
 */
package com.zallato.town.pub.http.impl.order.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.pub.util.BusinessUtil;

import java.io.Serializable;

/**
 * Serializable requires every field value to be serializable; here all fields are Strings or ints,
 * which satisfy it.
 */
public class OrderMartPoJo implements Serializable, MultiItemEntity {
    private int amount;
    private String arrearOrderId;
    private String beginDate;
    private String carNo;
    private int carParkingTime;
    private String endDate;
    private String evaluateStatus;
    private String id;
    private String memberTicketId;//会员卡类型ID,充值时返回
    private int orderAmountReturn;
    private String orderCode;
    private String orderFirstSource;
    private String orderId;
    private int orderNum;
    private String orderTime;
    private String payTime;
    /**
     * payType is a String here but an int in OrderDetailPoJo, so moving the value between the two
     * classes needs a conversion.
     */
    private String payType; //支付方式
    private int preAmount;
    private String productDesc;
    private String promotionId;
    /**
     * Returned as stored, with no voucher deduction, unlike the realAmount getter in
     * OrderDetailPoJo.
     */
    private int realAmount;
    private int rechargeAmount;//会员卡充值后会员卡余额,充值时返回
    private int rechargeGiftAmount;//充值金额(槽点余额)
    private String rechargeOrderId;
    private String roomType;
    private String status;
    private String ticketId; //会员卡编号,充值时返回
    private int ticketType; //会员卡类型,充值时返回
    private String useDate;
    private String orderOriginalSource;
    private String orderSecondSource;


    public int getAmount() {
        return amount;
    }

    public String getArrearOrderId() {
        return arrearOrderId;
    }

    /**
     * Recomputed from the raw string on each call. What comes back is whatever
     * BusinessUtil.appendMidnightTime gives for the stored value, so a get followed by a set may
     * not give back the original string.
     */
    public String getBeginDate() {
        return BusinessUtil.appendMidnightTime(beginDate);
    }

    public String getCarNo() {
        return carNo;
    }

    public int getCarParkingTime() {
        return carParkingTime;
    }

    /**
     * Uses the same transformation as getBeginDate, so the begin and end dates always come out in
     * the same form.
     */
    public String getEndDate() {
        return BusinessUtil.appendMidnightTime(endDate);
    }

    public String getEvaluateStatus() {
        return evaluateStatus;
    }

    public String getId() {
        return id;
    }

    public String getMemberTicketId() {
        return memberTicketId;
    }

    public int getOrderAmountReturn() {
        return orderAmountReturn;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderFirstSource() {
        return orderFirstSource;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayType() {
        return payType;
    }

    public int getPreAmount() {
        return preAmount;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public int getRealAmount() {
        return realAmount;
    }

    public int getRechargeAmount() {
        return rechargeAmount;
    }

    public int getRechargeGiftAmount() {
        return rechargeGiftAmount;
    }

    public String getRechargeOrderId() {
        return rechargeOrderId;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getStatus() {
        return status;
    }

    public String getTicketId() {
        return ticketId;
    }

    public int getTicketType() {
        return ticketType;
    }

    /**
     * useDate is the third and last field read through appendMidnightTime; orderTime and payTime
     * are returned raw.
     */
    public String getUseDate() {
        return BusinessUtil.appendMidnightTime(useDate);
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setArrearOrderId(String arrearOrderId) {
        this.arrearOrderId = arrearOrderId;
    }

    /**
     * Stores the string untouched; the transformation happens only on read, so repeated gets never
     * apply it twice to the stored value.
     */
    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCarParkingTime(int carParkingTime) {
        this.carParkingTime = carParkingTime;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEvaluateStatus(String evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberTicketId(String memberTicketId) {
        this.memberTicketId = memberTicketId;
    }

    public void setOrderAmountReturn(int orderAmountReturn) {
        this.orderAmountReturn = orderAmountReturn;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderFirstSource(String orderFirstSource) {
        this.orderFirstSource = orderFirstSource;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPreAmount(int preAmount) {
        this.preAmount = preAmount;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setRealAmount(int realAmount) {
        this.realAmount = realAmount;
    }

    public void setRechargeAmount(int rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public void setRechargeGiftAmount(int rechargeGiftAmount) {
        this.rechargeGiftAmount = rechargeGiftAmount;
    }

    public void setRechargeOrderId(String rechargeOrderId) {
        this.rechargeOrderId = rechargeOrderId;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public String getOrderOriginalSource() {
        return orderOriginalSource;
    }

    public void setOrderOriginalSource(String orderOriginalSource) {
        this.orderOriginalSource = orderOriginalSource;
    }

    public String getOrderSecondSource() {
        return orderSecondSource;
    }

    public void setOrderSecondSource(String orderSecondSource) {
        this.orderSecondSource = orderSecondSource;
    }

    /**
     * Always returns 0, so every instance has the same view type and a multi-type adapter needs
     * only one layout registered for it.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
