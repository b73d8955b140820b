/*
 * Holds one arrear line of the list that QueryArrearLinesRequest is typed to return. All fields
 * are strings: a time, an amount text and a status text, each in a plain and a Pay variant, plus a
 * nickname and a shop name. It implements MultiItemEntity so that a multi-type adapter from the
 * BaseRecyclerViewAdapterHelper library can place it in a list. Its fixed type 1 keeps it apart
 * from PurseListPoJo, which reports 0.
 */
package com.zallato.town.pub.http.impl.purse.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ArrearLinePoJo implements MultiItemEntity {
    private String arrearOrderDetaiTime;
    private String arrearOrderDetaiTimePay;
    private String moneyDescribe;
    private String moneyDescribePay;
    private String nickName;
    private String shopName;
    private String statusDescribe;
    private String statusDescribePay;
    public String getArrearOrderDetaiTime() {
        return arrearOrderDetaiTime;
    }
    public String getArrearOrderDetaiTimePay() {
        return arrearOrderDetaiTimePay;
    }
    public String getMoneyDescribe() {
        return moneyDescribe;
    }
    public String getMoneyDescribePay() {
        return moneyDescribePay;
    }
    public String getNickName() {
        return nickName;
    }
    public String getShopName() {
        return shopName;
    }
    public String getStatusDescribe() {
        return statusDescribe;
    }
    public String getStatusDescribePay() {
        return statusDescribePay;
    }
    public void setArrearOrderDetaiTime(String arrearOrderDetaiTime) {
        this.arrearOrderDetaiTime = arrearOrderDetaiTime;
    }
    public void setArrearOrderDetaiTimePay(String arrearOrderDetaiTimePay) {
        this.arrearOrderDetaiTimePay = arrearOrderDetaiTimePay;
    }
    public void setMoneyDescribe(String moneyDescribe) {
        this.moneyDescribe = moneyDescribe;
    }
    public void setMoneyDescribePay(String moneyDescribePay) {
        this.moneyDescribePay = moneyDescribePay;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
    public void setStatusDescribe(String statusDescribe) {
        this.statusDescribe = statusDescribe;
    }
    public void setStatusDescribePay(String statusDescribePay) {
        this.statusDescribePay = statusDescribePay;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
