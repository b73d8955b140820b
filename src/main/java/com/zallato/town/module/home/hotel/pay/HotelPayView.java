/*
 * Callbacks through which HotelPayPresenter reports loaded order details and member info, where a
 * false success flag comes with null data.
 */
package com.zallato.town.module.home.hotel.pay;

import com.zallato.town.pub.base.PayCheckView;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderDetailPoJo;

public interface HotelPayView extends PayCheckView {

  /**
   * 订单详情加载结果
   */
  void showOrderDetail(boolean success, String errDesc, OrderDetailPoJo data);

  void showMemberInfo(boolean success, String errDesc, UserPoJo data);
}
