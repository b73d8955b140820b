/*
 * Holds the detail of an on-site payment as a Serializable object whose setters store raw amounts
 * while two getters derive display amounts from them. The voucher is subtracted from realAmount
 * and added back onto preAmount, and any part of it beyond realAmount is discarded. As a result, a
 * value passed to setPreAmount or setRealAmount is not what the matching getter returns.
 */
package com.zallato.town.pub.http.impl.order.pojo;

import java.io.Serializable;

/**
 * Description: 现场支付详情
 */
public class OffLinePaymentDetailPoJo implements Serializable {
    public static final String TYPE_PAY_BALANCE   = "1";    //余额支付
    public static final String TYPE_PAY_HUNGING   = "2";
    private int preAmount;
    private int realAmount;
    private int voucherMoney;
    private String shopName;
    private String payTime;
    private String extAtt;

    public String getExtAtt() {
        return extAtt;
    }

    public String getPayTime() {
        return payTime;
    }

    //原价(实际原价,包含劵后以后的)
    public int getPreAmount() {
        // With preAmount 800, voucherMoney 300 and realAmount 200, r is 1100, and the 100 of
        // voucher beyond realAmount is removed, giving 1000. With voucherMoney 100 and realAmount
        // 500, nothing overflows and the result is 900.
        int r = preAmount + voucherMoney;
        return  r - Math.max(voucherMoney - realAmount,0) ;   //减掉溢出的 劵
    }

    //现场支付金额
    public int getRealAmount() {
        // The result is clamped at zero: realAmount 200 with voucherMoney 300 gives 0, and
        // realAmount 500 with voucherMoney 100 gives 400.
        return Math.max(0, realAmount - voucherMoney);
    }

    public String getShopName() {
        return shopName;
    }

    public int getVoucherMoney() {
        return voucherMoney;
    }

    public void setExtAtt(String extAtt) {
        this.extAtt = extAtt;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPreAmount(int preAmount) {
        this.preAmount = preAmount;
    }

    public void setRealAmount(int realAmount) {
        this.realAmount = realAmount;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setVoucherMoney(int voucherMoney) {
        this.voucherMoney = voucherMoney;
    }
}
