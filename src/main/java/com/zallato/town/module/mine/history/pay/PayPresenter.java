/*
 * Fetches the data the pay screen needs and starts its payments, each through one asynchronous
 * request whose result goes to a PayView. Every callback first checks that the view is still
 * attached and drops the result if it is not. This way a response that arrives after the screen is
 * gone touches nothing. Failures pass a null payload with the message, and successes pass the
 * parsed data.
 */
package com.zallato.town.module.mine.history.pay;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.base.BasePayCheckPresenter;
import com.zallato.town.pub.http.impl.member66.QueryAdvertRequest;
import com.zallato.town.pub.http.impl.member66.pojo.AdvertPoJo;
import com.zallato.town.pub.http.impl.order.ArrearOrderPayRequest;
import com.zallato.town.pub.http.impl.order.OnLineTopUpRequest;
import com.zallato.town.pub.http.impl.order.pojo.OrderPayPoJo;
import com.zallato.town.pub.http.impl.track.QueryMemberArrearOrderInfoRequest;
import com.zallato.town.pub.http.impl.track.QueryTrackByRecordIdRequest;
import com.zallato.town.pub.http.impl.track.pojo.ArrearPoJo;
import com.zallato.town.pub.http.impl.track.pojo.TrackDetailPoJo;

import java.util.ArrayList;
import java.util.List;

public class PayPresenter extends BasePayCheckPresenter<PayView> {


  public void loadArrearInfo() {
    new QueryMemberArrearOrderInfoRequest()
      .enqueue(new com.calvitia.mobile.lib.network.http.callback.MyCallback<ArrearPoJo>() {
        @Override
        public void onError(int code, boolean isDefault, String msg) {
          if (!isViewAttached()) {
            return;
          }

          // The payload is null on failure, so the view must check the flag before reading it.
          view.onArrearInfo(false, msg, null);
        }

        @Override
        public void onSuccess(ArrearPoJo data, String msg) {
          if (!isViewAttached()) {
            return;
          }

          view.onArrearInfo(true, msg, data);
        }
      });

  }

  public void loadAdverts() {
    new QueryAdvertRequest(4)
      .enqueue(new com.calvitia.mobile.lib.network.http.callback.MyCallback<List<AdvertPoJo>>() {
        @Override
        public void onError(int code, boolean isDefault, String msg) {
          if (!isViewAttached()) {
            return;
          }

          view.onAdverts(false, msg, null);
        }

        @Override
        public void onSuccess(List<AdvertPoJo> data, String msg) {
          if (!isViewAttached()) {
            return;
          }

          view.onAdverts(true, msg, data);
        }
      });
  }

  /**
   * Wraps the single trackId in a list so that onTopUp reports tracks in the same shape as
   * onOrderPaid; for a trackId of 42, the view receives [42]. The requested amount is echoed back
   * to the view with the result.
   */
  public void topUpOnline(String payWay, String payMethod, int amount, int trackId, String couponCode) {
    List<Integer> trackIds = new ArrayList<>();
    trackIds.add(trackId);
    new OnLineTopUpRequest(payWay, payMethod, amount, trackId, couponCode)
      .enqueue(new com.calvitia.mobile.lib.network.http.callback.MyCallback<String>() {
        @Override
        public void onError(int code, boolean isDefault, String msg) {
          if (!isViewAttached()) {
            return;
          }

          // The request's error code is forwarded so the view can react to specific failures; a
          // success reports -1 in this position.
          view.onTopUp(false, msg, code, null, amount, trackIds);
        }

        @Override
        public void onSuccess(String data, String msg) {
          if (!isViewAttached()) {
            return;
          }

          // The result arrives as a String, which PayView's onTopUp receives as totalAmount.
          view.onTopUp(true, msg, -1, data, amount, trackIds);
        }
      });
  }

  /**
   * payWay and trackIds are echoed from this call into onOrderPaid, so the view knows which
   * payment way and which tracks the outcome refers to.
   */
  public void payArrearOrder(String payWay, String payMethod, List<Integer> trackIds) {
    new ArrearOrderPayRequest(payWay, payMethod, trackIds)
      .enqueue(new com.calvitia.mobile.lib.network.http.callback.MyCallback<OrderPayPoJo>() {
        @Override
        public void onError(int code, boolean isDefault, String msg) {
          if (!isViewAttached()) {
            return;
          }

          view.onOrderPaid(false, msg,code, payWay, null, trackIds);
        }

        @Override
        public void onSuccess(OrderPayPoJo data, String msg) {
          if (!isViewAttached()) {
            return;
          }

          view.onOrderPaid(true, msg, -1,payWay, data, trackIds);
        }
      });
  }

  // 查询轨迹详情
  public void loadTrackDetail(String trackId) {
    // Takes the record id as a String, unlike the int trackId in topUpOnline, and reports the
    // parsed detail through onTrackDetail.
    new QueryTrackByRecordIdRequest(trackId)
      .enqueue(new MyCallback<TrackDetailPoJo>() {
        @Override
        public void onError(int code, boolean isDefault, String msg) {
          if (!isViewAttached()) {
            return;
          }

          view.onTrackDetail(false, msg, null);
        }

        @Override
        public void onSuccess(TrackDetailPoJo data, String msg) {
          if (!isViewAttached()) {
            return;
          }

          view.onTrackDetail(true, msg, data);
        }
      });

  }

}
