/*
 * Presenter that sends the payment requests (cancel, pay an order, load member vouchers, query the
 * pay result) and reports each outcome to the view, dropping callbacks once the view detaches.
 * Pay-result polling starts at retry 0 and runs through PayQueryCallback. A status of "1" clears
 * PayHelper.paying, reports success and posts ValueHolder(2) on EventBus. Any other result ends
 * with a failure when isOnDestroy is set; otherwise the next query is scheduled on the main looper
 * with a growing delay until the retry limit in queryPayResult reports failure.
 */
package com.zallato.town.pub.base;

import android.os.Handler;
import android.os.Looper;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.module.base.pay.PayHelper;
import com.zallato.town.pub.http.impl.order.CancelPayCleanRequest;
import com.zallato.town.pub.http.impl.order.OrderPayRequest;
import com.zallato.town.pub.http.impl.order.QueryPayResultRequest;
import com.zallato.town.pub.http.impl.order.pojo.OrderPayPoJo;
import com.zallato.town.pub.http.impl.ticket.QueryMemberVoucherRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.CouponPoJo;
import com.cynetix.core.base.presenter.BasePresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.holder.ValueHolder;

public class BasePayCheckPresenter<V extends PayCheckView> extends BasePresenter<V> {

    /**
     * Reports only a success flag and the server message through onPayCheckResult.
     */
    public void cancelPay(String orderNo, String groupNo) {
        new CancelPayCleanRequest(orderNo, groupNo).enqueue(new MyCallback<Void>() {
            @Override
            public void onSuccess(Void data, String message) {
                if (!isViewAttached()) {
                    return;
                }
                view.onPayCheckResult(true, message);
            }

            @Override
            public void onError(int code, boolean isShowLoading, String message) {
                if (!isViewAttached()) {
                    return;
                }
                view.onPayCheckResult(false, message);
            }
        });
    }

    /**
     * Same as payOrder except that the type is set on the request before it is sent.
     */
    public void requestOrderPayWithType(int type, String orderNo, String payToken, int orgId, List<Integer> couponIds) {
        OrderPayRequest request = new OrderPayRequest(orderNo, payToken, orgId, couponIds);
        request.setType(type);
        request.enqueue(new MyCallback<OrderPayPoJo>() {
            @Override
            public void onSuccess(OrderPayPoJo pouJo, String message) {
                if (!isViewAttached()) {
                    return;
                }
                // Success passes -1 as the code; errors pass the server code. Both echo couponIds
                // so the view knows which coupons were used.
                view.onPayOrderLoaded(true, message, -1, pouJo,couponIds);
            }

            @Override
            public void onError(int code, boolean isShowLoading, String message) {
                if (!isViewAttached()) {
                    return;
                }
                view.onPayOrderLoaded(false, message, code, null,couponIds);
            }
        });
    }

    public void payOrder(String orderNo, String payToken, int orgId, List<Integer> couponIds) {
        OrderPayRequest request = new OrderPayRequest(orderNo, payToken, orgId, couponIds);
        request.enqueue(new MyCallback<OrderPayPoJo>() {
            @Override
            public void onSuccess(OrderPayPoJo pouJo, String message) {
                if (!isViewAttached()) {
                    return;
                }
                view.onPayOrderLoaded(true, message, -1, pouJo,couponIds);
            }

            @Override
            public void onError(int code, boolean isShowLoading, String message) {
                if (!isViewAttached()) {
                    return;
                }
                view.onPayOrderLoaded(false, message, code, null,couponIds);
            }
        });
    }

    /**
     * All three request arguments are echoed back in both outcomes so the view can match the
     * response to its request. An error passes a null list.
     */
    public void loadMemberVouchers(boolean isShowLoading, String model, int orgId) {
        new QueryMemberVoucherRequest(isShowLoading, model, orgId).enqueue(new MyCallback<ArrayList<CouponPoJo>>() {
            @Override
            public void onSuccess(ArrayList<CouponPoJo> datas, String message) {
                if (!isViewAttached()) {
                    return;
                }
                view.onCouponsLoaded(true, message, datas, isShowLoading, model, orgId);
            }

            @Override
            public void onError(int code, boolean showLoading, String message) {
                if (!isViewAttached()) {
                    return;
                }
                // Passes the captured isShowLoading argument, not the callback's showLoading
                // parameter.
                view.onCouponsLoaded(false, message, null, isShowLoading, model, orgId);
            }
        });
    }

