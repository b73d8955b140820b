/*
 * Callbacks a pay presenter uses to report back to its screen: pay-check results, a loaded pay
 * order and coupon lists. BasePayFragment's onCouponsLoaded expects one call with canUse true
 * followed by one with canUse false.
 */
package com.zallato.town.module.base.pay;

import com.zallato.town.pub.http.impl.order.pojo.OrderPayPoJo;
import com.zallato.town.pub.http.impl.ticket.pojo.CouponPoJo;

import app.base.LoadListener;

import java.util.ArrayList;
import java.util.List;

public interface PayResultView extends LoadListener {

    void onPayCheckResult(boolean success, String remark);

    void onPayOrderLoaded(boolean success, String message, int orderId, OrderPayPoJo orderPay, List<Integer> freeTicketIds);

    /**
     * @param canUse  是否能用
     */
    void onCouponsLoaded(boolean success, String message, ArrayList<CouponPoJo> coupons, boolean canUse, String orderId, int fromOrderPage);
}
