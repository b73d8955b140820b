/*
 * Sends three network requests for the charge screen: it submits a top-up order, loads adverts for
 * a category and loads recharge rules for an industry. Each outcome goes to the attached
 * ChargeView. Every callback first checks that a view is still attached and drops the result
 * otherwise, so a screen closed mid-request gets no call. Success and failure reach the same view
 * method and are told apart by a boolean flag.
 */
package com.zallato.town.module.vip.charge;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.base.BasePayCheckPresenter;
import com.zallato.town.pub.http.impl.member66.QueryAdvertRequest;
import com.zallato.town.pub.http.impl.member66.pojo.AdvertPoJo;
import com.zallato.town.pub.http.impl.order.OnLineTopUpRequest;
import com.zallato.town.pub.http.impl.recharge.QueryRulesRequest;
import com.zallato.town.pub.http.impl.recharge.pojo.ReChangeListPoJo;

import java.util.ArrayList;
import java.util.List;

public class ChargePresenter extends BasePayCheckPresenter<ChargeView> {

  /**
   * amount and the pay-type list are captured by the callback and returned unchanged with either
   * outcome.
   */
  public void submitOrder(String promotionId, String rechargeId, int amount, int payType) {
    // A one-element list of the single pay type, handed back to the view with the result.
    List<Integer> payTypes = new ArrayList<>();
    payTypes.add(payType);
    new OnLineTopUpRequest(promotionId, rechargeId, amount, payType, "").enqueue(new MyCallback<String>() {
      @Override
      public void onSuccess(String s, String message) {
        if (!isViewAttached()) {
          return;
        }
        // On success the error code is -1 and the order id is the response body s.
        view.onOrderSubmitted(true, message, -1, s, amount, payTypes);
      }

      @Override
      public void onError(int errorCode, boolean shouldLogout, String errorMsg) {
        if (!isViewAttached()) {
          return;
        }
        // Failure passes a null order id but still returns the amount and pay types.
        view.onOrderSubmitted(false, errorMsg, errorCode, null, amount, payTypes);
      }
    });
  }

  public void loadAdverts(int category) {
    // category is passed back with the result so the view can match it to its request.
    new QueryAdvertRequest(category).enqueue(new MyCallback<List<AdvertPoJo>>() {
      @Override
      public void onSuccess(List<AdvertPoJo> advertPoJos, String message) {
        if (!isViewAttached()) {
          return;
        }
        view.onAdvertLoaded(true, message, advertPoJos, category);
      }

      @Override
      public void onError(int errorCode, boolean shouldLogout, String errorMsg) {
        if (!isViewAttached()) {
          return;
        }
        // Failure passes a null list, so the view must check the flag before reading it.
        view.onAdvertLoaded(false, errorMsg, null, category);
      }
    });
  }

  public void loadRules(String industryId) {
    // Every rules query uses the same fixed second argument of 1.
    new QueryRulesRequest(industryId, 1).enqueue(new MyCallback<List<ReChangeListPoJo>>() {
      @Override
      public void onSuccess(List<ReChangeListPoJo> reChangeListPoJos, String message) {
        if (!isViewAttached()) {
          return;
        }
        view.onRechargeListLoaded(true, message, reChangeListPoJos);
      }

      @Override
      public void onError(int errorCode, boolean shouldLogout, String errorMsg) {
        if (!isViewAttached()) {
          return;
        }
        // As with adverts, failure passes a null list alongside the error message.
        view.onRechargeListLoaded(false, errorMsg, null);
      }
    });
  }
}
