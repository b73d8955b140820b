/*
 * Carries a payment's outcome: order code, pay type, pay time and two amounts. It is a plain
 * holder that, unlike the other order objects here, does not implement Serializable.
 */
package com.zallato.town.pub.http.impl.order.pojo;

public class PayResultPoJo {
    private  String orderCode;
    private int payType;
    /**
     * Read back exactly as set, with none of the voucher arithmetic that OrderPoJo.getPreAmount
     * applies.
     */
    private int preAmount;
    private int allAmount;
    private String payTime;

    public int getAllAmount() {
        return allAmount;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getPayType() {
        return payType;
    }

    public int getPreAmount() {
        return preAmount;
    }

    public void setAllAmount(int allAmount) {
        this.allAmount = allAmount;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPreAmount(int preAmount) {
        this.preAmount = preAmount;
    }
}
