/*
 * Loads an order's details and a member's profile over the network and passes each result to the
 * attached HotelPayView. Both requests report success as the data with the response text, and
 * failure as a null object with the error text. Each callback first checks that a view is still
 * attached, so a late reply after the screen has gone is simply dropped.
 */
package com.zallato.town.module.home.hotel.pay;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.base.BasePayCheckPresenter;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.mine.QueryMemberInfoRequest;
import com.zallato.town.pub.http.impl.order.QueryOrderDetailRequest;
import com.zallato.town.pub.http.impl.order.pojo.OrderDetailPoJo;

public class HotelPayPresenter extends BasePayCheckPresenter<HotelPayView> {
  /**
   * 加载订单详情
   */
  public void loadOrderDetail(String orderId, String orderCode) {
    // The request is built from both the order id and the order code, and enqueue returns without
    // waiting for the reply.
    QueryOrderDetailRequest request = new QueryOrderDetailRequest(orderId, orderCode);
    request.enqueue(new MyCallback<OrderDetailPoJo>() {
      @Override
      public void onSuccess(OrderDetailPoJo data, String respDesc) {
        // The reply can arrive after the view has detached, and this check keeps it from calling
        // into a view that is gone.
        if (!isViewAttached()) {
          return;
        }
        view.showOrderDetail(true, respDesc, data);
      }

      @Override
      public void onError(int errCode, boolean isConnectionErr, String errDesc) {
        if (!isViewAttached()) {
          return;
        }
        // Failure passes null data with the error text, so showOrderDetail must check success
        // before using data.
        view.showOrderDetail(false, errDesc, null);
      }
    });
  }

  /**
   * 加载人员信息
   */
  public void loadMemberInfo(String userId) {
    QueryMemberInfoRequest request = new QueryMemberInfoRequest(userId);
    request.enqueue(new MyCallback<UserPoJo>() {
      @Override
      public void onSuccess(UserPoJo data, String respDesc) {
        if (!isViewAttached()) {
          return;
        }
        view.showMemberInfo(true, respDesc, data);
      }

      @Override
      public void onError(int errCode, boolean isConnectionErr, String errDesc) {
        if (!isViewAttached()) {
          return;
        }
        // As with the order details, failure arrives as null data with the error text, whether or
        // not it was a connection error.
        view.showMemberInfo(false, errDesc, null);
      }
    });
  }
}
