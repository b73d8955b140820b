/*
 * Extends the order-list view with one callback for pay records: failures carry the error message
 * and successes the records.
 */
package com.zallato.town.module.mine.history.pay.success;

import com.zallato.town.module.mine.evaluate.order.OrderListView;
import com.zallato.town.pub.http.impl.order.pojo.PayResultPoJo;

import java.util.List;

public interface PayResultView extends OrderListView {
    void onPayResult(boolean result, String msg, List<PayResultPoJo> list);
}
