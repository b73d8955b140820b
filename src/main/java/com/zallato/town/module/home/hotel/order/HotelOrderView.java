package com.zallato.town.module.home.hotel.order;

import com.zallato.town.module.base.order.OrderDetailView;

/**
 * 客房订单详情: the order detail (from OrderDetailView) and the results of cancelling and deleting
 * the order. On failure the message is the reason to show.
 */
public interface HotelOrderView extends OrderDetailView {

    /**
     * 取消订单结果
     */
    void showCancelResult(boolean success, String msg);

    /**
     * 删除订单结果; orderId is the order that the request was for
     */
    void showDeleteResult(boolean success, String msg, String orderId);
}
