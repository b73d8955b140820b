/*
 * Runs the renew screen's three requests (adverts, tickets and order creation) and reports each
 * outcome to RenewView. Each method enqueues one asynchronous request. Both of its callbacks first
 * check that the view is still attached, then call the matching view method with a success flag,
 * the message and the data, which is null on error.
 */
package com.zallato.town.module.splash.vip.renew;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.member66.QueryAdvertRequest;
import com.zallato.town.pub.http.impl.member66.QueryTicketsRequest;
import com.zallato.town.pub.http.impl.member66.pojo.AdvertPoJo;
import com.zallato.town.pub.http.impl.member66.pojo.TicketPoJo;
import com.zallato.town.pub.http.impl.order.SaveTickerOrderRequest;
import com.zallato.town.pub.http.impl.order.pojo.OrderSavePoJo;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

public class RenewPresenter extends BasePresenter<RenewView> {

  /**
   * page goes to the request unchanged; no paging state is kept here, so the caller decides which
   * page to ask for.
   */
  public void loadAdverts(int page) {
    new QueryAdvertRequest(page).enqueue(new MyCallback<List<AdvertPoJo>>() {
      @Override
      public void onError(int code, boolean nonNet, String other) {
        // A response can arrive after the screen has detached; returning here drops it instead of
        // touching a detached view.
        if (!isViewAttached()) {
          return;
        }
        // Only the message text reaches the view; code and nonNet are dropped, so the view cannot
        // tell a network failure from a server error.
        view.onAdvertsLoaded(false, other, null);
      }

      @Override
      public void onSuccess(List<AdvertPoJo> data, String message) {
        if (!isViewAttached()) {
          return;
        }
        view.onAdvertsLoaded(true, message, data);
      }
    });
  }

  public void loadTickets() {
    new QueryTicketsRequest().enqueue(new MyCallback<List<TicketPoJo>>() {
      @Override
      public void onError(int code, boolean nonNet, String other) {
        if (!isViewAttached()) {
          return;
        }
        view.onTicketsLoaded(false, other, null);
      }

      @Override
      public void onSuccess(List<TicketPoJo> data, String message) {
        if (!isViewAttached()) {
          return;
        }
        view.onTicketsLoaded(true, message, data);
      }
    });
  }

  /**
   * Sends id in SaveTickerOrderRequest; the resulting OrderSavePoJo reaches the view only on
   * success.
   */
  public void saveOrder(String id) {
    new SaveTickerOrderRequest(id).enqueue(new MyCallback<OrderSavePoJo>() {
      @Override
      public void onError(int code, boolean nonNet, String other) {
        if (!isViewAttached()) {
          return;
        }
        view.onOrderSaved(false, other, null);
      }

      @Override
      public void onSuccess(OrderSavePoJo data, String message) {
        if (!isViewAttached()) {
          return;
        }
        view.onOrderSaved(true, message, data);
      }
    });
  }
}
