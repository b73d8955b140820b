/*
 * Fetches one order's detail by out order number and rebate code, then reports the outcome to the
 * attached CardPayView as a pay result, either success or failure.
 */
package com.zallato.town.module.home.card.pay;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.base.BasePayCheckPresenter;
import com.zallato.town.pub.http.impl.order.QueryOrderDetailRequest;
import com.zallato.town.pub.http.impl.order.pojo.OrderDetailPoJo;

public class CardPayPresenter extends BasePayCheckPresenter<CardPayView> {

  public void queryOrderDetail(String outOrderNo, String rebateCode) {
    new QueryOrderDetailRequest(outOrderNo, rebateCode).enqueue(new MyCallback<OrderDetailPoJo>() {
      @Override
      public void onError(int errCode, boolean connectFailed, String errMsg) {
        // Drops the result if the view detached while the request was in flight; onSuccess does
        // the same.
        if (!isViewAttached()) return;
        ((CardPayView)view).showPayResult(false, errMsg, null);
      }

      @Override
      public void onSuccess(OrderDetailPoJo data, String hintMsg) {
        if (!isViewAttached()) return;
        ((CardPayView)view).showPayResult(true, hintMsg, data);
      }
    });
  }

}
