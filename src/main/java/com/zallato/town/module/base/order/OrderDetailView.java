package com.zallato.town.module.base.order;

import com.zallato.town.pub.http.impl.order.pojo.OrderDetailPoJo;

import app.base.AdapterListener;

/**
 * 订单详情
 */

public interface OrderDetailView extends AdapterListener {
    /**
     * 订单详情
     * @param success 结果标识
     * @param msg 请求结果信息
     * @param bean 订单详情信息
     */
    void showOrderDetail(boolean success, String msg, OrderDetailPoJo bean);
}