    /**
     * Starts the retry chain at 0, so up to seven queries are sent.
     */
    public void startPayQuery(String orderNo, String tradeNo, int type, boolean isOnDestroy) {
        queryPayResult(orderNo, tradeNo, 0, type, isOnDestroy);
    }

    // Polls the pay result; gives up and reports failure after the 7th attempt
    final void queryPayResult(String orderNo, String tradeNo, int retry, int type, boolean isOnDestroy) {
        if (retry > 6) {
            PayHelper.paying = false;
            view.onPayFinished(false, orderNo, tradeNo, isOnDestroy, false);
            return;
        }
        QueryPayResultRequest request = new QueryPayResultRequest(orderNo, tradeNo, type);
        request.enqueue(new PayQueryCallback(orderNo, tradeNo, isOnDestroy, retry, type));
    }

    /**
     * Carries the arguments of one query so its retry can repeat them with retry + 1.
     */
    class PayQueryCallback extends MyCallback<String> {
        final String orderNo;
        final String tradeNo;
        final boolean isOnDestroy;
        final int retry;
        final int type;

        PayQueryCallback(String orderNo, String tradeNo, boolean isOnDestroy, int retry, int type) {
            this.orderNo = orderNo;
            this.tradeNo = tradeNo;
            this.isOnDestroy = isOnDestroy;
            this.retry = retry;
            this.type = type;
        }

        @Override
        public void onSuccess(String status, String message) {
            if (!isViewAttached()) {
                return;
            }
            // Only the exact string "1" counts as paid; null or any other status takes the unpaid
            // path.
            if ("1".equals(status)) {
                PayHelper.paying = false;
                view.onPayFinished(true, orderNo, tradeNo, isOnDestroy, false);
                EventBus.getDefault().post(new ValueHolder<>(2));
            } else {
                // When isOnDestroy is set there is no retry: one unpaid answer ends polling with a
                // failure.
                if (isOnDestroy) {
                    PayHelper.paying = false;
                    view.onPayFinished(false, orderNo, tradeNo, isOnDestroy, false);
                } else {
                    // Retry with a growing delay, capped at 5.5 seconds
                    new Handler(Looper.getMainLooper()).postDelayed(new RetryPayQueryRunnableA(), Math.min((retry + 1) * 1500, 5500));
                }
            }
        }

        @Override
        public void onError(int code, boolean isShowLoading, String message) {
            if (!isViewAttached()) {
                return;
            }
            if (isOnDestroy) {
                PayHelper.paying = false;
                view.onPayFinished(false, orderNo, tradeNo, isOnDestroy, false);
            } else {
                // A failed request takes the same backoff as an unpaid status. Delays run 1500,
                // 3000 and 4500 ms for retry 0 to 2, then the cap of 5500 for retry 3 to 6.
                new Handler(Looper.getMainLooper()).postDelayed(new RetryPayQueryRunnableB(), Math.min((retry + 1) * 1500, 5500));
            }
        }

        /**
         * Re-checks attachment because the delay can outlast the view.
         */
        class RetryPayQueryRunnableA implements Runnable {
            @Override
            public void run() {
                if (!isViewAttached()) {
                    return;
                }
                queryPayResult(orderNo, tradeNo, retry + 1, type, isOnDestroy);
            }
        }

        class RetryPayQueryRunnableB implements Runnable {
            @Override
            public void run() {
                if (!isViewAttached()) {
                    return;
                }
                queryPayResult(orderNo, tradeNo, retry + 1, type, isOnDestroy);
            }
        }
    }
}
