/*
 * Callbacks RenewPresenter uses to hand results to the renew screen; in each, success says whether
 * the request worked, message carries the response text, and the payload is null on failure.
 */
package com.zallato.town.module.splash.vip.renew;

import com.zallato.town.pub.http.impl.member66.pojo.AdvertPoJo;
import com.zallato.town.pub.http.impl.member66.pojo.TicketPoJo;
import com.zallato.town.pub.http.impl.order.pojo.OrderSavePoJo;

import java.util.List;

import app.base.AdapterListener;

public interface RenewView extends AdapterListener {

  void onTicketsLoaded(boolean success, String message, List<TicketPoJo> pageInfo);

  void onOrderSaved(boolean success, String message, OrderSavePoJo data);

  void onAdvertsLoaded(boolean success, String message, List<AdvertPoJo> pageInfo);
}
