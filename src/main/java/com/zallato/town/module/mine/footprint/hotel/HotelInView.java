/*
 * Result callbacks for cancel and refund requests, added to the inherited order list callbacks;
 * each hands back the order acted on.
 */
package com.zallato.town.module.mine.footprint.hotel;

import com.zallato.town.module.mine.evaluate.order.OrderListView;
import com.zallato.town.pub.http.impl.order.pojo.OrderPoJo;

public interface HotelInView extends OrderListView {

    void onRefundResult(boolean isSuccess, String message, OrderPoJo orderPoJo);

    void onCancelResult(boolean isSuccess, String message, OrderPoJo orderPoJo);
}
