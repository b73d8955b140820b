/*
 * Callbacks through which the charge presenter returns recharge rules, adverts and order results.
 * Each takes a success flag and a message, and the list or order id is null on failure.
 */
package com.zallato.town.module.vip.charge;

import com.zallato.town.pub.base.PayCheckView;
import com.zallato.town.pub.http.impl.member66.pojo.AdvertPoJo;
import com.zallato.town.pub.http.impl.recharge.pojo.ReChangeListPoJo;

import java.util.List;

public interface ChargeView extends PayCheckView {
  void onRechargeListLoaded(boolean success, String msg, List<ReChangeListPoJo> reChangeListPoJos);

  void onAdvertLoaded(
      boolean success, String msg, List<AdvertPoJo> advertPoJos, int category);

  void onOrderSubmitted(
      boolean success,
      String msg,
      int errorCode,
      String orderId,
      int amount,
      List<Integer> payTypes);
}
