/*
 * Holds one member arrear record as plain fields that are read and written through matching
 * getters and setters, with no logic between them. QueryMemberArrearOrderInfoRequest is typed to
 * return it. It implements Serializable, and every field is a String or an int, so the whole
 * record can go through Java serialization as it is.
 */
package com.zallato.town.pub.http.impl.track.pojo;

import java.io.Serializable;

public class ArrearPoJo implements Serializable {
    /**
     * Amounts and counts are ints, so they hold whole numbers only and default to 0 when never
     * set. A 0 therefore does not tell a missing value apart from a real zero.
     */
    private int arrearAmount;
    private String arrearCode;
    /**
     * balanceFalse and balanceTrue are two separate ints kept side by side, and nothing here sums
     * or compares them.
     */
    private int balanceFalse;
    private int balanceTrue;
    private String id;
    private String memberId;
    private String memberIdCard;
    private String memberName;
    private int orderCount;
    private int preAmount;
    private String shopId;
    private String shopName;
    /**
     * status is a String here, so compare it with equals, not with ==.
     */
    private String status;

    public int getArrearAmount() {
        return arrearAmount;
    }

    public String getArrearCode() {
        return arrearCode;
    }

    public int getBalanceFalse() {
        return balanceFalse;
    }

    public int getBalanceTrue() {
        return balanceTrue;
    }

    public String getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberIdCard() {
        return memberIdCard;
    }

    public String getMemberName() {
        return memberName;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getPreAmount() {
        return preAmount;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getStatus() {
        return status;
    }

    public void setArrearAmount(int arrearAmount) {
        this.arrearAmount = arrearAmount;
    }

    public void setArrearCode(String arrearCode) {
        this.arrearCode = arrearCode;
    }

    public void setBalanceFalse(int balanceFalse) {
        this.balanceFalse = balanceFalse;
    }

    public void setBalanceTrue(int balanceTrue) {
        this.balanceTrue = balanceTrue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberIdCard(String memberIdCard) {
        this.memberIdCard = memberIdCard;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setPreAmount(int preAmount) {
        this.preAmount = preAmount;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
