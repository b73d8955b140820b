/*
 * Bundles an order id, a shop id and two balance amounts into a serializable object. It can be
 * built empty and filled through setters, from the four values directly, or by copying them from
 * an OrderDetailPoJo.
 */
package com.zallato.town.pub.http.impl.order.pojo;

import java.io.Serializable;

public class OrderSavePoJo implements Serializable{

    private String orderId;
    private int balanceTrue;
    private int balanceFalse;
    private String shopId;

    public OrderSavePoJo() {
    }

    public int getBalanceFalse() {
        return balanceFalse;
    }

    public int getBalanceTrue() {
        return balanceTrue;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setBalanceFalse(int balanceFalse) {
        this.balanceFalse = balanceFalse;
    }

    public void setBalanceTrue(int balanceTrue) {
        this.balanceTrue = balanceTrue;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * The detail's id becomes orderId. A null jo throws NullPointerException on the first line.
     */
    public OrderSavePoJo(OrderDetailPoJo jo) {
        orderId = jo.getId();
        balanceTrue = jo.getBalanceTrue();
        balanceFalse = jo.getBalanceFalse();
        shopId = jo.getShopId();
    }

    /**
     * Argument order is orderId, balanceTrue, balanceFalse, shopId. Swapping the two int balances
     * would still compile.
     */
    public OrderSavePoJo(String orderId, int balanceTrue, int balanceFalse, String shopId) {
        this.orderId = orderId;
        this.balanceTrue = balanceTrue;
        this.balanceFalse = balanceFalse;
        this.shopId = shopId;
    }
}
