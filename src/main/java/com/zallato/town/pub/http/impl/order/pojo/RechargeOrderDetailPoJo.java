/*
 * Holds a recharge order's amounts, source, time and payment records as a serializable object. Its
 * getters return fields unchanged and its setters overwrite them.
 */
package com.zallato.town.pub.http.impl.order.pojo;

import java.io.Serializable;
import java.util.List;

public class RechargeOrderDetailPoJo implements Serializable{
    private int amount;
    /**
     * fakeMoney and realMoney are separate ints. No relation between them, or to amount, is
     * enforced here.
     */
    private int fakeMoney;
    private String orderCode;
    private String orderSource;
    /**
     * Each payment entry reuses OrderDetailPoJo's nested OrderPayInfoDTO type. The getter returns
     * the stored list itself, so edits made through it change this object.
     */
    private List<OrderDetailPoJo.OrderPayInfoDTO> payInfo;
    /**
     * preAmount and realAmount are read back exactly as set. Unlike OrderPoJo, no voucher is added
     * or subtracted, so the same numbers can read differently in the two classes.
     */
    private int preAmount;
    private int realAmount;
    private int realMoney;
    private String rechargeTime;

    public int getAmount() {
        return amount;
    }

    public int getFakeMoney() {
        return fakeMoney;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public List<OrderDetailPoJo.OrderPayInfoDTO> getPayInfo() {
        return payInfo;
    }

    public int getPreAmount() {
        return preAmount;
    }

    public int getRealAmount() {
        return realAmount;
    }

    public int getRealMoney() {
        return realMoney;
    }

    public String getRechargeTime() {
        return rechargeTime;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setFakeMoney(int fakeMoney) {
        this.fakeMoney = fakeMoney;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public void setPayInfo(List<OrderDetailPoJo.OrderPayInfoDTO> payInfo) {
        this.payInfo = payInfo;
    }

    public void setPreAmount(int preAmount) {
        this.preAmount = preAmount;
    }

    public void setRealAmount(int realAmount) {
        this.realAmount = realAmount;
    }

    public void setRealMoney(int realMoney) {
        this.realMoney = realMoney;
    }

    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }
}
