/*
 * Adds a recharge callback to OrderDetailView; when success is false, data is null and msg carries
 * the error.
 */
package com.zallato.town.module.splash.vip.success;

import com.zallato.town.module.base.order.OrderDetailView;
import com.zallato.town.pub.http.impl.order.pojo.RechargeOrderDetailPoJo;

public interface ChargePayResultView extends OrderDetailView {

    void showRechargeDetail(boolean success, String msg,
                            RechargeOrderDetailPoJo data);
}
