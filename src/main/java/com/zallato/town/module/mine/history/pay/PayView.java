/*
 * Callbacks through which PayPresenter reports results to the pay screen; each one takes a success
 * flag and a message, with a null payload on failure.
 */
package com.zallato.town.module.mine.history.pay;

import com.zallato.town.pub.base.PayCheckView;
import com.zallato.town.pub.http.impl.member66.pojo.AdvertPoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderPayPoJo;
import com.zallato.town.pub.http.impl.track.pojo.ArrearPoJo;
import com.zallato.town.pub.http.impl.track.pojo.TrackDetailPoJo;

import java.util.List;

public interface PayView extends PayCheckView {


  void onArrearInfo(boolean isSuccess, String msg, ArrearPoJo pojo);

  void onAdverts(boolean isSuccess, String msg, List<AdvertPoJo> pojos);

  void onOrderPaid(boolean isSuccess, String msg, int code, String payWay, OrderPayPoJo pojo,
    List<Integer> trackIds);

  void onTrackDetail(boolean isSuccess,String msg,TrackDetailPoJo trackDetailPoJo);

  /**
   * code is -1 on success; totalAmount carries the request's String result, and topUpAmount
   * repeats the requested amount.
   */
  void onTopUp(boolean isSuccess, String msg, int code, String totalAmount, int topUpAmount, List<Integer> trackIds);
}
