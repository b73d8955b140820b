/*
 * Holds one parking order as a serializable data object: order and business ids, park name, car
 * number, start and service time, total fee, two balances and a coupon list. Every getter returns
 * its field unchanged and every setter overwrites it; nothing is derived. orderId, balanceTrue,
 * balanceFalse and shopId are exactly the four values the four-argument OrderSavePoJo constructor
 * takes.
 */
package com.zallato.town.pub.http.impl.order.pojo;

import com.zallato.town.pub.http.impl.ticket.pojo.CouponPoJo;

import java.io.Serializable;
import java.util.List;

public class ParkingOrderPoJo implements Serializable {
    private String orderId;
    private String orderCode;
    private String parkName;
    private String carNo;
    private String startTime;
    /**
     * startTime is a String while serviceTime is a long, so combining them needs a parse step this
     * class does not provide.
     */
    private long serviceTime;
    private String shopId;
    private String bussOrderId;
    private int balanceTrue;
    private int balanceFalse;
    /**
     * Kept as stored; no coupon or balance is subtracted from it here.
     */
    private int totalFee;
    /**
     * Coupons use the ticket package's CouponPoJo type. The getter hands out the stored list
     * itself, which is null until setCouponList is called.
     */
    private List<CouponPoJo> couponList;

    public int getBalanceFalse() {
        return balanceFalse;
    }

    public int getBalanceTrue() {
        return balanceTrue;
    }

    public String getBussOrderId() {
        return bussOrderId;
    }

    public String getCarNo() {
        return carNo;
    }

    public List<CouponPoJo> getCouponList() {
        return couponList;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getParkName() {
        return parkName;
    }

    public long getServiceTime() {
        return serviceTime;
    }

    public String getShopId() {
        return shopId;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setBalanceFalse(int balanceFalse) {
        this.balanceFalse = balanceFalse;
    }

    public void setBalanceTrue(int balanceTrue) {
        this.balanceTrue = balanceTrue;
    }

    public void setBussOrderId(String bussOrderId) {
        this.bussOrderId = bussOrderId;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCouponList(List<CouponPoJo> couponList) {
        this.couponList = couponList;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public void setServiceTime(long serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }
}
