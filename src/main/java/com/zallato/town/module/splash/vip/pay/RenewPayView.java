/*
 * Callback the pay screen receives with an order-detail result, alongside PayCheckView's
 * callbacks.
 */
package com.zallato.town.module.splash.vip.pay;

import com.zallato.town.pub.base.PayCheckView;
import com.zallato.town.pub.http.impl.order.pojo.OrderDetailPoJo;

public interface RenewPayView extends PayCheckView {
    void onDetailLoaded(boolean isSuccess,String msg, OrderDetailPoJo detail);
}
