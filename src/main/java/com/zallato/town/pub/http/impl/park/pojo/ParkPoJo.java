/*
 * Holds one record returned by QueryParkListRequest, plus the payment entries nested under it;
 * fields are plain values read and written through getters and setters, with no checks or
 * conversion.
 */
package com.zallato.town.pub.http.impl.park.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Implements MultiItemEntity so it can feed a multi-type list adapter; getItemType always returns
 * 0, so every record uses the same view type.
 */
public class ParkPoJo implements MultiItemEntity {
    private String carNumber;
    private String orderId;
    /**
     * The money fields are ints as received, and this class does no unit conversion on them.
     */
    private int amount;
    private int couponsMoney;
    /**
     * orderDate is kept as a string and parkTime as a long; neither is parsed or range-checked
     * here.
     */
    private String orderDate;
    private long parkTime;
    private String orderNo;
    /**
     * This field starts null and stays so until setPaymentInfoList is called, so readers must
     * handle null before iterating.
     */
    private List<PaymentInfo> paymentInfoList;

    public int getAmount() {
        return amount;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public int getCouponsMoney() {
        return couponsMoney;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderId() {
        return orderId;
    }



    public String getOrderNo() {
        return orderNo;
    }


    public long getParkTime() {
        return parkTime;
    }

    public List<PaymentInfo> getPaymentInfoList() {
        return paymentInfoList;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setCouponsMoney(int couponsMoney) {
        this.couponsMoney = couponsMoney;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setParkTime(long parkTime) {
        this.parkTime = parkTime;
    }

    public void setPaymentInfoList(List<PaymentInfo> paymentInfoList) {
        this.paymentInfoList = paymentInfoList;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * One payment entry of the record; payWay is a bare int code, and this class defines no
     * constants for its values.
     */
    public static class PaymentInfo {
        private String infoFlag;
        private String orderId;
        private int payMoney;
        private int payWay;

        public String getInfoFlag() {
            return infoFlag;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getPayMoney() {
            return payMoney;
        }

        public int getPayWay() {
            return payWay;
        }

        public void setInfoFlag(String infoFlag) {
            this.infoFlag = infoFlag;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPayMoney(int payMoney) {
            this.payMoney = payMoney;
        }

        public void setPayWay(int payWay) {
            this.payWay = payWay;
        }
    }
}
