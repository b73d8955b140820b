package com.zallato.town.pub.http.impl.order.pojo;

import java.io.Serializable;

/**
 * The answer to a pay request (orderPay, rechargePay, arrearorderPay): the order and what the chosen
 * channel needs to take the payment. aliPay is the Alipay order string; partnerId, prepayId,
 * nonceStr, timestamp, packageName and sign make the WeChat pay request; jhPay is the CCB (JH) pay
 * parameter string. When the balance covers the order, none of them is set and the result is
 * queried straight away.
 */
public class OrderPayPoJo implements Serializable {
    private String orderId;
    private String orderCode;//订单编号
    private int payMoney;//本次支付金额(分)
    private String aliPay;//支付宝支付参数
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timestamp;
    private String packageName;
    private String sign;
    private String jhPay;//建行支付参数

    public String getOrderId() {
        return orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public String getAliPay() {
        return aliPay;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSign() {
        return sign;
    }

    public String getJhPay() {
        return jhPay;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    public void setAliPay(String aliPay) {
        this.aliPay = aliPay;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setJhPay(String jhPay) {
        this.jhPay = jhPay;
    }
}
