/*
 * Contract a card pay screen implements to receive the order-detail query result; the presenter
 * passes null data on failure.
 */
package com.zallato.town.module.home.card.pay;

import com.zallato.town.pub.base.PayCheckView;
import com.zallato.town.pub.http.impl.order.pojo.OrderDetailPoJo;

public interface CardPayView extends PayCheckView {

  void showPayResult(boolean success, String message, OrderDetailPoJo data);

}
