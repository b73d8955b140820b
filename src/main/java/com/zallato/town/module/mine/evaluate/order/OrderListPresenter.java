/*
 * Loads pages of orders into the list view and checks whether one order may be evaluated. Order
 * lists go through a ListCallback that is told the action, the page and the view as an
 * AdapterListener. The evaluation check replies through onCheckEvaluate and does so only while a
 * view is attached.
 */
package com.zallato.town.module.mine.evaluate.order;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.order.CheckCanEvaluateRequest;
import com.zallato.town.pub.http.impl.order.QueryOrderListRequest;
import com.zallato.town.pub.http.impl.order.pojo.OrderPoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

import app.base.AdapterListener;

public class OrderListPresenter<V extends OrderListView> extends BasePresenter<V> {

  /**
   * The action and page are not part of the request; the callback hands them back so the list
   * handling knows which load this reply belongs to.
   */
  public void queryOrderList(String action, int page, int pageSize, String customerId, String payStatus, String status, String filterKeyword, String startTime) {
    QueryOrderListRequest request = new QueryOrderListRequest(page, pageSize, customerId, payStatus, status, filterKeyword, startTime);
    request.enqueue(new ListCallback<List<OrderPoJo>>() {
      @Override
      protected String getAction() {
        return action;
      }

      @Override
      protected int getPage() {
        return page;
      }

      @Override
      protected AdapterListener getView() {
        // The cast holds because V extends OrderListView, which extends AdapterListener.
        return (AdapterListener) OrderListPresenter.this.view;
      }

      @Override
      protected List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> convertData(List<OrderPoJo> data) {
        // Returned unchanged, so each OrderPoJo must already be a MultiItemEntity for the adapter.
        return data;
      }
    });
  }

  public void checkCanEvaluate(String orderSource, String orderId) {
    // Only the order id is sent; orderSource is kept so it can be passed back to the view.
    CheckCanEvaluateRequest request = new CheckCanEvaluateRequest(orderId);
    request.enqueue(new MyCallback<Boolean>() {
      @Override
      public void onSuccess(Boolean data, String message) {
        if (!isViewAttached()) {
          return;
        }
        view.onCheckEvaluate(true, message, data, orderSource, orderId);
      }

      @Override
      public void onError(int errorCode, boolean isNetwork, String errorMessage) {
        if (!isViewAttached()) {
          return;
        }
        // On error canEvaluate is reported as false.
        view.onCheckEvaluate(false, errorMessage, false, orderSource, orderId);
      }
    });
  }
}
